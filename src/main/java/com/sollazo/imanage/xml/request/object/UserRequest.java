/*
 * Filters users by type and by one company or several, on top of the inherited list request.
 */
package com.sollazo.imanage.xml.request.object;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class UserRequest extends BaseObjectListRequest {

    /**
     * Required by default, so userType must be non-null before serialization, or Simple XML raises
     * an error.
     */
    @Element(name = "userType")
    private String _userType;

    @Element(name = "companyId", required = false)
    private String _companyId;

    /**
     * companyId and companyIds are separate optional elements. This class does not choose between
     * them or keep them consistent.
     */
    @Element(name = "companyIds", required = false)
    private String _companyIds;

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

    public String getCompanyIds() {
        return _companyIds;
    }

    public void setCompanyIds(String param) {
        this._companyIds = param;
    }
}
