/*
 * Sends a shipGroupId and a productId as optional children of <reqValue>, each as plain text and
 * each omitted when null. Nothing here checks that the two values belong together.
 */
package com.sollazo.imanage.xml.request.contract;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ContractRevenueDefaultWareHouseRequest extends XmlRequest
{
    @Element(name = "shipGroupId", required = false)
    private String _shipGroupId; // 组织ID

    @Element(name = "productId", required = false)
    private String _productId; // 产品ID

    /**
     * Explicit no-argument constructor that Simple XML relies on to create instances on read.
     */
    public ContractRevenueDefaultWareHouseRequest()
    {
    }

    public String getShipGroupId()
    {
        return _shipGroupId;
    }

    public void setShipGroupId(String shipGroupId)
    {
        this._shipGroupId = shipGroupId;
    }

    public String getProductId()
    {
        return _productId;
    }

    public void setProductId(String productId)
    {
        this._productId = productId;
    }

}
