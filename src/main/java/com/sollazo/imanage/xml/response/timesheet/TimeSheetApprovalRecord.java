/*
 * Describes one approver element in a timesheet approval flow. It holds the approval, user and
 * party ids, an approvable value, the approver name, start date, status, comment, stage and step
 * ids, and the approval time. All eleven values are optional strings that Simple XML sets from
 * child elements with the names in the annotations.
 */
package com.sollazo.imanage.xml.response.timesheet;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "approver")
public class TimeSheetApprovalRecord extends BusinessBaseModel {
	/**
	 * Ids are kept as strings exactly as received; nothing here checks that they are numeric.
	 */
	@Element(name = "approvalId", required = false)
	private String _approvalId;

	@Element(name = "userId", required = false)
	private String _userId;

	@Element(name = "partyId", required = false)
	private String _partyId;

	/**
	 * A textual value that this class does not interpret; a missing element gives null.
	 */
	@Element(name = "approvable", required = false)
	private String _approvable;

	@Element(name = "approverName", required = false)
	private String _approverName;

	/**
	 * Dates and times are unparsed strings, so ordering or formatting them is left to the caller.
	 */
	@Element(name = "approvalStartDate", required = false)
	private String _approvalStartDate;

	@Element(name = "approvalStatus", required = false)
	private String _approvalStatus;

	@Element(name = "comment", required = false)
	private String _comment;

	/**
	 * stageId and stepId are read independently, and no consistency between them is enforced here.
	 */
	@Element(name = "stageId", required = false)
	private String _stageId;

	@Element(name = "stepId", required = false)
	private String _stepId;

	@Element(name = "approvalTime", required = false)
	private String _approvalTime;

	public String getApprovalId() {
		return _approvalId;
	}

	public void setApprovalId(String mApprovalId) {
		this._approvalId = mApprovalId;
	}

	public String getUserId() {
		return _userId;
	}

	public void setUserId(String mUserId) {
		this._userId = mUserId;
	}

	public String getPartyId() {
		return _partyId;
	}

	public void setPartyId(String mPartyId) {
		this._partyId = mPartyId;
	}

	public String getApprovable() {
		return _approvable;
	}

	public void setApprovable(String mApprovable) {
		this._approvable = mApprovable;
	}

	public String getApproverName() {
		return _approverName;
	}

	public void setApproverName(String mApproverName) {
		this._approverName = mApproverName;
	}

	public String getApprovalStartDate() {
		return _approvalStartDate;
	}

	public void setApprovalStartDate(String mApprovalStartDate) {
		this._approvalStartDate = mApprovalStartDate;
	}

	public String getApprovalStatus() {
		return _approvalStatus;
	}

	public void setApprovalStatus(String mApprovalStatus) {
		this._approvalStatus = mApprovalStatus;
	}

	public String getComment() {
		return _comment;
	}

	public void setComment(String mComment) {
		this._comment = mComment;
	}

	public String getStageId() {
		return _stageId;
	}

	public void setStageId(String mStageId) {
		this._stageId = mStageId;
	}

	public String getStepId() {
		return _stepId;
	}

	public void setStepId(String mStepId) {
		this._stepId = mStepId;
	}

	public String getApprovalTime() {
		return _approvalTime;
	}

	public void setApprovalTime(String mApprovalTime) {
		this._approvalTime = mApprovalTime;
	}

	/**
	 * Always returns null for approver records.
	 */
	@Override
	public String getName() {
		return null;
	}
}
