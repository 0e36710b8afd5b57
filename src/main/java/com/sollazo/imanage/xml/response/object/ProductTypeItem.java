/*
 * Holds one product type as an id and a display name, read from the optional typeId and typeName
 * tags. It serves as the element type of ProductTypeListResponse's records list.
 */
package com.sollazo.imanage.xml.response.object;

import java.io.Serializable;

import org.simpleframework.xml.Element;

public class ProductTypeItem implements Serializable {
    @Element(name = "typeId", required = false)
    private String _typeId;

    public String getTypeId() {
        return _typeId;
    }

    public void setTypeId(String typeId) {
        _typeId = typeId;
    }

    public String getTypeName() {
        return _typeName;
    }

    public void setTypeName(String typeName) {
        _typeName = typeName;
    }

    @Element(name = "typeName", required = false)
    private String _typeName;

    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as this value is not
     * changed.
     */
    private static final long serialVersionUID = -5931641204442498872L;

}
