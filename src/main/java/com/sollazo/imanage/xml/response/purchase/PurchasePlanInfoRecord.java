/*
 * Carries the full detail of one purchase plan as bound by Simple XML from a record element:
 * mostly raw strings, plus nested approval objects and a list of approval phases. Every element is
 * optional, so absent ones leave fields null, and no field is parsed, validated or kept consistent
 * with another. As a BusinessBaseModel it supplies getName from the plan name.
 * PurchasePlanInfoResponse reads one of these from its record element, and callers take approval
 * state from getApprovalInformation, getApprovalAboutInformation and getPhaseList.
 */
package com.sollazo.imanage.xml.response.purchase;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 采购申请详细信息
 *
 */
@Root(name="record")
public class PurchasePlanInfoRecord extends BusinessBaseModel{
	/**
	 * Nested objects bound from their own child elements; each stays null when the reply omits it,
	 * so check before reading their fields.
	 */
	@Element(name="approvalAboutInformation",required=false)
	private ApprovalAboutInformation _approvalAboutInformation;
	@Element(name="approvalInformation",required=false)
	private ApprovalInformation _approvalInformation;
	/**
	 * Approvers arrive as a single string, and nothing here splits it into separate entries.
	 */
	@Element(name="approvers",required=false)
    private String _approvers;
    @Element(name="planTypeId",required=false)
    private String _planTypeId;
    @Element(name="planType",required=false)
    private String _planType;
    /**
     * displayStatus is text for display and is not derived from any other field here.
     */
    @Element(name="displayStatus",required=false)
    private String _displayStatus;
    /**
     * productNumber and haveProduct are independent strings; nothing here checks that one agrees
     * with the other.
     */
    @Element(name="productNumber",required=false)
    private String _productNumber;
    /**
     * Permission flags such as editAllowed and enableCompareAllowed are kept as text, so callers
     * choose which strings mean allowed.
     */
    @Element(name="editAllowed",required=false)
    private String _editAllowed;
    /**
     * planId is kept as text, so any numeric use needs parsing by the caller.
     */
    @Element(name="planId",required=false)
    private String _planId;
    @Element(name="respGroups",required=false)
    private String _respGroups;
    @Element(name="submitComment",required=false)
    private String _submitComment;
    /**
     * Several values come as a name and an identifier in separate elements, such as currency and
     * currencyId or respGroups and respGroupIds; each field is set on its own and nothing keeps a
     * pair in step.
     */
    @Element(name="currency",required=false)
    private String _currency;
    @Element(name="responsible",required=false)
    private String _responsible;
    @Element(name="submitUser",required=false)
    private String _submitUser;
    @Element(name="enableCompareAllowed",required=false)
    private String _enableCompareAllowed;
    @Element(name="currencyId",required=false)
    private String _currencyId;
    /**
     * The default approver group comes both as a label and as an identifier, and either may be
     * missing on its own.
     */
    @Element(name="defaultApproverGroupId",required=false)
    private String _defaultApproverGroupId;
    @Element(name="planName",required=false)
    private String _planName;
    @Element(name="haveProduct",required=false)
    private String _haveProduct;
    @Element(name="companyGroupIds",required=false)
    private String _companyGroupIds;
    @Element(name="planStartDate",required=false)
    private String _planStartDate;
    /**
     * Kept as text like the other flags; this class does not generate or check planNo based on it.
     */
    @Element(name="planNoAutoGen",required=false)
    private String _planNoAutoGen;
    @Element(name="defaultApproverGroup",required=false)
    private String _defaultApproverGroup;
    @Element(name="enableCompare",required=false)
    private String _enableCompare;
    /**
     * Times and dates here, including the plan start, end and delivery dates, are strings with no
     * parsing or ordering check, so an end before a start is accepted.
     */
    @Element(name="submitTime",required=false)
    private String _submitTime;
    @Element(name="respGroupIds",required=false)
    private String _respGroupIds;
    @Element(name="planEndDate",required=false)
    private String _planEndDate;
    @Element(name="companyGroups",required=false)
    private String _companyGroups;
    @Element(name="requestor",required=false)
    private String _requestor;
    @Element(name="deliveryDate",required=false)
    private String _deliveryDate;
    /**
     * planNo is held exactly as received, whatever planNoAutoGen says.
     */
    @Element(name="planNo",required=false)
    private String _planNo;
    /**
     * Phases are read from a phaseList wrapper element, one ApprovalPhase per child. When the
     * wrapper is absent the field is null, not an empty list, so callers must handle both null and
     * empty.
     */
    @ElementList(name="phaseList", required=false)
    private List<ApprovalPhase> _phaseList;

    public String getEditAllowed() {
        return _editAllowed;
    }

