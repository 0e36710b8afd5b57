/*
 * Extends XmlRequest instead of a list request class and adds only an optional productName under
 * the reqValue root. A null name omits the element.
 */
package com.sollazo.imanage.xml.request.object;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * @description: 选品列表
 */

@Root(name = "reqValue")
public class SelectProductListRequest extends XmlRequest {

    @Element(name = "productName", required = false)
    private String _productName;

    public String getProductName() {
        return _productName;
    }

    public void setProductName(String param) {
        this._productName = param;
    }
}
