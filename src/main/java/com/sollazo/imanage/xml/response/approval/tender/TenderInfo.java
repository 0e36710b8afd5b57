/*
 * Holds the details of one tender as Simple XML reads them from the "tender" element of a
 * TenderRecord. It has identification and request fields as plain strings, the submit details,
 * eight TenderStep children for the tender stages, the shared ApprovalInformation and a button
 * key. All elements are optional, so anything the reply omits stays null, including whole stage
 * objects. TenderResponse reads the submit fields, approval information and button key from here.
 * The setters only store values.
 */
package com.sollazo.imanage.xml.response.approval.tender;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The "record" root name is overridden where this class is used as a field; TenderRecord maps it
 * under "tender".
 */
@Root(name = "record")
public class TenderInfo extends BusinessBaseModel {

    /**
     * Each required = false lets Simple leave the field null when its element is missing, instead
     * of rejecting the whole reply.
     */
    @Element(name = "name", required = false)
    private String _name;

    @Element(name = "id", required = false)
    private String _id;

    @Element(name = "tenderNature", required = false)
    private String _tenderNature;

    /**
     * requestForGenre and requestFor are separate elements, and nothing here links or checks one
     * against the other. The same holds for predecessorTypeGenre and predecessorType.
     */
    @Element(name = "requestForGenre", required = false)
    private String _requestForGenre;

    @Element(name = "requestFor", required = false)
    private String _requestFor;

    @Element(name = "predecessorTypeGenre", required = false)
    private String _predecessorTypeGenre;

    @Element(name = "predecessorType", required = false)
    private String _predecessorType;

    @Element(name = "opportunityStrategy", required = false)
    private String _opportunityStrategy;

    @Element(name = "projectActivity", required = false)
    private String _projectActivity;

    @Element(name = "purchaseRequest", required = false)
    private String _purchaseRequest;

    @Element(name = "purpose", required = false)
    private String _purpose;

    /**
     * The tender reply is read with the singular element name responsiblePerson, while
     * SupplierOpportunityInfo reads responsiblePersons. Each name must match its reply's XML
     * exactly, or the field silently stays null.
     */
    @Element(name = "responsiblePerson", required = false)
    private String _responsiblePerson;

    @Element(name = "responsibleGroups", required = false)
    private String _responsibleGroups;

    @Element(name = "tenderItem", required = false)
    private String _tenderItem;

    /**
     * This is a plain string, and nothing here ties it to whether the reverseAuction stage below
     * is present; the two are read independently.
     */
    @Element(name = "reverseAuctionSelect", required = false)
    private String _reverseAuctionSelect;

    /**
     * These three submit fields feed TenderResponse.getSubmitUser, getSubmitTime and
     * getSubmitComment.
     */
    @Element(name = "submitUser", required = false)
    private String _submitUser;

    @Element(name = "submitTime", required = false)
    private String _submitTime;

    @Element(name = "submitComment", required = false)
    private String _submitComment;

    @Element(name = "documentPreparation", required = false)
    private TenderStep _documentPreparation;

    @Element(name = "issuingToSuppliers", required = false)
    private TenderStep _issuingToSuppliers;

    @Element(name = "responsesFromSuppliers", required = false)
    private TenderStep _responsesFromSuppliers;

    @Element(name = "supplierCommitQuotation", required = false)
    private TenderStep _supplierCommitQuotation;

    /**
     * Simple matches elements by name, so the declaration order of these stage fields does not
     * affect parsing, and a reply may list the stages in any order.
     */
    @Element(name = "evaluation", required = false)
    private TenderStep _evaluation;

    @Element(name = "reverseAuction", required = false)
    private TenderStep _reverseAuction;

    @Element(name = "finalSelection", required = false)
    private TenderStep _finalSelection;

    @Element(name = "announcement", required = false)
    private TenderStep _announcement;

    /**
     * TenderResponse.getApprovalInformation returns this object unchanged when both the record and
     * this info exist.
     */
    @Element(name = "approvalInformation", required = false)
    private ApprovalInformation _approvalInformation;

    /**
     * TenderResponse.getBottonKey returns this value, or "" when this whole info object is
     * missing.
     */
    @Element(name = "buttonKey", required = false)
    private String _buttonKey;