    public void setEditAllowed(String editAllowed) {
        this._editAllowed = editAllowed;
    }

    public String getPlanId() {
        return _planId;
    }

    public void setPlanId(String planId) {
        this._planId = planId;
    }

    public String getPlanName() {
        return _planName;
    }

    public void setPlanName(String planName) {
        this._planName = planName;
    }

    public String getPlanNo() {
        return _planNo;
    }

    public void setPlanNo(String planNo) {
        this._planNo = planNo;
    }

    public String getPlanNoAutoGen() {
        return _planNoAutoGen;
    }

    public void setPlanNoAutoGen(String planNoAutoGen) {
        this._planNoAutoGen = planNoAutoGen;
    }

    public String getHaveProduct() {
        return _haveProduct;
    }

    public void setHaveProduct(String haveProduct) {
        this._haveProduct = haveProduct;
    }

    public String getProductNumber() {
        return _productNumber;
    }

    public void setProductNumber(String productNumber) {
        this._productNumber = productNumber;
    }

    public String getDisplayStatus() {
        return _displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this._displayStatus = displayStatus;
    }

    public String getPlanType() {
        return _planType;
    }

    public void setPlanType(String planType) {
        this._planType = planType;
    }

    public String getPlanTypeId() {
        return _planTypeId;
    }

    public void setPlanTypeId(String planTypeId) {
        this._planTypeId = planTypeId;
    }

    public String getCurrency() {
        return _currency;
    }

    public void setCurrency(String currency) {
        this._currency = currency;
    }

    public String getCurrencyId() {
        return _currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this._currencyId = currencyId;
    }

    public String getRequestor() {
        return _requestor;
    }

    public void setRequestor(String requestor) {
        this._requestor = requestor;
    }

    public String getCompanyGroups() {
        return _companyGroups;
    }

    public void setCompanyGroups(String companyGroups) {
        this._companyGroups = companyGroups;
    }

    public String getCompanyGroupIds() {
        return _companyGroupIds;
    }

    public void setCompanyGroupIds(String companyGroupIds) {
        this._companyGroupIds = companyGroupIds;
    }

    public String getResponsible() {
        return _responsible;
    }

    public void setResponsible(String responsible) {
        this._responsible = responsible;
    }

    public String getRespGroups() {
        return _respGroups;
    }

    public void setRespGroups(String respGroups) {
        this._respGroups = respGroups;
    }

    public String getRespGroupIds() {
        return _respGroupIds;
    }

    public void setRespGroupIds(String respGroupIds) {
        this._respGroupIds = respGroupIds;
    }

    public String getPlanStartDate() {
        return _planStartDate;
    }

    public void setPlanStartDate(String planStartDate) {
        this._planStartDate = planStartDate;
    }

    public String getPlanEndDate() {
        return _planEndDate;
    }

    public void setPlanEndDate(String planEndDate) {
        this._planEndDate = planEndDate;
    }

    public String getDeliveryDate() {
        return _deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this._deliveryDate = deliveryDate;
    }

    public String getEnableCompare() {
        return _enableCompare;
    }

    public void setEnableCompare(String enableCompare) {
        this._enableCompare = enableCompare;
    }

    public String getEnableCompareAllowed() {
        return _enableCompareAllowed;
    }

    public void setEnableCompareAllowed(String enableCompareAllowed) {
        this._enableCompareAllowed = enableCompareAllowed;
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

    public String getApprovers() {
        return _approvers;
    }

    public void setApprovers(String approvers) {
        this._approvers = approvers;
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

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this record.
     */
    public List<ApprovalPhase> getPhaseList() {
        return _phaseList;
    }

    /**
     * Stores the given reference without copying, so a later change to the caller's list also
     * changes this record's phases.
     */
    public void setPhaseList(List<ApprovalPhase> phaseList) {
        this._phaseList = phaseList;
    }

	/**
	 * Returns the nested object parsed from approvalInformation, or null when that element was
	 * absent.
	 */
	public ApprovalInformation getApprovalInformation() {
		return _approvalInformation;
	}

	public void setApprovalInformation(ApprovalInformation _approvalInformation) {
		this._approvalInformation = _approvalInformation;
	}

	public ApprovalAboutInformation getApprovalAboutInformation() {
		return _approvalAboutInformation;
	}

	/**
	 * Replaces the nested approval-about object; passing null clears it.
	 */
	public void setApprovalAboutInformation(
			ApprovalAboutInformation _approvalAboutInformation) {
		this._approvalAboutInformation = _approvalAboutInformation;
	}

	/**
	 * BusinessBaseModel's name for a purchase plan is its plan name, so this returns null whenever
	 * planName was absent from the reply.
	 */
	@Override
	public String getName() {
		return this._planName;
	}
}
