/*
 * Holds the filter values for a sales week plan list query, on top of what the list-request base
 * class supplies. Each filter is an optional String element under reqValue. Leaving a filter null
 * drops it from the XML rather than sending an empty value.
 */
package com.sollazo.imanage.xml.request.salesweekplan;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class SalesWeekPlanListRequest extends XmlListRequest {

    @Element(name = "planNo", required = false)
    private String _planNo;

    @Element(name = "planSubjectLabel", required = false)
    private String _planSubjectLabel;

    @Element(name = "approver", required = false)
    private String _approver;

    /**
     * The date filters go out as the caller's text. Nothing here checks that startDate comes
     * before endDate.
     */
    @Element(name = "startDate", required = false)
    private String _startDate;

    @Element(name = "endDate", required = false)
    private String _endDate;

    /**
     * selectedStatus is one string, not a set. It is sent verbatim, and nothing here ties it to a
     * list of known statuses.
     */
    @Element(name = "selectedStatus", required = false)
    private String _selectedStatus;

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

    public String getApprover() {
        return _approver;
    }

    public void setApprover(String value) {
        _approver = value;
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

    public String getSelectedStatus() {
        return _selectedStatus;
    }

    public void setSelectedStatus(String value) {
        _selectedStatus = value;
    }
}
