/*
 * Adds a legalEntity element to the inherited list request. The element is required, so
 * serializing with a null legal entity fails in Simple XML.
 */
package com.sollazo.imanage.xml.request.object;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class GroupRequest extends BaseObjectListRequest {
    @Element(name = "legalEntity")
    private String _legalEntity;

    public String getLegalEntity() {
        return _legalEntity;
    }

    public void setLegalEntity(String param) {
        this._legalEntity = param;
    }
}
