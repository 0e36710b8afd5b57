/*
 * Maps a record element describing a project request, with its approval state, onto a bean filled
 * by the Simple XML framework. Descriptive fields, many ending in Str or Name, hold display text.
 * Dates, amounts and approver identifiers also stay as raw strings, and each is null when its
 * element is absent. Approval progress comes in as a nested ApprovalInformation and a list of
 * ApprovalPhase entries, alongside the submitter, time and comment. Accessors only read and
 * replace the bound fields, and getName is overridden to supply nothing.
 */
package com.sollazo.imanage.xml.response.project;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="record")
public class ProjectRequestInfo extends BusinessBaseModel {
	@Element(name="projectRequestCode",required=false)
	private String _projectRequestCode;
	@Element(name="displayStatus",required=false)
	private String _displayStatus;
	@Element(name="projectTypeName",required=false)
	private String _projectTypeName;
	@Element(name="priorityName",required=false)
	private String _priorityName;
	@Element(name="description",required=false)
	private String _description;
	@Element(name="otherBenefits",required=false)
	private String _otherBenefits;
	@Element(name="projectSourceName",required=false)
	private String _projectSourceName;
	@Element(name="projectLevelName",required=false)
	private String _projectLevelName;
	@Element(name="budgetCurrencyName",required=false)
	private String _budgetCurrencyName;
	@Element(name="projRequestName",required=false)
	private String _projRequestName;
	@Element(name="requestorStr",required=false)
	private String _requestorStr;
	@Element(name="ord",required=false)
	private String _ord;
	@Element(name="respGroupStr",required=false)
	private String _respGroupStr;
	/**
	 * Expected start and end dates are strings in the reply's format. Nothing here checks that the
	 * end date follows the start date.
	 */
	@Element(name="expectPlanStartDate",required=false)
	private String _expectPlanStartDate;
	@Element(name="expectPlanEndDate",required=false)
	private String _expectPlanEndDate;
	@Element(name="estimatedRDStr",required=false)
	private String _estimatedRDStr;
	@Element(name="keyResourceStr",required=false)
	private String _keyResourceStr;
	/**
	 * Budget and expected return amounts are text, so summing or comparing them needs parsing and
	 * a null check by the caller.
	 */
	@Element(name="budgetAmountStr",required=false)
	private String _budgetAmountStr;
	@Element(name="exReturnAmountStr",required=false)
	private String _exReturnAmountStr;
	/**
	 * Approvers, the default group, its id and defaultIds each arrive as one string. Any list
	 * carried inside one of them is not split here.
	 */
	@Element(name="approvers",required=false)
	private String _approvers;
	@Element(name="defaultApproverGroup",required=false)
	private String _defaultApproverGroup;
	@Element(name="defaultApproverGroupId",required=false)
	private String _defaultApproverGroupId;
	@Element(name="defaultIds",required=false)
	private String _defaultIds;
	/**
	 * Uses the same phaseList wrapper as ProductInfoRecord, so the same ApprovalPhase mapping
	 * serves both. An absent wrapper leaves the list null rather than empty.
	 */
	@ElementList(name="phaseList",required=false)
	private List<ApprovalPhase> _approvalPhaseList;
	@Element(name="submitUser",required=false)
	private String _submitUser;
	@Element(name="submitTime",required=false)
	private String _submitTime;
	@Element(name="submitComment",required=false)
	private String _submitComment;
	/**
	 * Parsed as a nested object, and null when the approvalInformation element is missing.
	 */
	@Element(name="approvalInformation",required=false)
	private ApprovalInformation _approvalInformation;
	@Element(name="buttonKey",required=false)
	private String _buttonKey;
	/**
	 * Accessors return or replace the fields directly, with no copying or validation. Simple
	 * writes the fields itself during parsing, so the setters do not run then.
	 */
	public String getProjectRequestCode() {
		return _projectRequestCode;
	}
	public void setProjectRequestCode(String projectRequestCode) {
		this._projectRequestCode = projectRequestCode;
	}
	public String getDisplayStatus() {
		return _displayStatus;
	}
	public void setDisplayStatus(String displayStatus) {
		this._displayStatus = displayStatus;
	}
	public String getProjectTypeName() {
		return _projectTypeName;
	}
	public void setProjectTypeName(String projectTypeName) {
		this._projectTypeName = projectTypeName;
	}
	public String getPriorityName() {
		return _priorityName;
	}
	public void setPriorityName(String priorityName) {
		this._priorityName = priorityName;
	}
	public String getDescription() {
		return _description;
	}
	public void setDescription(String description) {
		this._description = description;
	}
	public String getOtherBenefits() {
		return _otherBenefits;
	}
	public void setOtherBenefits(String otherBenefits) {
		this._otherBenefits = otherBenefits;
	}
	public String getProjectSourceName() {
		return _projectSourceName;
	}
	public void setProjectSourceName(String projectSourceName) {
		this._projectSourceName = projectSourceName;
	}
	public String getProjectLevelName() {
		return _projectLevelName;
	}
	public void setProjectLevelName(String projectLevelName) {
		this._projectLevelName = projectLevelName;
	}
	public String getBudgetCurrencyName() {
		return _budgetCurrencyName;
	}
	public void setBudgetCurrencyName(String budgetCurrencyName) {
		this._budgetCurrencyName = budgetCurrencyName;
	}
	public String getProjRequestName() {
		return _projRequestName;
	}
	public void setProjRequestName(String projRequestName) {
		this._projRequestName = projRequestName;
	}
	public String getRequestorStr() {
		return _requestorStr;
	}
	public void setRequestorStr(String requestorStr) {
		this._requestorStr = requestorStr;
	}
	public String getOrd() {
		return _ord;
	}
	public void setOrd(String ord) {
		this._ord = ord;
	}
	public String getRespGroupStr() {
		return _respGroupStr;
	}
	public void setRespGroupStr(String respGroupStr) {
		this._respGroupStr = respGroupStr;
	}
	public String getExpectPlanStartDate() {
		return _expectPlanStartDate;
	}
	public void setExpectPlanStartDate(String expectPlanStartDate) {
		this._expectPlanStartDate = expectPlanStartDate;
	}
	public String getExpectPlanEndDate() {
		return _expectPlanEndDate;
	}
	public void setExpectPlanEndDate(String expectPlanEndDate) {
		this._expectPlanEndDate = expectPlanEndDate;
	}
	public String getEstimatedRDStr() {
		return _estimatedRDStr;
	}
	public void setEstimatedRDStr(String estimatedRDStr) {
		this._estimatedRDStr = estimatedRDStr;
	}
	public String getKeyResourceStr() {
		return _keyResourceStr;
	}
	public void setKeyResourceStr(String keyResourceStr) {
		this._keyResourceStr = keyResourceStr;
	}
	public String getBudgetAmountStr() {
		return _budgetAmountStr;
	}
	public void setBudgetAmountStr(String budgetAmountStr) {
		this._budgetAmountStr = budgetAmountStr;
	}
	public String getExReturnAmountStr() {
		return _exReturnAmountStr;
	}
	public void setExReturnAmountStr(String exReturnAmountStr) {
		this._exReturnAmountStr = exReturnAmountStr;
	}
	public String getApprovers() {
		return _approvers;
	}
	public void setApprovers(String approvers) {
		this._approvers = approvers;
	}
	public String getDefaultApproverGroup() {
		return _defaultApproverGroup;
	}
	public void setDefaultApproverGroup(String defaultApproverGroup) {
		this._defaultApproverGroup = defaultApproverGroup;
	}
	public String getDefaultApproverGroupId() {
		return _defaultApproverGroupId;
	}
	public void setDefaultApproverGroupId(String defaultApproverGroupId) {
		this._defaultApproverGroupId = defaultApproverGroupId;
	}
	public String getDefaultIds() {
		return _defaultIds;
	}
	public void setDefaultIds(String defaultIds) {
		this._defaultIds = defaultIds;
	}
	/**
	 * Returns the list object itself, so a caller's edits change this request's phases.
	 */
	public List<ApprovalPhase> getApprovalPhaseList() {
		return _approvalPhaseList;
	}
	public void setApprovalPhaseList(List<ApprovalPhase> approvalPhaseList) {
		this._approvalPhaseList = approvalPhaseList;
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
	public String getButtonKey() {
		return _buttonKey;
	}
	public void setButtonKey(String buttonKey) {
		this._buttonKey = buttonKey;
	}
	/**
	 * Always returns null, whatever the reply held, so code reading names through
	 * BusinessBaseModel gets nothing for a request. The projRequestName value is still available
	 * from getProjRequestName.
	 */
	@Override
	public String getName() {
		return null;
	}
	
	
}
