/*
 * Identifies a received record for lookup through optional ownerId, ownerType and receivedId
 * strings in a reqValue XML body. Which combination is needed is not enforced here.
 */
package com.sollazo.imanage.xml.request.received;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ReceivedInfoRequest extends XmlRequest {

    @Element(name = "ownerId", required = false)
    private String _ownerId;

    /**
     * ownerType is a free string, and this class checks no set of allowed values.
     */
    @Element(name = "ownerType", required = false)
    private String _ownerType;

    @Element(name = "receivedId", required = false)
    private String _receivedId;

    public String getOwnerType() {
        return _ownerType;
    }

    public void setOwnerType(String value) {
        this._ownerType = value;
    }

    public String getOwnerId() {
        return _ownerId;
    }

    public void setOwnerId(String value) {
        this._ownerId = value;
    }

    public String getReceivedId() {
        return _receivedId;
    }

    public void setReceivedId(String value) {
        this._receivedId = value;
    }

}
