/*
 * Filters a delivery list by an object type/id pair and two received-related values, all optional
 * strings on top of the inherited list request. The order of the getters and setters has no effect
 * on the XML; the field declarations decide it.
 */
package com.sollazo.imanage.xml.request.object;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class DeliveryRequest extends BaseObjectListRequest {

    /**
     * objType and objId are separate elements. This class does not tie them together, so one may
     * be set without the other.
     */
    @Element(name = "objType", required = false)
    private String _objType;

    @Element(name = "objId", required = false)
    private String _objId;

    /**
     * Both received fields are unchecked strings, and a null one is left out of the request.
     */
    @Element(name = "noReceivedId", required = false)
    private String _noReceivedId;

    @Element(name = "noRelatedReceived", required = false)
    private String _noRelatedReceived;

    public String getNoRelatedReceived() {
        return _noRelatedReceived;
    }

    public void setNoRelatedReceived(String param) {
        this._noRelatedReceived = param;
    }

    public String getNoReceivedId() {
        return _noReceivedId;
    }

    public void setNoReceivedId(String param) {
        this._noReceivedId = param;
    }

    public String getObjId() {
        return _objId;
    }

    public void setObjId(String param) {
        this._objId = param;
    }

    public String getObjType() {
        return _objType;
    }

    public void setObjType(String param) {
        this._objType = param;
    }

}
