/*
 * Holds one announcement awaiting approval, as Simple XML reads it from an <announcement> element.
 * It carries text fields, a list of attachments, the submission details and a nested
 * ApprovalInformation. Every mapped element is optional, so any part left out of the XML stays
 * null and callers must check each getter. AnnouncementRecord carries one instance.
 * AnnouncementApprovalResponse reads its submit fields, button key and approval information
 * through that record.
 */
package com.sollazo.imanage.xml.response.approval.announcement;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.attachment.Attachment;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "announcement")
public class AnnouncementApprovalInfo extends BusinessBaseModel {
	@Element(name = "title", required = false)
	private String _title;

	@Element(name = "publisher", required = false)
	private String _publisher;

	@Element(name = "purpose", required = false)
	private String _purpose;

	@Element(name = "typeLabel", required = false)
	private String _typeLabel;

	@Element(name = "type", required = false)
	private String _type;

	/**
	 * Start and end dates are kept as the raw strings from the XML; nothing here parses or checks
	 * their format.
	 */
	@Element(name = "startDate", required = false)
	private String _startDate;

	@Element(name = "endDate", required = false)
	private String _endDate;

	@Element(name = "announcementContent", required = false)
	private String _announcementContent;

	/**
	 * Simple XML reads this as a wrapper <attachments> element whose children become Attachment
	 * entries; when the wrapper is absent the list stays null rather than empty.
	 */
	@ElementList(name = "attachments", required = false)
	private List<Attachment> _attachments;

	@Element(name = "submitUser", required = false)
	private String _submitUser;

	@Element(name = "submitTime", required = false)
	private String _submitTime;

	@Element(name = "submitComment", required = false)
	private String _submitComment;

	/**
	 * Nested approval block. AnnouncementApprovalResponse.getApprovalInformation returns this
	 * object when both the record and the announcement are present.
	 */
	@Element(name = "approvalInformation", required = false)
	private ApprovalInformation _approvalInformation;
	
	/**
	 * Read by AnnouncementApprovalResponse.getBottonKey, which turns a missing record or
	 * announcement into an empty string but returns a null key unchanged.
	 */
	@Element(name = "buttonKey", required = false)
	private String _buttonKey;

	/**
	 * Always returns null, so an announcement gives BusinessBaseModel no name.
	 */
	@Override
	public String getName() {
		return null;
	}

	public String getTitle() {
		return _title;
	}

	public void setTitle(String _title) {
		this._title = _title;
	}

	public String getPublisher() {
		return _publisher;
	}

	public void setPublisher(String _publisher) {
		this._publisher = _publisher;
	}

	public String getPurpose() {
		return _purpose;
	}

	public void setPurpose(String _purpose) {
		this._purpose = _purpose;
	}

	public String getTypeLabel() {
		return _typeLabel;
	}

	public void setTypeLabel(String _typeLabel) {
		this._typeLabel = _typeLabel;
	}

	public String getType() {
		return _type;
	}

	public void setType(String _type) {
		this._type = _type;
	}

	public String getStartDate() {
		return _startDate;
	}

	public void setStartDate(String _startDate) {
		this._startDate = _startDate;
	}

	public String getEndDate() {
		return _endDate;
	}

	public void setEndDate(String _endDate) {
		this._endDate = _endDate;
	}

	public String getAnnouncementContent() {
		return _announcementContent;
	}

	public void setAnnouncementContent(String _announcementContent) {
		this._announcementContent = _announcementContent;
	}

	public List<Attachment> getAttachments() {
		return _attachments;
	}

	public void setAttachments(List<Attachment> _attachments) {
		this._attachments = _attachments;
	}

	public String getSubmitUser() {
		return _submitUser;
	}

	public void setSubmitUser(String _submitUser) {
		this._submitUser = _submitUser;
	}

	public String getSubmitTime() {
		return _submitTime;
	}

	public void setSubmitTime(String _submitTime) {
		this._submitTime = _submitTime;
	}

	public String getSubmitComment() {
		return _submitComment;
	}

	public void setSubmitComment(String _submitComment) {
		this._submitComment = _submitComment;
	}

	public ApprovalInformation getApprovalInformation() {
		return _approvalInformation;
	}

	public void setApprovalInformation(
			ApprovalInformation _approvalInformation) {
		this._approvalInformation = _approvalInformation;
	}

	public String getButtonKey() {
		return _buttonKey;
	}

	public void setButtonKey(String buttonKey) {
		this._buttonKey = buttonKey;
	}

}
