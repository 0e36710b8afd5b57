/*
 * Maps one "attachmentLog" XML element into a flat record of strings plus a nested list of
 * Attachment objects. Simple XML fills the fields by reflection, matching the element names in the
 * annotations. Every binding is optional, so an absent element leaves its field null, and the
 * attachment list is null rather than empty when missing. Dates, version and status stay as raw
 * text, and nothing here parses or validates them. The setters let the same record be built by
 * hand.
 */
package com.sollazo.imanage.xml.response.supplier.tender;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.attachment.Attachment;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * AttachmentLog   
 *
 */
@Root(name = "attachmentLog")
public class AttachmentLog extends BusinessBaseModel {

	@Element(name = "id", required = false)
	private String _id;
	@Element(name = "submissionDate", required = false)
	private String _submissionDate;
	@Element(name = "version", required = false)
	private String _version;
	@Element(name = "userName", required = false)
	private String _userName;
	@Element(name = "commentType", required = false)
	private String _commentType;
	@Element(name = "comment", required = false)
	private String _comment;
	@Element(name = "status", required = false)
	private String _status;
	@Element(name = "displayStatus", required = false)
	private String _displayStatus;
	/**
	 * The entries are read from inside a wrapping "attachments" element, so attachments placed
	 * directly under attachmentLog are not collected here.
	 */
	@ElementList(name = "attachments", required = false)
	private List<Attachment> _attachments;
	
	/**
	 * The name given to BusinessBaseModel is the submission date string. Two logs with the same
	 * recorded date therefore share a name, and a log without a submissionDate element has a null
	 * name.
	 */
	@Override
	public String getName() {
		return _submissionDate;
	}

	public String getId() {
		return _id;
	}

	public void setId(String id) {
		_id = id;
	}

	public String getSubmissionDate() {
		return _submissionDate;
	}

	public void setSubmissionDate(String submissionDate) {
		_submissionDate = submissionDate;
	}

	public String getVersion() {
		return _version;
	}

	public void setVersion(String version) {
		_version = version;
	}

	public String getUserName() {
		return _userName;
	}

	public void setUserName(String userName) {
		_userName = userName;
	}

	public String getCommentType() {
		return _commentType;
	}

	public void setCommentType(String commentType) {
		_commentType = commentType;
	}

	public String getComment() {
		return _comment;
	}

	public void setComment(String comment) {
		_comment = comment;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String status) {
		_status = status;
	}

	public String getDisplayStatus() {
		return _displayStatus;
	}

	public void setDisplayStatus(String displayStatus) {
		_displayStatus = displayStatus;
	}

	public List<Attachment> getAttachments() {
		return _attachments;
	}

	public void setAttachments(List<Attachment> attachments) {
		_attachments = attachments;
	}

}
