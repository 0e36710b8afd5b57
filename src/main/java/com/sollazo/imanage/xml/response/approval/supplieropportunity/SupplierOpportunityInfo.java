/*
 * Holds the fields of one supplier opportunity as Simple XML reads them from an approval reply.
 * Simple fills the underscore-prefixed fields directly through their @Element annotations, not
 * through the setters. Every element is optional, so any value the reply leaves out stays null.
 * SupplierOpportunityRecord carries one instance as its strategyInfo element, and
 * SupplierOpportunityResponse reads the submit details, button key and approval information from
 * it. The getters and setters only read and write the fields; they do no conversion or checking.
 */
package com.sollazo.imanage.xml.response.approval.supplieropportunity;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The root name "record" applies only when this class is read as a top-level document or a list
 * entry. As a child of SupplierOpportunityRecord, the element is named "strategyInfo" by that
 * field's annotation.
 */
@Root(name = "record")
public class SupplierOpportunityInfo extends BusinessBaseModel{
    
    /**
     * required = false on every field means a missing element leaves the field null instead of
     * making the whole reply fail to deserialize, so callers must treat null as "not sent".
     */
    @Element(name = "name", required = false)
    private String _name;
    
    @Element(name = "id", required = false)
    private String _id;
    
    @Element(name = "no", required = false)
    private String _no;
    
    @Element(name = "responsiblePersons", required = false)
    private String _responsiblePersons;
    
    @Element(name = "responsibleGroups", required = false)
    private String _responsibleGroups;
    
    @Element(name = "legalEntity", required = false)
    private String _legalEntity;
    
    @Element(name = "preSelection", required = false)
    private String _preSelection;
    
    @Element(name = "supplier", required = false)
    private String _supplier;
    
    @Element(name = "contacts", required = false)
    private String _contacts;
    
    @Element(name = "scheduledSD", required = false)
    private String _scheduledSD;
    
    @Element(name = "priority", required = false)
    private String _priority;
    
    @Element(name = "expectedResult", required = false)
    private String _expectedResult;
    
    @Element(name = "currency", required = false)
    private String _currency;
    
    @Element(name = "estimatedContractSignedDate", required = false)
    private String _estimatedContractSignedDate;
    
    /**
     * Amounts, dates and similar values are kept exactly as the XML text, and nothing here parses
     * them. For example, "1,000.00" and "1000" stay two different strings; any arithmetic,
     * comparison or formatting is left to the caller.
     */
    @Element(name = "contractAmount", required = false)
    private String _contractAmount;
    
    @Element(name = "cost", required = false)
    private String _cost;
    
    /**
     * The three submit fields are what SupplierOpportunityResponse returns from its own
     * getSubmitUser, getSubmitTime and getSubmitComment, after checking that the record and this
     * object exist.
     */
    @Element(name = "submitUser", required = false)
    private String _submitUser;
    
    @Element(name = "submitTime", required = false)
    private String _submitTime;
    
    @Element(name = "submitComment", required = false)
    private String _submitComment;
    
    @Element(name = "expectedResultType", required = false)
    private String _expectedResultType;
    
    /**
     * Nested element mapped to the shared ApprovalInformation type;
     * SupplierOpportunityResponse.getApprovalInformation hands this object back unchanged.
     */
    @Element(name = "approvalInformation", required = false)
    private ApprovalInformation _approvalInformation;
    
    /**
     * SupplierOpportunityResponse.getBottonKey returns this value whenever this info object is
     * present, including null when the element itself is absent.
     */
    @Element(name = "buttonKey", required = false)
    private String _buttonKey;
    
    
    /**
     * BusinessBaseModel declares getName; here it answers with the opportunity's own name element,
     * which is null when the reply omits it.
     */
    @Override
    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    public String getNo() {
        return _no;
    }

    public void setNo(String no) {
        _no = no;
    }

    public String getResponsiblePersons() {
        return _responsiblePersons;
    }

    public void setResponsiblePersons(String responsiblePersons) {
        _responsiblePersons = responsiblePersons;
    }

    public String getResponsibleGroups() {
        return _responsibleGroups;
    }

    public void setResponsibleGroups(String responsibleGroups) {
        _responsibleGroups = responsibleGroups;
    }

    public String getLegalEntity() {
        return _legalEntity;
    }

    public void setLegalEntity(String legalEntity) {
        _legalEntity = legalEntity;
    }

    public String getPreSelection() {
        return _preSelection;
    }

    public void setPreSelection(String preSelection) {
        _preSelection = preSelection;
    }

    public String getSupplier() {
        return _supplier;
    }

    public void setSupplier(String supplier) {
        _supplier = supplier;
    }

    public String getContacts() {
        return _contacts;
    }

    public void setContacts(String contacts) {
        _contacts = contacts;
    }

    public String getScheduledSD() {
        return _scheduledSD;
    }

    public void setScheduledSD(String scheduledSD) {
        _scheduledSD = scheduledSD;
    }

    public String getPriority() {
        return _priority;
    }

    public void setPriority(String priority) {
        _priority = priority;
    }

    public String getExpectedResult() {
        return _expectedResult;
    }

    public void setExpectedResult(String expectedResult) {
        _expectedResult = expectedResult;
    }

    public String getCurrency() {
        return _currency;
    }

    public void setCurrency(String currency) {
        _currency = currency;
    }

    public String getEstimatedContractSignedDate() {
        return _estimatedContractSignedDate;
    }

    public void setEstimatedContractSignedDate(String estimatedContractSignedDate) {
        _estimatedContractSignedDate = estimatedContractSignedDate;
    }

    public String getContractAmount() {
        return _contractAmount;
    }

    public void setContractAmount(String contractAmount) {
        _contractAmount = contractAmount;
    }

    public String getCost() {
        return _cost;
    }

    public void setCost(String cost) {
        _cost = cost;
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

    public String getExpectedResultType() {
        return _expectedResultType;
    }

    public void setExpectedResultType(String expectedResultType) {
        _expectedResultType = expectedResultType;
    }

    public ApprovalInformation getApprovalInformation() {
        return _approvalInformation;
    }

    /**
     * Stores the given reference itself, so later changes made to that ApprovalInformation object
     * are seen through this record too.
     */
    public void setApprovalInformation(ApprovalInformation information) {
        _approvalInformation = information;
    }

    public String getButtonKey() {
        return _buttonKey;
    }

    public void setButtonKey(String buttonKey) {
        _buttonKey = buttonKey;
    }
}
