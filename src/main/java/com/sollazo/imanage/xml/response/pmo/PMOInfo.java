/*
 * Carries the full detail of one PMO <record> as read from the reply: identity, people lists,
 * approval settings, flags and two values named sD and fD, all kept as the exact strings from the
 * XML. Nothing is parsed or validated, so flags such as hasConstraints and isEditable stay as
 * text, unlike PMOProjectInfo, which turns its isEditable into a boolean. Each element is optional
 * and an absent one leaves its field null; the nested approvalAboutInformation object likewise may
 * be null.
 */
package com.sollazo.imanage.xml.response.pmo;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class PMOInfo extends BusinessBaseModel {

	@Element(name = "recordId", required = false)
	private String _recordId;
	
	@Element(name = "name", required = false)
	private String _name;
	
	@Element(name = "status", required = false)
	private String _status;
	
	/**
	 * Read from an element spelled creater; changing the annotation's name changes which element
	 * fills this field.
	 */
	@Element(name = "creater", required = false)
	private String _creater;
	
	/**
	 * managers, clients, responsibleGroups and otherStakeholders each arrive as one string; any
	 * separator inside it is left as the reply sent it and is not split here.
	 */
	@Element(name = "managers", required = false)
	private String _managers;
	
	@Element(name = "clients", required = false)
	private String _clients;
	
	@Element(name = "responsibleGroups", required = false)
	private String _responsibleGroups;
	
	@Element(name = "otherStakeholders", required = false)
	private String _otherStakeholders;
	
	/**
	 * approvalList and approvalListId are separate elements set independently; nothing here keeps
	 * them consistent with each other or with approvers.
	 */
	@Element(name = "approvalList", required = false)
	private String _approvalList;
	
	@Element(name = "approvalListId", required = false)
	private String _approvalListId;

	@Element(name = "approvers", required = false)
	private String _approvers;
	
	@Element(name = "hasConstraints", required = false)
	private String _hasConstraints;
	
	/**
	 * A text flag, not a boolean; callers must interpret its value themselves.
	 */
	@Element(name = "isEditable", required = false)
	private String _isEditable;
	
	/**
	 * The XML element names are lower-case sD and fD while the fields and accessors use SD and FD;
	 * renaming either annotation changes which element is read.
	 */
	@Element(name = "sD", required = false)
	private String _SD;
	
	@Element(name = "fD", required = false)
	private String _FD;
	
	@Element(name = "ofResourceDays", required = false)
	private String _ofResourceDays;
	
	/**
	 * addMemberStr and viewMemberStr are opaque strings passed through unchanged from the reply.
	 */
	@Element(name = "addMemberStr", required = false)
	private String _addMemberStr;
	
	@Element(name = "viewMemberStr", required = false)
	private String _viewMemberStr;
	
	@Element(name = "approvalAboutInformation", required = false)
	private ApprovalAboutInformation _approvalAboutInformation;

	/**
	 * Returns the record's name element as the model's name; null if the reply omitted it.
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

	public String getManagers() {
		return _managers;
	}

	public void setManagers(String managers) {
		this._managers = managers;
	}

	public String getResponsibleGroups() {
		return _responsibleGroups;
	}

	public void setResponsibleGroups(String responsibleGroups) {
		this._responsibleGroups = responsibleGroups;
	}

	public String getApprovalList() {
		return _approvalList;
	}

	public void setApprovalList(String approvalList) {
		this._approvalList = approvalList;
	}

	public String getApprovers() {
		return _approvers;
	}

	public void setApprovers(String approvers) {
		this._approvers = approvers;
	}

	public String getHasConstraints() {
		return _hasConstraints;
	}

	public void setHasConstraints(String hasConstraints) {
		this._hasConstraints = hasConstraints;
	}

	public String getSD() {
		return _SD;
	}

	public void setSD(String sd) {
		this._SD = sd;
	}

	public String getFD() {
		return _FD;
	}

	public void setFD(String fd) {
		this._FD = fd;
	}

	public String getOfResourceDays() {
		return _ofResourceDays;
	}

	public void setOfResourceDays(String ofResourceDays) {
		this._ofResourceDays = ofResourceDays;
	}

	public String getOtherStakeholders() {
		return _otherStakeholders;
	}

	public void setOtherStakeholders(String otherStakeholders) {
		this._otherStakeholders = otherStakeholders;
	}

	public String getClients() {
		return _clients;
	}

	public void setClients(String clients) {
		this._clients = clients;
	}

	public String getApprovalListId() {
		return _approvalListId;
	}

	public void setApprovalListId(String approvalListId) {
		this._approvalListId = approvalListId;
	}

	public String getIsEditable() {
		return _isEditable;
	}

	public void setIsEditable(String isEditable) {
		this._isEditable = isEditable;
	}

	public String getRecordId() {
		return _recordId;
	}

	public void setRecordId(String recordId) {
		this._recordId = recordId;
	}

	public String getCreater() {
		return _creater;
	}

	public void setCreater(String creater) {
		this._creater = creater;
	}

	public String getAddMemberStr() {
		return _addMemberStr;
	}
	
	public void setAddMemberStr(String addMemberStr) {
		this._addMemberStr = addMemberStr;
	}
	
	public String getViewMemberStr() {
		return _viewMemberStr;
	}
	
	public void setViewMemberStr(String viewMemberStr) {
		this._viewMemberStr = viewMemberStr;
	}

	public ApprovalAboutInformation getApprovalAboutInformation() {
		return _approvalAboutInformation;
	}

	public void setApprovalAboutInformation(ApprovalAboutInformation approvalAboutInformation) {
		this._approvalAboutInformation = approvalAboutInformation;
	}
}
