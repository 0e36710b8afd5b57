/*
 * Maps one attachment-info record element from a server reply onto plain fields through Simple XML
 * annotations. It is carried as the payload of AdvanceAttachmentInfoResponse. The Persister fills
 * the annotated fields directly, so the getters and setters serve only the rest of the program.
 * Every element is optional, so a missing one stays null instead of failing the parse.
 */
package com.sollazo.imanage.xml.response.advance;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.attachment.Attachment;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class AdvanceAttachmentInfoRecord extends BusinessBaseModel {
	@Element(name = "approvalAboutInformation", required = false)
	private ApprovalAboutInformation _approvalAboutInformation;
	/**
	 * Read from an attachments wrapper element. When that wrapper is absent the list stays null,
	 * not empty, so callers must check it before iterating.
	 */
	@ElementList(name = "attachments", required = false)
	private List<Attachment> _attachments;
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;
	@Element(name = "expenseId", required = false)
	private String _expenseId;
	@Element(name = "purpose", required = false)
	private String _purpose;

	public String getExpenseId() {
		return _expenseId;
	}

	public void setExpenseId(String expenseId) {
		_expenseId = expenseId;
	}

	public String getPurpose() {
		return _purpose;
	}

	public void setPurpose(String purpose) {
		_purpose = purpose;
	}

	public String getEditAllowed() {
		return _editAllowed;
	}

	public void setEditAllowed(String editAllowed) {
		_editAllowed = editAllowed;
	}

	public List<Attachment> getAttachments() {
		return _attachments;
	}

	public void setAttachments(List<Attachment> attachments) {
		_attachments = attachments;
	}

	/**
	 * Always null, so this record supplies no name through the base model.
	 */
	@Override
	public String getName() {
		return null;
	}

	public ApprovalAboutInformation getApprovalAboutInformation() {
		return _approvalAboutInformation;
	}

	public void setApprovalAboutInformation(ApprovalAboutInformation approvalAboutInformation) {
		_approvalAboutInformation = approvalAboutInformation;
	}

}
