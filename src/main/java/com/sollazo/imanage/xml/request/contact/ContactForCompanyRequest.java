/*
 * Sends three optional string filters under <reqValue> along with the fields inherited from
 * XmlListRequest; each filter is omitted when null.
 */
package com.sollazo.imanage.xml.request.contact;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * <p>
 * <b>功能说明：</b>根据公司查询项目联系人.
 * </p>
 */
@Root(name = "reqValue")
public class ContactForCompanyRequest extends XmlListRequest {
    /**
     * companyIds is a single String, so several ids must already be joined into it by the caller;
     * the class neither splits nor checks the value.
     */
    @Element(name = "companyIds", required = false)
    private String _companyIds;

    @Element(name = "businessType", required = false)
    private String _businessType;

    @Element(name = "objType", required = false)
    private String _objType;

    public String getCompanyIds() {
        return _companyIds;
    }

    public void setCompanyIds(String value) {
        this._companyIds = value;
    }

    public String getBusinessType() {
        return _businessType;
    }

    public void setBusinessType(String value) {
        this._businessType = value;
    }

    public String getObjType() {
        return _objType;
    }

    public void setObjType(String value) {
        this._objType = value;
    }

}
