/*
 * The complete retValue response for a timesheet approval view, built on XmlResponse. It combines
 * a phaseList of ApprovalPhase entries, an abstractInfo block parsed into TimeSheetAbstractInfo,
 * and an approvalInformation block. It also holds submission details, period and status fields,
 * and four hour totals. Simple XML fills the annotated fields directly, and every element is
 * optional, so any part missing from the response is null and any getter can return null.
 */
package com.sollazo.imanage.xml.response.timesheet;

import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class TimeSheetApprovalResponse extends XmlResponse {
	/**
	 * These accessors sit above the field they use; the order of members in the source has no
	 * effect on parsing.
	 */
	public List<ApprovalPhase> getApprovalPhaseList() {
		return _approvalPhaseList;
	}

	public void setApprovalPhaseList(List<ApprovalPhase> mapprovalPhaseList) {
		this._approvalPhaseList = mapprovalPhaseList;
	}

	/**
	 * Children of the phaseList wrapper are read as ApprovalPhase entries, and a missing wrapper
	 * leaves the list null.
	 */
	@ElementList(name = "phaseList", required = false)
	private List<ApprovalPhase> _approvalPhaseList;

	/**
	 * Holds the whole abstractInfo element, including its own records list of
	 * TimeSheetAbstractInfoRecord rows.
	 */
	@Element(name = "abstractInfo", required = false)
	private TimeSheetAbstractInfo _abstractInfoRecord;

	/**
	 * period and periodId are separate elements, and either may be present without the other.
	 */
	@Element(name = "period", required = false)
	private String _period;

	@Element(name = "approvalStatus", required = false)
	private String _approvalStatus;

	@Element(name = "periodId", required = false)
	private String _periodId;

	/**
	 * Submission user, time and comment are stored as raw text with no parsing.
	 */
	@Element(name = "submitUser", required = false)
	private String _submitUser;

	@Element(name = "submitTime", required = false)
	private String _submitTime;

	@Element(name = "submitComment", required = false)
	private String _submitComment;

	@Element(name = "approvalInformation", required = false)
	private ApprovalInformation _approvalInformation;

	@Element(name = "defineId", required = false)
	private String _defineId;

	/**
	 * A string, not a boolean; callers must compare its text and handle null.
	 */
	@Element(name = "isMyTimeSheet", required = false)
	private String _isMyTimeSheet;

	/**
	 * The four hour totals are strings taken straight from the response. Nothing here derives them
	 * from abstractInfo or keeps them consistent with its totals.
	 */
	@Element(name = "totalAttendanceHour", required = false)
	private String _totalAttendanceHour;

	@Element(name = "totalLeaveHour", required = false)
	private String _totalLeaveHour;

	@Element(name = "totalBusinessTripHour", required = false)
	private String _totalBusinessTripHour;

	@Element(name = "totalOvertimeHour", required = false)
	private String _totalOvertimeHour;

	/**
	 * Despite the Record in its name, this returns the whole TimeSheetAbstractInfo block, not a
	 * single row.
	 */
	public TimeSheetAbstractInfo getAbstractInfoRecord() {
		return _abstractInfoRecord;
	}

	public void setAbstractInfoRecord(TimeSheetAbstractInfo mAbstractInfoRecord) {
		this._abstractInfoRecord = mAbstractInfoRecord;
	}

	public String getPeriod() {
		return _period;
	}

	public void setPeriod(String mPeriod) {
		this._period = mPeriod;
	}

	public String getApprovalStatus() {
		return _approvalStatus;
	}

	public void setApprovalStatus(String mApprovalStatus) {
		this._approvalStatus = mApprovalStatus;
	}

	public String getPeriodId() {
		return _periodId;
	}

	public void setPeriodId(String mPeriodId) {
		this._periodId = mPeriodId;
	}

	public String getSubmitUser() {
		return _submitUser;
	}

	public void setSubmitUser(String mSubmitUser) {
		this._submitUser = mSubmitUser;
	}

	public String getSubmitTime() {
		return _submitTime;
	}

	public void setSubmitTime(String mSubmitTime) {
		this._submitTime = mSubmitTime;
	}

	public String getSubmitComment() {
		return _submitComment;
	}

	public void setSubmitComment(String mSubmitComment) {
		this._submitComment = mSubmitComment;
	}

	public ApprovalInformation getApprovalInformation() {
		return _approvalInformation;
	}

	public void setApprovalInformation(ApprovalInformation mApprovalInformation) {
		this._approvalInformation = mApprovalInformation;
	}

	public String getDefineId() {
		return _defineId;
	}

	public void setDefineId(String mDefineId) {
		this._defineId = mDefineId;
	}
	
	public String getIsMyTimeSheet() {
		return _isMyTimeSheet;
	}

	public void setIsMyTimeSheet(String mIsMyTimeSheet) {
		this._isMyTimeSheet = mIsMyTimeSheet;
	}
	
	public String getTotalAttendanceHour() {
		return _totalAttendanceHour;
	}

	public void setTotalAttendanceHour(String mTotalAttendanceHour) {
		this._totalAttendanceHour = mTotalAttendanceHour;
	}
	
	public String getTotalLeaveHour() {
		return _totalLeaveHour;
	}

	public void setTotalLeaveHour(String mTotalLeaveHour) {
		this._totalLeaveHour = mTotalLeaveHour;
	}

	public String getTotalBusinessTripHour() {
		return _totalBusinessTripHour;
	}

	public void setTotalBusinessTripHour(String mTotalBusinessTripHour) {
		this._totalBusinessTripHour = mTotalBusinessTripHour;
	}
	
	public String getTotalOvertimeHour() {
		return _totalOvertimeHour;
	}

	public void setTotalOvertimeHour(String mTotalOvertimeHour) {
		this._totalOvertimeHour = mTotalOvertimeHour;
	}
}
