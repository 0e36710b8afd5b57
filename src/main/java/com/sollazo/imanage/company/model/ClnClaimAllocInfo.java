/*
 * Holds one claim allocation record read from or written to an XML record element by the Simple
 * XML framework. The framework reads and writes the annotated fields directly: each plain field
 * maps to a child element of the same name, and the phase list and the two approval objects map to
 * nested structures. Every mapping is marked not required, so an element missing from a response
 * leaves its field null instead of failing the read. Flags, ids and times all stay as raw strings,
 * and the getters and setters pass them through with no checks. getName returns the company name,
 * so code that handles BusinessBaseModel sees this record under its company.
 */
package com.sollazo.imanage.company.model;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 公司Claim allocation model
 */
@Root(name = "record")
public class ClnClaimAllocInfo extends BusinessBaseModel {

    /**
     * Java serialization compares this value when reading an object back, so changing it makes
     * instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = 3099031041305216301L;
    /** Claim Allocation Id */
    @Element(name = "claimAllocationId", required = false)
    private String _claimAllocationId;
    
    /** 公司Id */
    @Element(name = "companyId", required = false)
    private String _companyId;
    
    /** 公司名称 */
    @Element(name = "companyName", required = false)
    private String _companyName;
    
    /** Approval状态 */
    @Element(name = "approvalStatus", required = false)
    private String _approvalStatus;
    
    /** 是否当前Sales Rep */
    @Element(name = "isCurrentSalesRep", required = false)
    private String _isCurrentSalesRep;

    /** Previous Sales Rep */
    @Element(name = "previousSalesRep", required = false)
    private String _previousSalesRep;
    
    /** 新Sales Rep */
    @Element(name = "newSalesRep", required = false)
    private String _newSalesRep;
    
    /** Description */
    @Element(name = "description", required = false)
    private String _description;
    
    /** Default Approver Group id */
    @Element(name = "defaultApproverGroupId", required = false)
    private String _defaultApproverGroupId;
    
    /** Default Approver Group */
    @Element(name = "defaultApproverGroup", required = false)
    private String _defaultApproverGroup;
    
    /** approver user ids */
    @Element(name = "approvers", required = false)
    private String _approvers;
    
    /** Allow Edit */
    @Element(name = "editAllowed", required = false)
    private String _editAllowed;
    
    /** new sales rep were changed */
    @Element(name = "isNewSalesRepEditable", required = false)
    private String _isNewSalesRepEditable;
    
    /** Submit User */
    @Element(name = "submitUser", required = false)
    private String _submitUser;
    
    /** submit Time */
    @Element(name = "submitTime", required = false)
    private String _submitTime;
    
    /** submit Comment */
    @Element(name = "submitComment", required = false)
    private String _submitComment;
    
    /** Button key */
    @Element(name = "buttonKey", required = false)
    private String _buttonKey;
    
    /** 审批记录 */
    @ElementList(name = "phaseList", required = false)
    private List<ApprovalPhase> _phaseList;
    
    /**存储默认的approval IDs 如果用户不做修改则沿用这一approvals  */
    @Element(name = "defaultIds", required = false)
    private String _defaultIds;
    
    /**操作类型 add 还是 update  */
    @Element(name = "operateType", required = false)
    private String _operateType;
    
    /** Approval 信息 */
    @Element(name = "approvalInformation", required = false)
    private ApprovalInformation _approvalInformation;
    
    /** Approval 信息 */
    @Element(name = "approvalAboutInformation", required = false)
    private ApprovalAboutInformation _approvalAboutInformation;
    
    
    /**
     * 公司名称
     * @return company name
     */
    @Override
    public String getName() {
        // Overrides the base name with the company name; it reads the same field as
        // getCompanyName, so the two always return the same value.
        return _companyName;
    }
    
    public String getClaimAllocationId() {
        return _claimAllocationId;
    }

    public void setClaimAllocationId(String claimAllocationId) {
        this._claimAllocationId = claimAllocationId;
    }

    public String getCompanyId() {
        return _companyId;
    }

    public void setCompanyId(String companyId) {
        this._companyId = companyId;
    }

