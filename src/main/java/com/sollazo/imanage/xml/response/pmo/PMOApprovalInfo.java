/*
 * Holds one approval <record>: its name, status and submission details as raw strings, the list of
 * ApprovalPhase steps, and two nested approval objects read from their own child elements. Every
 * element is optional, so any field may be null after reading. The phase list and buttonKey have
 * getters only, so within this class they are filled solely by the XML reader writing the private
 * fields directly.
 */
package com.sollazo.imanage.xml.response.pmo;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class PMOApprovalInfo extends BusinessBaseModel {

	@Element(name = "name", required = false)
	private String _name;
	
	/**
	 * Read from a <phaseList> wrapper element; stays null when that wrapper is missing rather than
	 * becoming an empty list.
	 */
	@ElementList(name = "phaseList", required = false)
	private List<ApprovalPhase> _approvalPhaseList;

	@Element(name = "status", required = false)
	private String _status;
	
	/**
	 * Kept as the raw string from the reply; this class gives it no meaning and never sets it
	 * outside deserialization.
	 */
	@Element(name = "buttonKey", required = false)
	private String _buttonKey;
	
	@Element(name = "displayStatus", required = false)
	private String _displayStatus;
	
	@Element(name = "submitUser", required = false)
	private String _submitUser;
	
	@Element(name = "submitTime", required = false)
	private String _submitTime;
	
	@Element(name = "submitComment", required = false)
	private String _submitComment;
	
	/**
	 * Nested objects are parsed by their own annotated classes; an absent element leaves the
	 * reference null, so callers must check it before reading its fields.
	 */
	@Element(name = "approvalAboutInformation", required = false)
	private ApprovalAboutInformation _approvalAboutInformation;
	
	@Element(name = "approvalInformation", required = false)
	private ApprovalInformation _approvalInformation;
	
	public List<ApprovalPhase> getApprovalPhaseList() {
		return _approvalPhaseList;
	}

	/**
	 * Returns the approval name so it serves as this model's display name.
	 */
	@Override
	public String getName() {
		return _name;
	}
	
	public void setName(String name) {
		this._name = name;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String status) {
		this._status = status;
	}

	public String getButtonKey() {
		return _buttonKey;
	}
	
	public String getDisplayStatus() {
		return _displayStatus;
	}

	public void setDisplayStatus(String displayStatus) {
		this._displayStatus = displayStatus;
	}

	public String getSubmitUser() {
		return _submitUser;
	}

	public void setSubmitUser(String submitUser) {
		this._submitUser = submitUser;
	}

	public String getSubmitTime() {
		return _submitTime;
	}

	public void setSubmitTime(String submitTime) {
		this._submitTime = submitTime;
	}

	public String getSubmitComment() {
		return _submitComment;
	}
	
	public void setSubmitComment(String submitComment) {
		this._submitComment = submitComment;
	}

	public ApprovalInformation getApprovalInformation() {
		return _approvalInformation;
	}

	public void setApprovalInformation(ApprovalInformation approvalInformation) {
		this._approvalInformation = approvalInformation;
	}

	public ApprovalAboutInformation getApprovalAboutInformation() {
		return _approvalAboutInformation;
	}

	public void setApprovalAboutInformation(ApprovalAboutInformation approvalAboutInformation) {
		this._approvalAboutInformation = approvalAboutInformation;
	}
}
