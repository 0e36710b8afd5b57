/*
 * Maps one expense record element: expense id, purpose and an editAllowed flag as raw strings, a
 * list of Attachment items from the attachments wrapper, and a nested approvalAboutInformation
 * element. Every part is optional, so any of them may be null after parsing.
 * ExpenseAttachmentInfoResponse holds a single instance of it.
 */
package com.sollazo.imanage.xml.response.expense;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.attachment.Attachment;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class ExpenseAttachmentInfoRecord extends BusinessBaseModel {

	@Element(name = "expenseId", required = false)
	private String _expenseId;

	@Element(name = "purpose", required = false)
	private String _purpose;

	/**
	 * Kept as text, and nothing here turns it into a boolean.
	 */
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;

	/**
	 * Null rather than an empty list when the attachments element is missing.
	 */
	@ElementList(name = "attachments", required = false)
	private List<Attachment> _attachments;

	@Element(name = "approvalAboutInformation", required = false)
	private ApprovalAboutInformation _approvalAboutInformation;

	public String getExpenseId() {
		return _expenseId;
	}

	public void setExpenseId(String expenseId) {
		this._expenseId = expenseId;
	}

	public String getPurpose() {
		return _purpose;
	}

	public void setPurpose(String purpose) {
		this._purpose = purpose;
	}

	public String getEditAllowed() {
		return _editAllowed;
	}

	public void setEditAllowed(String editAllowed) {
		this._editAllowed = editAllowed;
	}

	public List<Attachment> getAttachments() {
		return _attachments;
	}

	public void setAttachments(List<Attachment> attachments) {
		this._attachments = attachments;
	}

	public ApprovalAboutInformation getApprovalAboutInformation() {
		return _approvalAboutInformation;
	}

	public void setApprovalAboutInformation(ApprovalAboutInformation approvalAboutInformation) {
		this._approvalAboutInformation = approvalAboutInformation;
	}

	/**
	 * Always returns null, because no name element is mapped for this record.
	 */
	@Override
	public String getName() {
		return null;
	}
}
