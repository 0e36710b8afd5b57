/*
 * Request body under a reqValue root that adds optional purpose, reportId and requestTypeId
 * elements. It extends BaseObjectListRequest rather than XmlListRequest, so its inherited fields
 * come from that base class.
 */
package com.sollazo.imanage.xml.request.expense;

import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="reqValue")
public class PreAdvanceRequest extends BaseObjectListRequest {
	
	@Element(name="purpose",required = false)
	private String _purpose;
	
	public String getPurpose() {
		return _purpose;
	}
	public void setPurpose(String purpose) {
		this._purpose = purpose;
	}

    /**
     * As with purpose, the element is written only when the value is non-null. The setters store
     * values as given, with no trimming or validation.
     */
    @Element(name="reportId" ,required = false)
    private String _reportId ;
	public String getReportId() {
		return _reportId;
	}
	public void setReportId(String reportId) {
		this._reportId = reportId;
	}
    @Element(name="requestTypeId" ,required = false)
    private String _requestTypeId ;
	public String getRequestTypeId() {
		return _requestTypeId;
	}
	public void setRequestTypeId(String requestTypeId) {
		this._requestTypeId = requestTypeId;
	}
	
	

}
