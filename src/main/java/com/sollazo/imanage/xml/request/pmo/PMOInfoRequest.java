/*
 * Gathers the editable attributes of one PMO record into a reqValue XML element, which Simple XML
 * fills from or writes out of the annotated private fields. All seventeen elements are optional: a
 * partial message leaves the rest null, and a null field produces no element on output.
 * Plural-named entries such as managers, responsibleGroups, approvers, clients and
 * otherStakeholders are each a single String, so any splitting into items happens outside this
 * class.
 */
package com.sollazo.imanage.xml.request.pmo;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class PMOInfoRequest extends XmlListRequest{

	/**
	 * pmoId is optional like the rest, so the same class can carry a record with or without an
	 * identifier. Nothing here requires it to be set.
	 */
	@Element(name = "pmoId", required = false)
	private String _pmoId;

	@Element(name = "name", required = false)
	private String _name;

	@Element(name = "status", required = false)
	private String _status;

	@Element(name = "managers", required = false)
	private String _managers;

	@Element(name = "responsibleGroups", required = false)
	private String _responsibleGroups;

	/**
	 * approvalList and approvalListId are separate elements, and nothing here keeps them
	 * consistent with each other.
	 */
	@Element(name = "approvalList", required = false)
	private String _approvalList;

	@Element(name = "approvalListId", required = false)
	private String _approvalListId;

	@Element(name = "approvers", required = false)
	private String _approvers;

	/**
	 * hasConstraints is text, not a boolean, so any value sent is passed through unchanged.
	 */
	@Element(name = "hasConstraints", required = false)
	private String _hasConstraints;

	/**
	 * The XML names sD and fD start lowercase while the fields are _SD and _FD. Renaming a field
	 * leaves the wire name alone, but editing the annotation changes what the other side must
	 * send.
	 */
	@Element(name = "sD", required = false)
	private String _SD;

	@Element(name = "fD", required = false)
	private String _FD;

	@Element(name = "ofResourceDays", required = false)
	private String _ofResourceDays;

	@Element(name = "otherStakeholders", required = false)
	private String _otherStakeholders;

	@Element(name = "clients", required = false)
	private String _clients;

	@Element(name = "pmoType", required = false)
	private String _pmoType;

	@Element(name = "addMemberStr", required = false)
	private String _addMemberStr;

	@Element(name = "viewMemberStr", required = false)
	private String _viewMemberStr;

	/**
	 * These accessors only read and write the fields. Simple XML binds the fields directly, so
	 * logic added to an accessor would not run during serialization.
	 */
	public String getPmoId() {
		return _pmoId;
	}

	public void setPmoId(String pmoId) {
		_pmoId = pmoId;
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String status) {
		_status = status;
	}

	public String getManagers() {
		return _managers;
	}

	public void setManagers(String managers) {
		_managers = managers;
	}

	public String getResponsibleGroups() {
		return _responsibleGroups;
	}

	public void setResponsibleGroups(String responsibleGroups) {
		_responsibleGroups = responsibleGroups;
	}

	public String getApprovalList() {
		return _approvalList;
	}

	public void setApprovalList(String approvalList) {
		_approvalList = approvalList;
	}

	public String getApprovalListId() {
		return _approvalListId;
	}

	public void setApprovalListId(String approvalListId) {
		_approvalListId = approvalListId;
	}

	public String getApprovers() {
		return _approvers;
	}

	public void setApprovers(String approvers) {
		_approvers = approvers;
	}

	public String getHasConstraints() {
		return _hasConstraints;
	}

	public void setHasConstraints(String hasConstraints) {
		_hasConstraints = hasConstraints;
	}

	public String getSD() {
		return _SD;
	}

	public void setSD(String sd) {
		_SD = sd;
	}

	public String getFD() {
		return _FD;
	}

	public void setFD(String fd) {
		_FD = fd;
	}

	public String getOfResourceDays() {
		return _ofResourceDays;
	}

	public void setOfResourceDays(String ofResourceDays) {
		_ofResourceDays = ofResourceDays;
	}

	public String getOtherStakeholders() {
		return _otherStakeholders;
	}

	public void setOtherStakeholders(String otherStakeholders) {
		_otherStakeholders = otherStakeholders;
	}

	public String getClients() {
		return _clients;
	}

	public void setClients(String clients) {
		_clients = clients;
	}

	public String getPmoType() {
		return _pmoType;
	}

	public void setPmoType(String pmoType) {
		_pmoType = pmoType;
	}

	public String getAddMemberStr() {
		return _addMemberStr;
	}

	public void setAddMemberStr(String addMemberStr) {
		_addMemberStr = addMemberStr;
	}

	public String getViewMemberStr() {
		return _viewMemberStr;
	}

	public void setViewMemberStr(String viewMemberStr) {
		_viewMemberStr = viewMemberStr;
	}

}
