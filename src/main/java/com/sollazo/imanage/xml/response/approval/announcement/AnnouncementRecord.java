/*
 * Represents the <record> element of an announcement approval reply, pairing the list of approval
 * phases with the announcement itself; AnnouncementApprovalResponse reaches all announcement data
 * through it.
 */
package com.sollazo.imanage.xml.response.approval.announcement;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class AnnouncementRecord extends BusinessBaseModel {
	/**
	 * Wrapper <phaseList> element with ApprovalPhase children; it is optional, so the list is null
	 * when the element is absent.
	 */
	@ElementList(name = "phaseList", required = false)
	private List<ApprovalPhase> _approvalPhaseList;

	/**
	 * Has no required=false, so Simple XML treats <announcement> as mandatory and fails to read a
	 * record that lacks it.
	 */
	@Element(name = "announcement")
	private AnnouncementApprovalInfo _announcement;

	/**
	 * Always returns null; the record has no name of its own.
	 */
	@Override
	public String getName() {
		return null;
	}

	public List<ApprovalPhase> getApprovalPhaseList() {
		return _approvalPhaseList;
	}

	public void setApprovalPhaseList(List<ApprovalPhase> _approvalPhaseList) {
		this._approvalPhaseList = _approvalPhaseList;
	}

	public AnnouncementApprovalInfo getAnnouncementInfo() {
		return _announcement;
	}

	public void setAnnouncementInfo(AnnouncementApprovalInfo _announcement) {
		this._announcement = _announcement;
	}

}
