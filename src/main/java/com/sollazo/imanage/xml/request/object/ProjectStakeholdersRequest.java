/*
 * Filters stakeholders by optional activity, project and company ids and a changePram value, plus
 * a userType that is required. Every value is a plain string set one at a time, and none is
 * checked or derived here.
 */
package com.sollazo.imanage.xml.request.object;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ProjectStakeholdersRequest extends BaseObjectListRequest {

    @Element(name = "activityId", required = false)
    private String _activityId;

    @Element(name = "projectId", required = false)
    private String _projectId;

    /**
     * The element name is changePram exactly as spelled. Renaming it would change the XML tag that
     * is sent.
     */
    @Element(name = "changePram", required = false)
    private String _changePram;

    @Element(name = "companyId", required = false)
    private String _companyId;

    /**
     * Unlike the four fields above, this one has no required=false, so a null userType makes
     * Simple XML fail when serializing.
     */
    @Element(name = "userType")
    private String _userType;

    public String getUserType() {
        return _userType;
    }

    public void setUserType(String param) {
        this._userType = param;
    }

    public String getCompanyId() {
        return _companyId;
    }

    public void setCompanyId(String param) {
        this._companyId = param;
    }

    public String getChangePram() {
        return _changePram;
    }

    public void setChangePram(String param) {
        this._changePram = param;
    }

    public String getActivityId() {
        return _activityId;
    }

    public void setActivityId(String param) {
        this._activityId = param;
    }

    public String getProjectId() {
        return _projectId;
    }

    public void setProjectId(String param) {
        this._projectId = param;
    }

}
