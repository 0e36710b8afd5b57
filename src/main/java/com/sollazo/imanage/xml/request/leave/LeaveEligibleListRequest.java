/*
 * A reqValue request body with four optional text filters: a version id, a leave type id and a
 * from/to date pair. All are plain strings, so no date parsing or range check happens here, and
 * the caller must format the dates as the receiver expects.
 */
package com.sollazo.imanage.xml.request.leave;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class LeaveEligibleListRequest extends XmlListRequest {

	@Element(name = "versionId", required = false)
	private String _versionId;
	
	@Element(name = "leaveTypeId", required = false)
	private String _leaveTypeId;
	
	/**
	 * Either date bound may be set alone, because each element is optional and reads back as null
	 * when it is missing.
	 */
	@Element(name = "fromDate", required = false)
	private String _fromDate;
	
	@Element(name = "toDate", required = false)
	private String _toDate;

	public String getVersionId() {
		return _versionId;
	}

	public void setVersionId(String _versionId) {
		this._versionId = _versionId;
	}

	public String getLeaveTypeId() {
		return _leaveTypeId;
	}

	public void setLeaveTypeId(String _leaveTypeId) {
		this._leaveTypeId = _leaveTypeId;
	}

	public String getFromDate() {
		return _fromDate;
	}

	public void setFromDate(String _fromDate) {
		this._fromDate = _fromDate;
	}

	public String getToDate() {
		return _toDate;
	}

	public void setToDate(String _toDate) {
		this._toDate = _toDate;
	} 
	
}
