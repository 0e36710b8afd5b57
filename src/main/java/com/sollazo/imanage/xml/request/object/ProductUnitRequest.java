/*
 * Narrows the inherited list request to one product through an optional productId. If it is left
 * null, the element is dropped and no product filter is sent.
 */
package com.sollazo.imanage.xml.request.object;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ProductUnitRequest extends BaseObjectListRequest {

    @Element(name = "productId", required = false)
    private String _productId;

    public String getProductId() {
        return _productId;
    }

    public void setProductId(String param) {
        this._productId = param;
    }
}
