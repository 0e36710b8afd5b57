/*
 * Holds the full detail of one weekly sales plan as read by the Simple XML framework. It combines
 * plain text fields such as dates, assignees and approvers with nested objects: a list of
 * PlanItemInfo entries and the approval data types. Every element is optional, so any field,
 * including both lists, can be null after a read. Getters hand back the stored references, so a
 * list returned by getItems is the same list that this record holds.
 */
package com.sollazo.imanage.xml.response.salesweekplan;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The root name is record, the element that SalesWeekPlanInfoResponse maps as its single child.
 * Missing elements leave fields null because each is required=false. With the default strict root,
 * an element that no field here or in the superclass maps would make the read fail.
 */
@Root(name = "record")
public class SalesWeekPlanInfo extends BusinessBaseModel {

	/**
	 * ID
	 */
	@Element(name = "planId", required = false)
	private String _planId;

	/**
	 * Plan ID Number
	 */
	@Element(name = "planNo", required = false)
	private String _planNo;

	/**
	 * isPlanNoCanEdit
	 */
	@Element(name = "isPlanNoCanEdit", required = false)
	private String _isPlanNoCanEdit;

	/**
	 * Theme
	 */
	@Element(name = "planSubjectLabel", required = false)
	private String _planSubjectLabel;

	/**
	 * Start Date
	 */
	@Element(name = "startDate", required = false)
	private String _startDate;

	/**
	 * End Date
	 */
	@Element(name = "endDate", required = false)
	private String _endDate;

	/**
	 * 当前周分配员工名称
	 */
	@Element(name = "resps", required = false)
	private String _resps;

	/**
	 * 当前周分配员工ID
	 */
	@Element(name = "respGroups", required = false)
	private String _respGroups;

	/**
	 * Approver ID
	 */
	@Element(name = "defaultApproverGroupId", required = false)
	private String _defaultApproverGroupId;

	/**
	 * Approver
	 */
	@Element(name = "defaultApproverGroup", required = false)
	private String _defaultApproverGroup;

	/**
	 * Submit Approver Name
	 */
	@Element(name = "approver", required = false)
	private String _approver;

	/**
	 * Submit Approver ID
	 */
	@Element(name = "defaultIds", required = false)
	private String _defaultIds;

	/**
	 * is user can edit this plan
	 */
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;

	/**
	 * plan week items list
	 */
	@ElementList(name = "items", required = false)
	private List<PlanItemInfo> _items;

	/**
	 * submit user name
	 */
	@Element(name = "submitUser", required = false)
	private String submitUser;

	/**
	 * submit time
	 */
	@Element(name = "submitTime", required = false)
	private String submitTime;

	/**
	 * buttonKey
	 */
	@Element(name = "buttonKey", required = false)
	private String _buttonKey;

	/**
	 * approvalPhaseList
	 */
	@ElementList(name = "phaseList", required = false)
	private List<ApprovalPhase> _approvalPhaseList;

	/**
	 * approvalInformation
	 */
	@Element(name = "approvalInformation", required = false)
	private ApprovalInformation _approvalInformation;

	/**
	 * submitComment
	 */
	@Element(name = "submitComment", required = false)
	private String _submitComment;

	/**
	 * approvalAboutInformation
	 */
	@Element(name = "approvalAboutInformation", required = false)
	private ApprovalAboutInformation _approvalAboutInformation;

	public String getPlanId() {
		return _planId;
	}

	public void setPlanId(String planId) {
		_planId = planId;
	}

	public String getPlanNo() {
		return _planNo;
	}

	public void setPlanNo(String planNo) {
		_planNo = planNo;
	}

	public String getIsPlanNoCanEdit() {
		return _isPlanNoCanEdit;
	}

	public void setIsPlanNoCanEdit(String isPlanNoCanEdit) {
		_isPlanNoCanEdit = isPlanNoCanEdit;
	}

	public String getPlanSubjectLabel() {
		return _planSubjectLabel;
	}

	public void setPlanSubjectLabel(String planSubjectLabel) {
		_planSubjectLabel = planSubjectLabel;
	}

	public String getStartDate() {
		return _startDate;
	}

	public void setStartDate(String startDate) {
		_startDate = startDate;
	}

	public String getEndDate() {
		return _endDate;
	}

	public void setEndDate(String endDate) {
		_endDate = endDate;
	}

	public String getResps() {
		return _resps;
	}

	public void setResps(String resps) {
		_resps = resps;
	}

	public String getRespGroups() {
		return _respGroups;
	}

	public void setRespGroups(String respGroups) {
		_respGroups = respGroups;
	}

	public String getDefaultApproverGroupId() {
		return _defaultApproverGroupId;
	}

	public void setDefaultApproverGroupId(String defaultApproverGroupId) {
		_defaultApproverGroupId = defaultApproverGroupId;
	}

	public String getDefaultApproverGroup() {
		return _defaultApproverGroup;
	}

	public void setDefaultApproverGroup(String defaultApproverGroup) {
		_defaultApproverGroup = defaultApproverGroup;
	}

	public String getApprover() {
		return _approver;
	}

	public void setApprover(String approver) {
		_approver = approver;
	}

	public String getDefaultIds() {
		return _defaultIds;
	}

	public void setDefaultIds(String defaultIds) {
		_defaultIds = defaultIds;
	}

	public String getEditAllowed() {
		return _editAllowed;
	}

	public void setEditAllowed(String editAllowed) {
		_editAllowed = editAllowed;
	}

	/**
	 * Returns the stored list itself, so adding to or removing from the result changes this
	 * record; a caller must check for null first.
	 */
	public List<PlanItemInfo> getItems() {
		return _items;
	}

	public void setItems(List<PlanItemInfo> items) {
		_items = items;
	}

	public String getSubmitUser() {
		return submitUser;
	}

	public void setSubmitUser(String submitUser) {
		this.submitUser = submitUser;
	}

	public String getSubmitTime() {
		return submitTime;
	}

	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}

	public String getButtonKey() {
		return _buttonKey;
	}

	public void setButtonKey(String buttonKey) {
		_buttonKey = buttonKey;
	}

	/**
	 * The approval phases read from a wrapper element named phaseList; the list is null when that
	 * wrapper is absent and is returned without a copy.
	 */
	public List<ApprovalPhase> getApprovalPhaseList() {
		return _approvalPhaseList;
	}

	public void setApprovalPhaseList(List<ApprovalPhase> approvalPhaseList) {
		_approvalPhaseList = approvalPhaseList;
	}

	public ApprovalInformation getApprovalInformation() {
		return _approvalInformation;
	}

	public void setApprovalInformation(ApprovalInformation approvalInformation) {
		_approvalInformation = approvalInformation;
	}

	public String getSubmitComment() {
		return _submitComment;
	}

	public void setSubmitComment(String submitComment) {
		_submitComment = submitComment;
	}

	public ApprovalAboutInformation getApprovalAboutInformation() {
		return _approvalAboutInformation;
	}

	public void setApprovalAboutInformation(ApprovalAboutInformation approvalAboutInformation) {
		_approvalAboutInformation = approvalAboutInformation;
	}

	/**
	 * Always returns null, so code that reads a name from a BusinessBaseModel gets none for a week
	 * plan.
	 */
	@Override
	public String getName() {
		return null;
	}
}
