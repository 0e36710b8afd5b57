/*
 * Adds four optional string filters to the shared list request under the reqValue root: a period,
 * a project name and a from/to date pair. Each one is required=false, so Simple XML leaves out any
 * that are null and the request still serializes.
 */
package com.sollazo.imanage.xml.request.object;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class AllocationRequest extends BaseObjectListRequest {

    @Element(name = "periodId", required = false)
    private String _periodId;

    @Element(name = "projectName", required = false)
    private String _projectName;

    /**
     * The dates are plain strings. Nothing here checks their format or that fromDate comes before
     * toDate.
     */
    @Element(name = "fromDate", required = false)
    private String _fromDate;

    @Element(name = "toDate", required = false)
    private String _toDate;

    public String getPeriodId() {
        return _periodId;
    }

    public void setPeriodId(String param) {
        this._periodId = param;
    }

    public String getProjectName() {
        return _projectName;
    }

    public void setProjectName(String param) {
        this._projectName = param;
    }

    public String getFromDate() {
        return _fromDate;
    }

    public void setFromDate(String param) {
        this._fromDate = param;
    }

    public String getToDate() {
        return _toDate;
    }

    public void setToDate(String param) {
        this._toDate = param;
    }

}
