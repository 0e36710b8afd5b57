/*
 * Maps a <retValue> reply for a business trip approval and flattens its record into getters for
 * the submit user, time and comment, the phase list, the approval information and a button key.
 * The submit and approval getters return null when the record or its trip info is missing.
 */
package com.sollazo.imanage.xml.response.approval.businesstrip;

import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalMsgXmlResponse2;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class BusinessTripResponse extends ApprovalMsgXmlResponse2 {

	private @Element(name = "record", required = false) BusinessTripRecord _record;

	public BusinessTripRecord getRecord() {
		return _record;
	}

	public void setRecord(BusinessTripRecord record) {
		this._record = record;
	}

	/**
	 * Returns null when the record is absent or has no trip info; otherwise it returns the trip's
	 * own submit user, which may also be null.
	 */
	public String getSubmitUser() {
		if (getRecord() == null) {
			return null;
		}
		return getRecord().getApprovalInfo() != null ? getRecord()
				.getApprovalInfo().getSubmitUser() : null;
	}

	public String getSubmitTime() {
		if (getRecord() == null) {
			return null;
		}
		return getRecord().getApprovalInfo() != null ? getRecord()
				.getApprovalInfo().getSubmitTime() : null;
	}

	public String getSubmitComment() {
		if (getRecord() == null) {
			return null;
		}
		return getRecord().getApprovalInfo() != null ? getRecord()
				.getApprovalInfo().getSubmitComment() : null;
	}

	/**
	 * Without a record this getter returns null and the setter below does nothing.
	 */
	public List<ApprovalPhase> getApprovalPhaseList() {
		return _record == null ? null : _record.getApprovalPhaseList();
	}

	public void setApprovalPhaseList(List<ApprovalPhase> approvalPhaseList) {
		if (_record != null)
			this._record.setApprovalPhaseList(approvalPhaseList);
	}

	public ApprovalInformation getApprovalInformation() {
		if (getRecord() == null) {
			return null;
		}
		return getRecord().getApprovalInfo() != null ? getRecord()
				.getApprovalInfo().getApprovalInformation() : null;
	}
	
	/**
	 * Always returns an empty string, since the trip data holds no button key; the announcement
	 * response reads one from its data instead.
	 */
	public String getBottonKey(){
		return "";
	}
}
