/*
 * Models the full "record" of one leave request: requester and status, leave type, timing as
 * combined date-time strings and as split start and finish fields, deduction amounts, absence
 * contact details, and the approval setup with its phases and nested approval objects. Simple XML
 * fills every annotated field by reflection, and every element is optional, so absent strings and
 * objects stay null and the one boolean defaults to false. No field is derived from another;
 * callers read values after parsing, and the setters serve code that builds or changes a request
 * by hand.
 */
package com.sollazo.imanage.xml.response.leave;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class LeaveInfo extends BusinessBaseModel {

	/**
	 * leaveId uses the same element name as in LeaveItem, so a list row's id can be matched
	 * against this record's.
	 */
	@Element(name="leaveId" , required=false)
	private String _leaveId;
	
	@Element(name="requestor" , required=false)
	private String _requestor;
	
	/**
	 * status and displayStatus are stored separately; nothing maps one onto the other, so set both
	 * when building a record by hand.
	 */
	@Element(name="status" , required=false)
	private String _status;
	
	@Element(name="displayStatus" , required=false)
	private String _displayStatus;
	
	@Element(name="reason" , required=false)
	private String _reason;
	
	@Element(name="leaveType" , required=false)
	private String _leaveType;
	
	@Element(name="leaveTypeId" , required=false)
	private String _leaveTypeId;
	
	@Element(name="fullPayDuringAbsence" , required=false)
	private String _fullPayDuringAbsence;
	
	@Element(name="leavePeriod" , required=false)
	private String _leavePeriod;
	
	/**
	 * Start and finish appear twice, as combined date-time strings here and as split date,
	 * whole-day and time-type fields further down; the class never derives one form from the
	 * other, so edits must keep both consistent.
	 */
	@Element(name="startDateTime" , required=false)
	private String _startDateTime;
	
	@Element(name="finishDateTime" , required=false)
	private String _finishDateTime;
	
	/**
	 * totalRequestTime, remaining and actualDeduction are unparsed text; no arithmetic between
	 * them happens in this class.
	 */
	@Element(name="totalRequestTime" , required=false)
	private String _totalRequestTime;
	
	@Element(name="remaining" , required=false)
	private String _remaining;
	
	@Element(name="actualDeduction" , required=false)
	private String _actualDeduction;
	
	/**
	 * awayFromSite, contactMethod and delegateDuringAbsence hold free text; isShowAway below is a
	 * separate string flag, not derived from them.
	 */
	@Element(name="awayFromSite" , required=false)
	private String _awayFromSite;
	
	@Element(name="contactMethod" , required=false)
	private String _contactMethod;
	
	@Element(name="delegateDuringAbsence" , required=false)
	private String _delegateDuringAbsence;
	
	/**
	 * The mandatory-approver show flag is a string rather than a boolean, so a missing value is
	 * null rather than false.
	 */
	@Element(name="mandatoryApprovers" , required=false)
	private String _mandatoryApprovers;
	
	@Element(name="showMandatoryAppr" , required=false)
	private String _showMandatoryAppr;

	@Element(name="approvalFlowId",required=false)
	private String _approvalFlowId;
	
	@Element(name="approvalFlow",required=false)
	private String _approvalFlow;
	
	@Element(name="additionalApprovers",required=false)
	private String _additionalApprovers;
	
	/**
	 * The XML wrapper element is "phaseList" while the Java field has another name; only the
	 * annotation name matters when matching replies. A reply without the wrapper leaves the list
	 * null, not empty.
	 */
	@ElementList(name="phaseList",required=false)
	private List<ApprovalPhase> _approvalPhaseList;
	
	@Element(name="defaultIds" , required=false)
	private String _defaultIds;
	
	/**
	 * These two fields lack the underscore prefix of the others; Simple XML matches on the
	 * annotation name, so this makes no difference to parsing.
	 */
	@Element(name="submitUser" , required=false)
	private String submitUser;
	
	@Element(name="submitTime", required=false)
	private String submitTime;
	
	@Element(name="isShowAway" , required=false)
	private String _isShowAway;
	
	/**
	 * approvalInformation and approvalAboutInformation are nested element objects parsed by their
	 * own classes; either is null when the reply leaves it out.
	 */
	@Element(name="approvalInformation" , required=false)
	private ApprovalInformation _approvalInformation;
	
	@Element(name="submitComment" , required=false)
	private String _submitComment;
	
	/**
	 * buttonKey has a getter but no setter in this class, so it is set only from the XML.
	 */
	@Element(name="buttonKey" , required=false)
	private String _buttonKey;
	
	/**
	 * editAllowed is the only primitive here: Simple XML converts the element text to a boolean,
	 * and when the element is absent the field keeps its default of false, so a missing flag reads
	 * as not editable.
	 */
	@Element(name="editAllowed" , required=false)
	private boolean _editAllowed;
	
	/**
	 * reqTimeMinUnit is kept as text; any rounding of request times to this unit is left to
	 * callers.
	 */
	@Element(name="reqTimeMinUnit", required=false)
	private String _reqTimeMinUnit;
	
	/**
	 * The split start side has date, whole-day flag, period time and time type; the finish side
	 * has date, whole-day flag and time type but no period time field.
	 */
	@Element(name="isStartWholeDay", required=false)
	private String _isStartWholeDay;
	
	@Element(name="startDate", required=false)
	private String _startDate;
	
	@Element(name="startPeriodTime", required=false)
	private String _startPeriodTime;
	
	@Element(name="startTimeType", required=false)
	private String _startTimeType;
	
	@Element(name="finishDate", required=false)
	private String _finishDate;
	
	@Element(name="isFinishWholeDay", required=false)
	private String _isFinishWholeDay;
	
	@Element(name="finishTimeType", required=false)
	private String _finishTimeType;
	
	@Element(name="approvalAboutInformation", required=false)
	private ApprovalAboutInformation _approvalAboutInformation;
	
	
	public ApprovalAboutInformation getApprovalAboutInformation() {
		return _approvalAboutInformation;
	}

	public void setApprovalAboutInformation(ApprovalAboutInformation a){
		_approvalAboutInformation = a;
	}
	
	public String getFinishTimeType() {
		return _finishTimeType;
	}

	public void setFinishTimeType(String s){
		_finishTimeType = s;
	}
	
	public String getIsFinishWholeDay() {
		return _isFinishWholeDay;
	}

	public void setIsFinishWholeDay(String s){
		_isFinishWholeDay = s;
	}
	
	
	public String getFinishDate() {
		return _finishDate;
	}

	public void setFinishDate(String s){
		 _finishDate = s;
	}
	
	public String getStartTimeType() {
		return _startTimeType;
	}

	public void setStartTimeType(String s){
		_startTimeType = s;
	}
	
	public String getStartPeriodTime() {
		return _startPeriodTime;
	}

	public void setStartPeriodTime(String s){
		_startPeriodTime = s;
	}
	
	public String getStartDate() {
		return _startDate;
	}

	public void setStartDate(String s){
		_startDate = s;
	}
	
	
	public String getIsStartWholeDay() {
		return _isStartWholeDay;
	}

	public void setIsStartWholeDay(String s){
		_isStartWholeDay = s;
	}
	
	public String getReqTimeMinUnit() {
		return _reqTimeMinUnit;
	}

	public void setReqTimeMinUnit(String s){
		_reqTimeMinUnit = s;
	}
	
	public String getSubmitComment() {
		return _submitComment;
	}

	public void setSubmitComment(String s){
		_submitComment = s;
	}
	
	
	
	
	
	public ApprovalInformation getApprovalInformation() {
		return _approvalInformation;
	}
	
	public void setApprovalInformation(ApprovalInformation a){
		_approvalInformation= a;
	}
	
	
	public String getIsShowAway() {
		return _isShowAway;
	}

	public void setIsShowAway(String s){
		_isShowAway = s;
	}
	
	public String getSubmitUser(){
		return submitUser;
	}
	
	public void setSubmitUser(String s){
		submitUser = s;
	}
	
	public String getSubmitTime(){
		return submitTime;
	}
	
	public void setSubmitTime(String s){
		submitTime = s;
	}
	
	
	public String getDefaultIds() {
		return _defaultIds;
	}

	public void setDefaultIds(String s){
		_defaultIds = s;
	}
	
	public List<ApprovalPhase> getApprovalPhaseList() {
		return _approvalPhaseList;
	}

	public void setApprovalPhaseList(List<ApprovalPhase> a){
		_approvalPhaseList  = a;
	}
	
	
	public String getAdditionalApprovers() {
		return _additionalApprovers;
	}

	public void setAdditionalApprovers(String s){
		_additionalApprovers = s;
	}
	
	public String getApprovalFlow() {
		return _approvalFlow;
	}

	public void setApprovalFlow(String s){
		_approvalFlow = s;
	}
	
	
	public String getApprovalFlowId() {
		return _approvalFlowId;
	}

	public void setApprovalFlowId(String s){
		_approvalFlowId = s;
	}
	
	
	public String getShowMandatoryAppr() {
		return _showMandatoryAppr;
	}

	public void setShowMandatoryAppr(String s){
		_showMandatoryAppr = s;
	}
	
	
	public String getMandatoryApprovers() {
		return _mandatoryApprovers;
	}

	public void setMandatoryApprovers(String s){
		_mandatoryApprovers = s;
	}
	
	
	public String getDelegateDuringAbsence() {
		return _delegateDuringAbsence;
	}

	public void setDelegateDuringAbsence(String s){
		_delegateDuringAbsence = s;
	}
	
	public String getContactMethod() {
		return _contactMethod;
	}

	public void setContactMethod(String s){
		_contactMethod = s;
	}
	
	public String getAwayFromSite() {
		return _awayFromSite;
	}

	public void setAwayFromSite(String s){
		_awayFromSite = s;
	}
	
	public String getActualDeduction() {
		return _actualDeduction;
	}

	public void setActualDeduction(String s){
		_actualDeduction = s;
	}
	
	public String getRemaining() {
		return _remaining;
	}

	public void setRemaining(String s){
		 _remaining = s;
	}
	
	
	public String getTotalRequestTime() {
		return _totalRequestTime;
	}

	public void setTotalRequestTime(String s){
		_totalRequestTime = s;
	}
	
	public String getFinishDateTime() {
		return _finishDateTime;
	}

	public void setFinishDateTime(String s){
		_finishDateTime = s;
	}
	
	public String getStartDateTime() {
		return _startDateTime;
	}

	public void setStartDateTime(String s){
		_startDateTime = s;
	}
	
	
	
	public String getLeavePeriod() {
		return _leavePeriod;
	}

	public void setLeavePeriod(String s){
		_leavePeriod = s;
	}
	
	
	public String getFullPayDuringAbsence() {
		return _fullPayDuringAbsence;
	}

	public void setFullPayDuringAbsence(String s){
		_fullPayDuringAbsence = s;
	}
	
	
	public String getLeaveTypeId() {
		return _leaveTypeId;
	}

	public void setLeaveTypeId(String s){
		_leaveTypeId = s;
	}
	
	
	
	public String getLeaveType() {
		return _leaveType;
	}

	public void setLeaveType(String s){
		_leaveType = s;
	}
	
	
	public String getReason() {
		return _reason;
	}

	public void setReason(String s){
		_reason = s;
	}
	
	public String getDisplayStatus() {
		return _displayStatus;
	}

	public void setDisplayStatus(String s){
		_displayStatus = s;
	}
	
	public String getStatus() {
		return _status;
	}

	public void setStatus(String s){
		_status = s;
	}
	
	public String getRequestor() {
		return _requestor;
	}

	public void setRequestor(String s){
		_requestor = s;
	}
	
	
	public String getLeaveId() {
		return _leaveId;
	}

	public void setLeaveId(String s){
		_leaveId = s;
	}
	
	/**
	 * Returns false when the reply omitted editAllowed, since the primitive keeps its default.
	 */
	public boolean getEditAllowed() {
		return _editAllowed;
	}

	public void setEditAllowed(boolean s){
		_editAllowed = s;
	}
	
	public String getButtonKey() {
		return _buttonKey;
	}
	
	/**
	 * Unlike the other records in this package, getName returns the reason text, which is null
	 * when the reply has no reason element.
	 */
	@Override
	public String getName() {
		return _reason;
	}

}
