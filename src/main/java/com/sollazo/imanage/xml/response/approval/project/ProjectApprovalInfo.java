/*
 * Maps the projectInfo element of a project approval reply onto a plain bean through Simple XML
 * annotations on its fields. Every element is optional, so a tag missing from the XML leaves its
 * field null and does not fail the read. All scalar values, including cost, revenue and dates, are
 * held as raw text and never parsed here. ProjectApprovalRecord holds one instance, and
 * ProjectApprovalResponse reads its submit details, button key and approval information through
 * the getters below.
 */
package com.sollazo.imanage.xml.response.approval.project;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.sollazo.imanage.xml.response.common.Milestone;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The root name matches the element name ProjectApprovalRecord expects for its projectInfo field.
 */
@Root(name="projectInfo")
public class ProjectApprovalInfo extends BusinessBaseModel{
	
    @Element(name = "projectContractLabel", required = false)
    private String _projectContractLabel;
    
    @Element(name = "projectContract", required = false)
    private String _projectContract;
    
    @Element(name = "projectCode", required = false)
    private String _projectCode;
    
    @Element(name = "projectId", required = false)
    private String _projectId;
    
    @Element(name = "projectName", required = false)
    private String _projectName;    
    
    @Element(name = "projectManager", required = false)
    private String _projectManager;  
    
    /**
     * Plan dates stay unparsed strings, so no format or start-before-finish order is checked on
     * read.
     */
    @Element(name = "planStartDate", required = false)
    private String _planStartDate;
    
    @Element(name = "planFinishDate", required = false)
    private String _planFinishDate;
    
    /**
     * Cost and revenue arrive as text and are kept verbatim; any arithmetic or comparison needs
     * the caller to parse them first.
     */
    @Element(name = "projectCost", required = false)
    private String _projectCost;

    @Element(name = "projectRevenue", required = false)
    private String _projectRevenue;
    
    /**
     * Submit user, time and comment reach callers through the matching ProjectApprovalResponse
     * overrides, which return null when the record or this info is missing.
     */
    @Element(name = "submitUser", required = false)
    private String _submitUser;
    
    @Element(name = "submitTime", required = false)
    private String _submitTime;
    
    @Element(name = "submitComment", required = false)
    private String _submitComment;
    
    /**
     * Read by ProjectApprovalResponse.getBottonKey, which passes null through when this tag is
     * absent but the info element itself is present.
     */
    @Element(name = "buttonKey", required = false)
    private String _buttonKey;
    
    /**
     * Wrapped list: the XML holds a milestones element whose children become Milestone entries;
     * without the wrapper the field stays null, not an empty list.
     */
    @ElementList(name = "milestones", required = false)
    private List<Milestone> _milestones;
    
    /**
     * Same wrapped, optional form as milestones, with Attachment entries; callers must handle
     * null.
     */
    @ElementList(name = "attachments", required = false)
    private List<Attachment> _attachments;
    
    /**
     * Returned by ProjectApprovalResponse.getApprovalInformation as the approval details for the
     * whole reply.
     */
    @Element(name = "approvalInformation", required = false)
    private ApprovalInformation _approvalInformation;

	public String getProjectId() {
		return _projectId;
	}

	public void setProjectId(String projectId) {
		this._projectId = projectId;
	}

	public String getProjectName() {
		return _projectName;
	}

	public void setProjectName(String projectName) {
		this._projectName = projectName;
	}

	public String getProjectCode() {
		return _projectCode;
	}

	public void setProjectCode(String projectCode) {
		this._projectCode = projectCode;
	}

	public String getProjectContract() {
		return _projectContract;
	}

	public void setProjectContract(String projectContract) {
		this._projectContract = projectContract;
	}

	public String getProjectManager() {
		return _projectManager;
	}

	public void setProjectManager(String projectManager) {
		this._projectManager = projectManager;
	}

	public String getProjectCost() {
		return _projectCost;
	}

	public void setProjectCost(String projectCost) {
		this._projectCost = projectCost;
	}

	public String getPlanStartDate() {
		return _planStartDate;
	}

	public void setPlanStartDate(String planStartDate) {
		this._planStartDate = planStartDate;
	}

	public String getPlanFinishDate() {
		return _planFinishDate;
	}

	public void setPlanFinishDate(String planFinishDate) {
		this._planFinishDate = planFinishDate;
	}
	
	public String getSubmitUser() {
		return _submitUser;
	}

	public void setSubmitUser(String submitUser) {
		_submitUser = submitUser;
	}

	public String getSubmitTime() {
		return _submitTime;
	}

	public void setSubmitTime(String submitTime) {
		_submitTime = submitTime;
	}
	
	public String getSubmitComment() {
		return _submitComment;
	}

	public void setSubmitComment(String submitComment) {
		_submitComment = submitComment;
	}

	public ApprovalInformation getApprovalInformation() {
		return _approvalInformation;
	}

	public void setApprovalInformation(ApprovalInformation approvalInformation) {
		_approvalInformation = approvalInformation;
	}

	public List<Milestone> getMilestones() {
		return _milestones;
	}

	public void setMilestones(List<Milestone> milestones) {
		_milestones = milestones;
	}

	public List<Attachment> getAttachments() {
		return _attachments;
	}

	public void setAttachments(List<Attachment> attachments) {
		_attachments = attachments;
	}

	/**
	 * Always returns null; this bean gives no name of its own for the BusinessBaseModel method.
	 */
	@Override
	public String getName() {
		return null;
	}

	public String getProjectContractLabel() {
		return _projectContractLabel;
	}

	public void setProjectContractLabel(String projectContractLabel) {
		this._projectContractLabel = projectContractLabel;
	}

	public String getProjectRevenue() {
		return _projectRevenue;
	}

	public void setProjectRevenue(String projectRevenue) {
		this._projectRevenue = projectRevenue;
	}

	public String getButtonKey() {
		return _buttonKey;
	}

	public void setButtonKey(String buttonKey) {
		_buttonKey = buttonKey;
	}
}
