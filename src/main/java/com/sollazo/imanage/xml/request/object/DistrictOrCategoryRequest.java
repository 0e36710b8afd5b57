/*
 * Adds an id and a name to the inherited list request.
 */
package com.sollazo.imanage.xml.request.object;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class DistrictOrCategoryRequest extends BaseObjectListRequest {

    /**
     * Neither element is optional, so both must be non-null before serialization, or Simple XML
     * rejects the object.
     */
    @Element(name = "id")
    private String _id;
        
    @Element(name = "name")
    private String _name;

    public String getName() {
        return _name;
    }
    
    public void setName(String param) {
        this._name = param;
    }
    
    public String getId() {
        return _id;
    }

    public void setId(String param) {
        this._id = param;
    }

}
