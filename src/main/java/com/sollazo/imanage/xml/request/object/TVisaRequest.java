/*
 * Adds optional reportId and requestTypeId filters to the inherited list request.
 */
package com.sollazo.imanage.xml.request.object;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class TVisaRequest extends BaseObjectListRequest {

    /**
     * The two elements are independent and optional. Either, both or neither may be set, and a
     * null one is dropped from the XML.
     */
    @Element(name = "reportId", required = false)
    private String _reportId;

    @Element(name = "requestTypeId", required = false)
    private String _requestTypeId;

    public String getReportId() {
        return _reportId;
    }

    public void setReportId(String param) {
        this._reportId = param;
    }

    public String getRequestTypeId() {
        return _requestTypeId;
    }

    public void setRequestTypeId(String param) {
        this._requestTypeId = param;
    }

}
