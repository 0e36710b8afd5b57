/*
 * Sends a single optional productName element under <reqValue>; when the name is null, that
 * element is omitted.
 */
package com.sollazo.imanage.xml.request.contract;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ContractProductInfoRequest extends XmlRequest
{
    @Element(name = "productName", required = false)
    private String _productName; // 产品名称

    /**
     * No-argument constructor that Simple XML needs to instantiate the class when reading.
     */
    public ContractProductInfoRequest()
    {
    }

    public String getProductName()
    {
        return _productName;
    }

    public void setProductName(String productName)
    {
        this._productName = productName;
    }
}