    public String getCompanyName() {
        return _companyName;
    }

    public void setCompanyName(String companyName) {
        this._companyName = companyName;
    }

    public String getApprovalStatus() {
        return _approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this._approvalStatus = approvalStatus;
    }

    /**
     * The flag stays as the raw text from the XML and is never converted to a boolean, so callers
     * must compare the string themselves.
     */
    public String getIsCurrentSalesRep() {
        return _isCurrentSalesRep;
    }

    public void setIsCurrentSalesRep(String isCurrentSalesRep) {
        this._isCurrentSalesRep = isCurrentSalesRep;
    }

    public String getPreviousSalesRep() {
        return _previousSalesRep;
    }

    public void setPreviousSalesRep(String previousSalesRep) {
        this._previousSalesRep = previousSalesRep;
    }

    public String getNewSalesRep() {
        return _newSalesRep;
    }

    public void setNewSalesRep(String newSalesRep) {
        this._newSalesRep = newSalesRep;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        this._description = description;
    }

    public String getDefaultApproverGroupId() {
        return _defaultApproverGroupId;
    }

    public void setDefaultApproverGroupId(String defaultApproverGroupId) {
        this._defaultApproverGroupId = defaultApproverGroupId;
    }

    public String getDefaultApproverGroup() {
        return _defaultApproverGroup;
    }

    public void setDefaultApproverGroup(String defaultApproverGroup) {
        this._defaultApproverGroup = defaultApproverGroup;
    }

    /**
     * Approver user ids come as a single string element, not a list; any splitting into separate
     * ids is left to callers.
     */
    public String getApprovers() {
        return _approvers;
    }

    public void setApprovers(String approvers) {
        this._approvers = approvers;
    }

    /**
     * Edit permission is a raw string flag; nothing in this class reads it to block the setters.
     */
    public String getEditAllowed() {
        return _editAllowed;
    }

    public void setEditAllowed(String editAllowed) {
        this._editAllowed = editAllowed;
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

    public String getButtonKey() {
        return _buttonKey;
    }

    public void setButtonKey(String buttonKey) {
        this._buttonKey = buttonKey;
    }

    /**
     * Returns null when the response had no phaseList element, because the mapping is optional;
     * callers must check for null before iterating.
     */
    public List<ApprovalPhase> getPhaseList() {
        return _phaseList;
    }

    public void setPhaseList(List<ApprovalPhase> phaseList) {
        this._phaseList = phaseList;
    }

    /**
     * Raw string flag, separate from editAllowed; setting one never changes the other.
     */
    public String getIsNewSalesRepEditable() {
        return _isNewSalesRepEditable;
    }

    public void setIsNewSalesRepEditable(String isNewSalesRepEditable) {
        this._isNewSalesRepEditable = isNewSalesRepEditable;
    }

    /**
     * Holds the approval ids taken from the response, to be reused when the user leaves the
     * approvers unchanged; nothing in this class compares it with the approvers field.
     */
    public String getDefaultIds() {
        return _defaultIds;
    }

    public void setDefaultIds(String defaultIds) {
        this._defaultIds = defaultIds;
    }

    /**
     * Free text that the field note limits to add or update; no code here rejects other values.
     */
    public String getOperateType() {
        return _operateType;
    }

    public void setOperateType(String operateType) {
        this._operateType = operateType;
    }
    
    
    /**
     * Nested object built from the approvalInformation element; null when that element is absent.
     */
    public ApprovalInformation getApprovalInformation() {
        return _approvalInformation;
    }

    public void setApprovalInformation(ApprovalInformation approvalInformation) {
        this._approvalInformation = approvalInformation;
    }
    
    /**
     * Built from its own approvalAboutInformation element, separately from approvalInformation;
     * either one can be null while the other is set.
     */
    public ApprovalAboutInformation getApprovalAboutInformation() {
        return _approvalAboutInformation;
    }

    public void setApprovalAboutInformation(ApprovalAboutInformation approvalAboutInformation) {
        this._approvalAboutInformation = approvalAboutInformation;
    }
}
