/*
 * Filters warehouses by an owner type/id pair, a product and a searchType, all optional strings on
 * the inherited list request.
 */
package com.sollazo.imanage.xml.request.object;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class WareHouseRequest extends BaseObjectListRequest {

    /**
     * Unlike in AdminTypeRequest, ownerType is optional here, so it may stay null and be left out.
     */
    @Element(name = "ownerType", required = false)
    private String _ownerType;

    @Element(name = "ownerId", required = false)
    private String _ownerId;

    @Element(name = "productId", required = false)
    private String _productId;

    /**
     * searchType is free text to this class, and no values are checked. It is separate from the
     * inherited searchName element.
     */
    @Element(name = "searchType", required = false)
    private String _searchType;

    public String getOwnerType() {
        return _ownerType;
    }

    public void setOwnerType(String param) {
        this._ownerType = param;
    }

    public String getOwnerId() {
        return _ownerId;
    }

    public void setOwnerId(String param) {
        this._ownerId = param;
    }

    public String getProductId() {
        return _productId;
    }

    public void setProductId(String param) {
        this._productId = param;
    }

    public String getSearchType() {
        return _searchType;
    }

    public void setSearchType(String param) {
        this._searchType = param;
    }
}
