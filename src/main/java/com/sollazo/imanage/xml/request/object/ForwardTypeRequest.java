/*
 * Identifies one approval step by approvalId, stageId and stepId, together with a search name, a
 * party and a user, and extends XmlListRequest directly. Every element is required by default, so
 * all six setters must be called with non-null values before the object is serialized.
 */
package com.sollazo.imanage.xml.request.object;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ForwardTypeRequest extends XmlListRequest {

    /**
     * Together these three ids locate the step. The class does not check that they belong
     * together.
     */
    @Element(name = "approvalId")
    private String _approvalId;

    @Element(name = "stageId")
    private String _stageId;

    @Element(name = "stepId")
    private String _stepId;

    /**
     * This class keeps its own searchName because it does not extend BaseObjectListRequest.
     */
    @Element(name = "searchName")
    private String _searchName;

    @Element(name = "partyId")
    private String _partyId;

    @Element(name = "userId")
    private String _userId;

    public String getSearchName() {
        return _searchName;
    }

    public void setSearchName(String param) {
        this._searchName = param;
    }

    public String getApprovalId() {
        return _approvalId;
    }

    public void setApprovalId(String param) {
        this._approvalId = param;
    }

    public String getStageId() {
        return _stageId;
    }

    public void setStageId(String param) {
        this._stageId = param;
    }

    public String getStepId() {
        return _stepId;
    }

    public void setStepId(String param) {
        this._stepId = param;
    }

    public String getPartyId() {
        return _partyId;
    }

    public void setPartyId(String param) {
        this._partyId = param;
    }

    public String getUserId() {
        return _userId;
    }

    public void setUserId(String param) {
        this._userId = param;
    }

}
