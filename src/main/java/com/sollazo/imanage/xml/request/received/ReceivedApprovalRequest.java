/*
 * Bundles approvalId, opType, comment, userId and partyId into one reqValue XML body. Every field
 * is an optional string with plain accessors, so callers set whichever apply and Simple XML writes
 * only the ones that are not null.
 */
package com.sollazo.imanage.xml.request.received;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ReceivedApprovalRequest extends XmlRequest {

    @Element(name = "approvalId", required = false)
    private String _approvalId;

    /**
     * Held as free text, so this class accepts any value and does no mapping to kinds of
     * operation.
     */
    @Element(name = "opType", required = false)
    private String _opType;

    /**
     * The element named comment is an ordinary XML element carrying text, not an XML comment node.
     */
    @Element(name = "comment", required = false)
    private String _comment;

    @Element(name = "userId", required = false)
    private String _userId;

    @Element(name = "partyId", required = false)
    private String _partyId;


    public String getApprovalId() {
        return _approvalId;
    }

    public void setApprovalId(String value) {
        this._approvalId = value;
    }

    public String getOpType() {
        return _opType;
    }

    public void setOpType(String value) {
        this._opType = value;
    }

    public String getComment() {
        return _comment;
    }

    public void setComment(String value) {
        this._comment = value;
    }

    public String getUserId() {
        return _userId;
    }

    public void setUserId(String value) {
        this._userId = value;
    }

    public String getPartyId() {
        return _partyId;
    }

    public void setPartyId(String value) {
        this._partyId = value;
    }

}
