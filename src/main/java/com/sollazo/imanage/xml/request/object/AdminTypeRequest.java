/*
 * Carries one ownerType value under a reqValue root. The element has no required=false, so Simple
 * XML refuses to serialize the request while the owner type is null.
 */
package com.sollazo.imanage.xml.request.object;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class AdminTypeRequest extends BaseObjectListRequest {

    @Element(name = "ownerType")
    private String _ownerType;

    public String getOwnerType() {
        return _ownerType;
    }

    public void setOwnerType(String param) {
        this._ownerType = param;
    }
}
