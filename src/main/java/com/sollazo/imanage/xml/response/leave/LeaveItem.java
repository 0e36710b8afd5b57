/*
 * Binds one summary row of a leave list (id, date, reason, type, requested and deducted amounts,
 * display status and requester) to optional string fields. Unlike the other records here it
 * implements Serializable directly instead of extending the base model, so it has no getName.
 */
package com.sollazo.imanage.xml.response.leave;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="record")
public class LeaveItem implements Serializable{
	/**
	 * Fixed serial id; changing it makes previously serialized LeaveItem instances fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 6542725334064104945L;

	@Element(name="leaveId",required=false)
	private String _leaveId;

	@Element(name="date",required=false)
	private String _date;
	
	@Element(name="reason",required=false)
	private String _reason;

	@Element(name="leaveType",required=false)
	private String _leaveType;

	/**
	 * request and deduction are separate text values; nothing here derives the deduction from the
	 * request.
	 */
	@Element(name="request",required=false)
	private String _request;

	@Element(name="deduction",required=false)
	private String _deduction;

	@Element(name="displayStatus",required=false)
	private String _displayStatus;

	@Element(name="requestor",required=false)
	private String _requestor;
	
	public String getLeaveId() {
		return _leaveId;
	}
	
	public void setLeaveId(String s){
		_leaveId = s;
	}
	
	public String getDate() {
		return _date;
	}
	
	public void setDate(String s){
		_date = s;
	}
	
	public String getReason() {
		return _reason;
	}
	
	public void setReason(String s){
		_reason = s;
	}
	
	public String getLeaveType() {
		return _leaveType;
	}
	
	public void setLeaveType(String s){
		_leaveType = s;
	}
	
	public String getRequest() {
		return _request;
	}
	
	public void setRequest(String s){
		_request = s;
	}
	
	public String getDeduction() {
		return _deduction;
	}
	
	public void setDeduction(String s){
		_deduction = s;
	}
	
	public String getDisplayStatus() {
		return _displayStatus;
	}
	
	public void setDisplayStatus(String s){
		_displayStatus = s;
	}
	
	public String getRequestor() {
		return _requestor;
	}
	
	public void setRequestor(String s){
		_requestor = s;
	}
}
