/*
 * Maps a <retValue> reply that holds an optional <record> and exposes the announcement's
 * submission details, button key, phase list and approval information as flat getters on top of
 * ApprovalMsgXmlResponse2. Most getters walk from the record to its announcement and return null
 * when either one is missing.
 */
package com.sollazo.imanage.xml.response.approval.announcement;

import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalMsgXmlResponse2;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class AnnouncementApprovalResponse extends ApprovalMsgXmlResponse2 {

	@Element(name = "record", required = false)
	private AnnouncementRecord _record;

	public AnnouncementRecord getRecord() {
		return _record;
	}

	public void setRecord(AnnouncementRecord _record) {
		this._record = _record;
	}

	/**
	 * Each of the three submit getters returns null if the record is absent, then null if its
	 * announcement is absent, and otherwise the announcement's own value, which may itself be
	 * null.
	 */
	public String getSubmitUser() {
		if (getRecord() == null) {
			return null;
		}
		return getRecord().getAnnouncementInfo() != null ? getRecord()
				.getAnnouncementInfo().getSubmitUser() : null;
	}

	public String getSubmitTime() {
		if (getRecord() == null) {
			return null;
		}
		return getRecord().getAnnouncementInfo() != null ? getRecord()
				.getAnnouncementInfo().getSubmitTime() : null;
	}

	public String getSubmitComment() {
		if (getRecord() == null) {
			return null;
		}
		return getRecord().getAnnouncementInfo() != null ? getRecord()
				.getAnnouncementInfo().getSubmitComment() : null;
	}
	
	/**
	 * Unlike the other getters, a missing record or announcement yields an empty string here, not
	 * null.
	 */
	public String getBottonKey(){
		return getRecord()!=null&&getRecord().getAnnouncementInfo()!=null?getRecord().getAnnouncementInfo().getButtonKey():"";
	}

	/**
	 * Returns null when no record is present; the setter below does nothing in that case.
	 */
	public List<ApprovalPhase> getApprovalPhaseList() {
		if (_record == null) {
			return null;
		}
		return _record.getApprovalPhaseList();
	}

	public void setApprovalPhaseList(List<ApprovalPhase> _approvalPhaseList) {
		if (this._record == null) {
			return;
		}
		this._record.setApprovalPhaseList(_approvalPhaseList);
	}

	public ApprovalInformation getApprovalInformation() {
		if (getRecord() == null) {
			return null;
		}
		return getRecord().getAnnouncementInfo() != null ? getRecord()
				.getAnnouncementInfo().getApprovalInformation() : null;
	}

}
