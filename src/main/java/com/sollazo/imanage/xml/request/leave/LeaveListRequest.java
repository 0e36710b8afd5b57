/*
 * A reqValue request body of optional filters for listing leave requests: type, reason, start and
 * finish time, status, requestor and an isFirst marker. Each filter is a raw string that is
 * written only when it is not null, so unset filters are left out of the XML.
 */
package com.sollazo.imanage.xml.request.leave;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class LeaveListRequest extends XmlListRequest{
	
	@Element(name = "leaveType", required = false)
	private String _leaveType;
	
	@Element(name = "reason", required = false)
	private String _reason;
	
	/**
	 * startTime and finishTime are unparsed strings, and this class neither orders them nor checks
	 * their format.
	 */
	@Element(name = "startTime", required = false)
	private String _startTime;
	
	@Element(name = "finishTime", required = false)
	private String _finishTime;
	
	@Element(name = "status", required = false)
	private String _status;
	
	/**
	 * isFirst is kept as text rather than a boolean, so the receiver sees exactly the string
	 * passed to setIsFirst.
	 */
	@Element(name = "isFirst", required = false)
	private String _isFirst;
	
	@Element(name = "requestor", required = false)
	private String _requestor;

	
	public String getLeaveType() {
		return _leaveType;
	}

	public void setLeaveType(String _leaveType) {
		this._leaveType = _leaveType;
	}

	public String getReason() {
		return _reason;
	}

	public void setReason(String _reason) {
		this._reason = _reason;
	}

	public String getStartTime() {
		return _startTime;
	}

	public void setStartTime(String _startTime) {
		this._startTime = _startTime;
	}

	public String getFinishTime() {
		return _finishTime;
	}

	public void setFinishTime(String _finishTime) {
		this._finishTime = _finishTime;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String _status) {
		this._status = _status;
	}
	
	public String getIsFirst() {
		return _isFirst;
	}

	public void setIsFirst(String _isFirst) {
		this._isFirst = _isFirst;
	}

	public String getRequestor() {
		return _requestor;
	}

	public void setRequestor(String _requestor) {
		this._requestor = _requestor;
	}
}
