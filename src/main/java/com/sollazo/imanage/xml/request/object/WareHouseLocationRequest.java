/*
 * Narrows the inherited list request by an optional ownerId. When it is null, the element is
 * omitted and no owner filter is sent.
 */
package com.sollazo.imanage.xml.request.object;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class WareHouseLocationRequest extends BaseObjectListRequest {

    @Element(name = "ownerId", required = false)
    private String _ownerId;

    public String getOwnerId() {
        return _ownerId;
    }

    public void setOwnerId(String param) {
        this._ownerId = param;
    }
}