    /**
     * Supplies BusinessBaseModel's name from the tender's own name element.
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

    public String getTenderNature() {
        return _tenderNature;
    }

    public void setTenderNature(String tenderNature) {
        _tenderNature = tenderNature;
    }

    public String getRequestForGenre() {
        return _requestForGenre;
    }

    public void setRequestForGenre(String requestForGenre) {
        _requestForGenre = requestForGenre;
    }

    public String getRequestFor() {
        return _requestFor;
    }

    public void setRequestFor(String requestFor) {
        _requestFor = requestFor;
    }

    public String getPredecessorTypeGenre() {
        return _predecessorTypeGenre;
    }

    public void setPredecessorTypeGenre(String predecessorTypeGenre) {
        _predecessorTypeGenre = predecessorTypeGenre;
    }

    public String getPredecessorType() {
        return _predecessorType;
    }

    public void setPredecessorType(String predecessorType) {
        _predecessorType = predecessorType;
    }

    public String getOpportunityStrategy() {
        return _opportunityStrategy;
    }

    public void setOpportunityStrategy(String opportunityStrategy) {
        _opportunityStrategy = opportunityStrategy;
    }

    public String getProjectActivity() {
        return _projectActivity;
    }

    public void setProjectActivity(String projectActivity) {
        _projectActivity = projectActivity;
    }

    public String getPurchaseRequest() {
        return _purchaseRequest;
    }

    public void setPurchaseRequest(String purchaseRequest) {
        _purchaseRequest = purchaseRequest;
    }

    public String getPurpose() {
        return _purpose;
    }

    public void setPurpose(String purpose) {
        _purpose = purpose;
    }

    public String getResponsiblePerson() {
        return _responsiblePerson;
    }

    public void setResponsiblePerson(String responsiblePerson) {
        _responsiblePerson = responsiblePerson;
    }

    public String getResponsibleGroups() {
        return _responsibleGroups;
    }

    public void setResponsibleGroups(String responsibleGroups) {
        _responsibleGroups = responsibleGroups;
    }

    public String getTenderItem() {
        return _tenderItem;
    }

    public void setTenderItem(String tenderItem) {
        _tenderItem = tenderItem;
    }

    public String getReverseAuctionSelect() {
        return _reverseAuctionSelect;
    }

    public void setReverseAuctionSelect(String reverseAuctionSelect) {
        _reverseAuctionSelect = reverseAuctionSelect;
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

    /**
     * The stage getters return the stored TenderStep itself, so a caller that changes it changes
     * this tender as well.
     */
    public TenderStep getDocumentPreparation() {
        return _documentPreparation;
    }

    public void setDocumentPreparation(TenderStep documentPreparation) {
        _documentPreparation = documentPreparation;
    }

    public TenderStep getIssuingToSuppliers() {
        return _issuingToSuppliers;
    }

    public void setIssuingToSuppliers(TenderStep issuingToSuppliers) {
        _issuingToSuppliers = issuingToSuppliers;
    }

    public TenderStep getResponsesFromSuppliers() {
        return _responsesFromSuppliers;
    }

    public void setResponsesFromSuppliers(TenderStep responsesFromSuppliers) {
        _responsesFromSuppliers = responsesFromSuppliers;
    }

    public TenderStep getSupplierCommitQuotation() {
        return _supplierCommitQuotation;
    }

    public void setSupplierCommitQuotation(TenderStep supplierCommitQuotation) {
        _supplierCommitQuotation = supplierCommitQuotation;
    }

    public TenderStep getEvaluation() {
        return _evaluation;
    }

    public void setEvaluation(TenderStep evaluation) {
        _evaluation = evaluation;
    }

    public TenderStep getReverseAuction() {
        return _reverseAuction;
    }

    public void setReverseAuction(TenderStep reverseAuction) {
        _reverseAuction = reverseAuction;
    }

    public TenderStep getFinalSelection() {
        return _finalSelection;
    }

    public void setFinalSelection(TenderStep finalSelection) {
        _finalSelection = finalSelection;
    }

    public TenderStep getAnnouncement() {
        return _announcement;
    }

    public void setAnnouncement(TenderStep announcement) {
        _announcement = announcement;
    }

    public ApprovalInformation getApprovalInformation() {
        return _approvalInformation;
    }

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
