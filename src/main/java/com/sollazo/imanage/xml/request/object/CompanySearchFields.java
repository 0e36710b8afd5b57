/*
 * Nested value object that CompanyRequest serializes as a searchFields element, holding optional
 * productIds and apprStage strings.
 */
package com.sollazo.imanage.xml.request.object;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "searchFields")
public class CompanySearchFields {

    /**
     * Typed as one String despite the plural name. Nothing here splits or joins it.
     */
    @Element(name = "productIds", required = false)
    private String _productIds;

    @Element(name = "apprStage", required = false)
    private String _apprStage;

    public String getProductIds() {
        return _productIds;
    }

    public void setProductIds(String param) {
        this._productIds = param;
    }

    public String getApprStage() {
        return _apprStage;
    }

    public void setApprStage(String param) {
        this._apprStage = param;
    }

}
