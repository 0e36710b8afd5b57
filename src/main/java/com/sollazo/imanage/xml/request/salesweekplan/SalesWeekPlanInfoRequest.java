/*
 * Describes one sales week plan as a reqValue XML document of optional elements for the Simple XML
 * serializer. Callers set whichever fields apply and then serialize the object. Every field is a
 * String copied in and out unchanged, so the format of the dates and id-like values is fixed by
 * whoever builds and reads the XML. A null field produces no element.
 */
package com.sollazo.imanage.xml.request.salesweekplan;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class SalesWeekPlanInfoRequest extends XmlRequest {

    @Element(name = "planId", required = false)
    private String _planId;

    @Element(name = "planNo", required = false)
    private String _planNo;

    @Element(name = "planSubjectLabel", required = false)
    private String _planSubjectLabel;

    /**
     * startDate and endDate are neither parsed nor compared. An empty string still writes an empty
     * element while null omits it, so the two do not produce the same XML.
     */
    @Element(name = "startDate", required = false)
    private String _startDate;

    @Element(name = "endDate", required = false)
    private String _endDate;

    /**
     * resps and respGroups are each a single string, so any list must already be joined into one
     * string by the caller.
     */
    @Element(name = "resps", required = false)
    private String _resps;

    @Element(name = "respGroups", required = false)
    private String _respGroups;

    @Element(name = "defaultApproverGroupId", required = false)
    private String _defaultApproverGroupId;

    /**
     * approver and defaultApproverGroupId are independent values; setting one neither fills nor
     * clears the other.
     */
    @Element(name = "approver", required = false)
    private String _approver;

    public String getPlanId() {
        return _planId;
    }

    public void setPlanId(String value) {
        _planId = value;
    }

    public String getPlanNo() {
        return _planNo;
    }

    public void setPlanNo(String value) {
        _planNo = value;
    }

    public String getPlanSubjectLabel() {
        return _planSubjectLabel;
    }

    public void setPlanSubjectLabel(String value) {
        _planSubjectLabel = value;
    }

    public String getStartDate() {
        return _startDate;
    }

    public void setStartDate(String value) {
        _startDate = value;
    }

    public String getEndDate() {
        return _endDate;
    }

    public void setEndDate(String value) {
        _endDate = value;
    }

    public String getResps() {
        return _resps;
    }

    public void setResps(String value) {
        _resps = value;
    }

    public String getRespGroups() {
        return _respGroups;
    }

    public void setRespGroups(String value) {
        _respGroups = value;
    }

    public String getDefaultApproverGroupId() {
        return _defaultApproverGroupId;
    }

    public void setDefaultApproverGroupId(String value) {
        _defaultApproverGroupId = value;
    }

    public String getApprover() {
        return _approver;
    }

    public void setApprover(String value) {
        _approver = value;
    }
}
