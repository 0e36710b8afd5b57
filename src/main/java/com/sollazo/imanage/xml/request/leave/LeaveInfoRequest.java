/*
 * Holds the fields of a single leave request for XML transfer under a reqValue root: a master
 * group naming the requestor, type, reason, contact and approval settings, and a date group giving
 * the start and finish of the leave. Every value is an optional string, so a partly filled object
 * still serializes with its null fields left out, and absent elements read back as null. Getters
 * and setters only copy references, and no field is derived from another, so callers must keep
 * related fields consistent themselves.
 */
package com.sollazo.imanage.xml.request.leave;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class LeaveInfoRequest extends XmlListRequest{
	
	/*master*/
	@Element(name = "id", required = false)
	private String _leaveId;
	
	@Element(name = "requestor", required = false)
	private String _requestor;
	
	@Element(name = "reason", required = false)
	private String _reason;
	
	/**
	 * leaveType and leaveTypeId are stored independently, and setting one never updates the other,
	 * so a caller changing the type should set both.
	 */
	@Element(name = "leaveType", required = false)
	private String _leaveType;
	
	@Element(name = "leaveTypeId", required = false)
	private String _leaveTypeId;
	
	@Element(name = "leavePeriod", required = false)
	private String _leavePeriod;
	
	@Element(name = "awayFromSite", required = false)
	private String _awayFromSite;
	
	@Element(name = "contactMethod", required = false)
	private String _contactMethod;
	
	@Element(name = "delegateDuringAbsence", required = false)
	private String _delegateDuringAbsence;
	
	/**
	 * mandatoryApprovers and additionalApprovers are each a single string, so any list of
	 * approvers must be packed into one text value by the caller.
	 */
	@Element(name = "mandatoryApprovers", required = false)
	private String _mandatoryApprovers;
	
	@Element(name = "approvalFlowId", required = false)
	private String _approvalFlowId;
	
	@Element(name = "additionalApprovers", required = false)
	private String _additionalApprovers;

	
	/**
	 * Reads the field bound to the XML element named id, not leaveId; the wire name comes only
	 * from the annotation, so renaming this accessor or the field leaves the XML unchanged.
	 */
	public String getLeaveId() {
		return _leaveId;
	}
	
	public void setLeaveId(String _leaveId) {
		this._leaveId = _leaveId;
	}

	public String getRequestor() {
		return _requestor;
	}

	public void setRequestor(String _requestor) {
		this._requestor = _requestor;
	}

	public String getReason() {
		return _reason;
	}

	public void setReason(String _reason) {
		this._reason = _reason;
	}

	public String getLeaveType() {
		return _leaveType;
	}

	public void setLeaveType(String _leaveType) {
		this._leaveType = _leaveType;
	}
	
	public String getLeaveTypeId() {
		return _leaveTypeId;
	}

	public void setLeaveTypeId(String _leaveTypeId) {
		this._leaveTypeId = _leaveTypeId;
	}

	public String getLeavePeriod() {
		return _leavePeriod;
	}

	public void setLeavePeriod(String _leavePeriod) {
		this._leavePeriod = _leavePeriod;
	}

	public String getAwayFromSite() {
		return _awayFromSite;
	}

	public void setAwayFromSite(String _awayFromSite) {
		this._awayFromSite = _awayFromSite;
	}

	public String getContactMethod() {
		return _contactMethod;
	}

	public void setContactMethod(String _contactMethod) {
		this._contactMethod = _contactMethod;
	}

	public String getDelegateDuringAbsence() {
		return _delegateDuringAbsence;
	}

	public void setDelegateDuringAbsence(String _delegateDuringAbsence) {
		this._delegateDuringAbsence = _delegateDuringAbsence;
	}

	public String getMandatoryApprovers() {
		return _mandatoryApprovers;
	}

	public void setMandatoryApprovers(String _mandatoryApprovers) {
		this._mandatoryApprovers = _mandatoryApprovers;
	}

	public String getApprovalFlowId() {
		return _approvalFlowId;
	}

	public void setApprovalFlowId(String _approvalFlowId) {
		this._approvalFlowId = _approvalFlowId;
	}

	public String getAdditionalApprovers() {
		return _additionalApprovers;
	}

	public void setAdditionalApprovers(String _additionalApprovers) {
		this._additionalApprovers = _additionalApprovers;
	}

	/*date*/
	@Element(name = "reqTimeMinUnit", required = false)
	private String _reqTimeMinUnit;
	
	/**
	 * The whole-day flags are text, not booleans, so the value written is exactly what the caller
	 * passes and is never normalised here.
	 */
	@Element(name = "isStartWholeDay", required = false)
	private String _isStartWholeDay;
	
	@Element(name = "startDate", required = false)
	private String _startDate;
	
	/**
	 * The start side has four parts: date, period time, date-time and time type. Nothing here ties
	 * them together, so a caller changing the start date must also update any of the others it
	 * uses.
	 */
	@Element(name = "startPeriodTime", required = false)
	private String _startPeriodTime;

	@Element(name = "startDateTime", required = false)
	private String _startDateTime;
	
	@Element(name = "startTimeType", required = false)
	private String _startTimeType;
	
	@Element(name = "isFinishWholeDay", required = false)
	private String _isFinishWholeDay;
	
	/**
	 * The finish fields mirror the start ones, except that there is no finish counterpart to
	 * startPeriodTime.
	 */
	@Element(name = "finishDate", required = false)
	private String _finishDate;
	
	@Element(name = "finishDateTime", required = false)
	private String _finishDateTime;

	@Element(name = "finishTimeType", required = false)
	private String _finishTimeType;
	
	/**
	 * From here on, the getters return the date-group fields exactly as they were set or read from
	 * XML, or null if the element was missing.
	 */
	public String getReqTimeMinUnit() {
		return _reqTimeMinUnit;
	}

	public void setReqTimeMinUnit(String _reqTimeMinUnit) {
		this._reqTimeMinUnit = _reqTimeMinUnit;
	}

	public String getIsStartWholeDay() {
		return _isStartWholeDay;
	}

	public void setIsStartWholeDay(String _isStartWholeDay) {
		this._isStartWholeDay = _isStartWholeDay;
	}
	
	public String getStartDate() {
		return _startDate;
	}

	public void setStartDate(String _startDate) {
		this._startDate = _startDate;
	}

	public String getStartPeriodTime() {
		return _startPeriodTime;
	}

	public void setStartPeriodTime(String _startPeriodTime) {
		this._startPeriodTime = _startPeriodTime;
	}

	public String getStartDateTime() {
		return _startDateTime;
	}

	public void setStartDateTime(String _startDateTime) {
		this._startDateTime = _startDateTime;
	}
	
	public String getStartTimeType() {
		return _startTimeType;
	}

	public void setStartTimeType(String _startTimeType) {
		this._startTimeType = _startTimeType;
	}

	public String getIsFinishWholeDay() {
		return _isFinishWholeDay;
	}

	public void setIsFinishWholeDay(String _isFinishWholeDay) {
		this._isFinishWholeDay = _isFinishWholeDay;
	}

	public String getFinishDate() {
		return _finishDate;
	}

	public void setFinishDate(String _finishDate) {
		this._finishDate = _finishDate;
	}

	public String getFinishDateTime() {
		return _finishDateTime;
	}

	public void setFinishDateTime(String _finishDateTime) {
		this._finishDateTime = _finishDateTime;
	}

	public String getFinishTimeType() {
		return _finishTimeType;
	}

	public void setFinishTimeType(String _finishTimeType) {
		this._finishTimeType = _finishTimeType;
	}
}
