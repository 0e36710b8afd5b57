/*
 * Maps one <record> element that describes a strategy onto many optional fields, almost all kept
 * as raw element text, plus a nested ApprovalAboutInformation and a list of Section. Simple XML
 * fills the fields straight from their annotations, so the getters and setters serve only callers,
 * and none of them parses, validates or keeps related fields in step. getName() links the record
 * to BusinessBaseModel by returning the strategyName text. Any element may be absent, which leaves
 * its field null, while an unmapped child element fails the read under Simple's default strict
 * mode.
 */
package com.sollazo.imanage.xml.response.strategy;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.section.Section;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class StrategyInfoRecord extends BusinessBaseModel {
    /**
     * The ID and the name are separate elements, and getName() returns the name, so two records
     * with the same strategyName give equal getName() results even when their IDs differ.
     */
    @Element(name = "strategyId", required = false)
    private String _strategyId;

    @Element(name = "strategyName", required = false)
    private String _strategyName;

    @Element(name = "description", required = false)
    private String _description;

    @Element(name = "displayStatus", required = false)
    private String _displayStatus;

    /**
     * strategyNoType, strategyNoMsandatory and strategyNo are three separate texts; nothing here
     * checks strategyNo against the other two, so the number can be missing or empty whatever
     * those flags hold.
     */
    @Element(name = "strategyNoType", required = false)
    private String _strategyNoType;

    @Element(name = "strategyNoMsandatory", required = false)
    private String _strategyNoMsandatory;

    @Element(name = "strategyNo", required = false)
    private String _strategyNo;

    @Element(name = "respToTender", required = false)
    private String _respToTender;

    /**
     * Elements with plural names, such as respGroups and respGroupIds or salesReps, are each held
     * as one String; this class never splits them or checks that names and IDs line up one for
     * one, so that work falls to the caller.
     */
    @Element(name = "responsible", required = false)
    private String _responsible;

    @Element(name = "respGroups", required = false)
    private String _respGroups;

    @Element(name = "respGroupIds", required = false)
    private String _respGroupIds;

    @Element(name = "salesReps", required = false)
    private String _salesReps;

    /**
     * Name and ID pairs such as legalEntityId and legalEntity come from separate elements and have
     * separate setters; changing one never updates the other, so code that edits a record has to
     * set both to keep them matched.
     */
    @Element(name = "legalEntityId", required = false)
    private String _legalEntityId;

    @Element(name = "legalEntity", required = false)
    private String _legalEntity;

    /**
     * A flag held as text, and null when the element is absent, so callers have to decide for
     * themselves how null compares with an explicit value.
     */
    @Element(name = "legalEntityRequired", required = false)
    private String _legalEntityRequired;

    /**
     * The default approver group arrives as both an ID and a name; approvers below is a separate
     * text that is not derived from either of them.
     */
    @Element(name = "defaultApproverGroupId", required = false)
    private String _defaultApproverGroupId;

    @Element(name = "defaultApproverGroup", required = false)
    private String _defaultApproverGroup;

    @Element(name = "approvers", required = false)
    private String _approvers;

    /**
     * The department names and their IDs are two independent strings, like the other name and ID
     * lists, with no count or order check between them.
     */
    @Element(name = "makeupDepts", required = false)
    private String _makeupDepts;

    @Element(name = "makeupDeptIds", required = false)
    private String _makeupDeptIds;

    @Element(name = "assOfficers", required = false)
    private String _assOfficers;

    /**
     * The accessors follow the element name exactly, so the ID text is read through
     * getCustomersId(), not through a name built like getProductIds().
     */
    @Element(name = "customers", required = false)
    private String _customers;

    @Element(name = "customersId", required = false)
    private String _customersId;

    @Element(name = "feedbacks", required = false)
    private String _feedbacks;

    /**
     * Pairs with revenueTypeId, which is declared further down; field order has no effect on
     * reading, because Simple matches elements by name.
     */
    @Element(name = "revenueTypeName", required = false)
    private String _revenueTypeName;

    @Element(name = "isShowRevenueTypeName", required = false)
    private String _isShowRevenueTypeName;

    /**
     * numOfProduct is read independently of products and productIds and is never recomputed from
     * them; Integer.parseInt on it throws NumberFormatException when the element was absent and
     * the value is null.
     */
    @Element(name = "products", required = false)
    private String _products;

    @Element(name = "productIds", required = false)
    private String _productIds;

    @Element(name = "numOfProduct", required = false)
    private String _numOfProduct;

    /**
     * Dates are stored in whatever text form the server sends; no parsing or time-zone handling
     * happens here, and finishDate further down is never checked against this value.
     */
    @Element(name = "startDate", required = false)
    private String _startDate;

    /**
     * priority and priorityId are filled separately, so a record can carry one without the other.
     */
    @Element(name = "priority", required = false)
    private String _priority;

    @Element(name = "priorityId", required = false)
    private String _priorityId;

    /**
     * Permission flags are only carried here, not enforced; the code that reads editAllowed and
     * deleteAllowed decides what null or an unexpected value means.
     */
    @Element(name = "editAllowed", required = false)
    private String _editAllowed;

    @Element(name = "deleteAllowed", required = false)
    private String _deleteAllowed;

    @Element(name = "dealPricingType", required = false)
    private String _dealPricingType;

    /**
     * Like the other flags, isRevenueClass, extendEditAllowed and allowUpdateConfidence are plain
     * text; expectedType and dealPricingType are stored the same way, with no fixed set of allowed
     * values checked.
     */
    @Element(name = "isRevenueClass", required = false)
    private String _isRevenueClass;

    @Element(name = "extendEditAllowed", required = false)
    private String _extendEditAllowed;

    @Element(name = "expectedType", required = false)
    private String _expectedType;

    @Element(name = "isMainCoseBaseContractPrc", required = false)
    private String _isMainCoseBaseContractPrc;

    @Element(name = "allowUpdateConfidence", required = false)
    private String _allowUpdateConfidence;

    @Element(name = "finishDate", required = false)
    private String _finishDate;

    /**
     * currencyId and currency are the only currency data on the record; the cost and amount fields
     * below carry no unit of their own.
     */
    @Element(name = "currencyId", required = false)
    private String _currencyId;

    @Element(name = "currency", required = false)
    private String _currency;

    /**
     * Money values stay as text with the server's formatting, so any sum or comparison needs
     * parsing first, and a null for each missing element must be handled.
     */
    @Element(name = "opportunityCost", required = false)
    private String _opportunityCost;

    @Element(name = "approvalBudget", required = false)
    private String _approvalBudget;

    @Element(name = "actualCost", required = false)
    private String _actualCost;

    @Element(name = "expectedContractSignedDate", required = false)
    private String _expectedContractSignedDate;

    /**
     * Each figure is read on its own, and nothing here derives one from another, so
     * setContractCost("80") leaves a received contractGrossProfit of "20" and its grossProfitRate
     * unchanged.
     */
    @Element(name = "contractAmount", required = false)
    private String _contractAmount;

    @Element(name = "contractCost", required = false)
    private String _contractCost;

    @Element(name = "contractGrossProfit", required = false)
    private String _contractGrossProfit;

    @Element(name = "grossProfitRate", required = false)
    private String _grossProfitRate;

    /**
     * The expected order date and cost are independent of the contract fields above; both are
     * plain text with no range or format checks.
     */
    @Element(name = "expectedOrderSignedDate", required = false)
    private String _expectedOrderSignedDate;

    @Element(name = "expectedOrderCost", required = false)
    private String _expectedOrderCost;

    /**
     * orderCost and orderGrossProfit are likewise never recalculated from each other.
     */
    @Element(name = "orderCost", required = false)
    private String _orderCost;

    @Element(name = "orderGrossProfit", required = false)
    private String _orderGrossProfit;

    /**
     * The improvement fields from here to imprvToLevel are independent texts; imprvFromLevel and
     * imprvToLevel are never compared, so nothing requires one to come before the other.
     */
    @Element(name = "expectedImprovementFD", required = false)
    private String _expectedImprovementFD;

    @Element(name = "imprvMeasureType", required = false)
    private String _imprvMeasureType;

    @Element(name = "improvementMeasuredBy", required = false)
    private String _improvementMeasuredBy;

    @Element(name = "revenueTypeId", required = false)
    private String _revenueTypeId;

    @Element(name = "imprvTarget", required = false)
    private String _imprvTarget;

    @Element(name = "imprvType", required = false)
    private String _imprvType;

    @Element(name = "imprvRate", required = false)
    private String _imprvRate;

    @Element(name = "imprvFromLevel", required = false)
    private String _imprvFromLevel;

    @Element(name = "imprvToLevel", required = false)
    private String _imprvToLevel;

    /**
     * Stored like every other element, null when absent and otherwise exactly the received text.
     */
    @Element(name = "expectedSurveyResult", required = false)
    private String _expectedSurveyResult;

    /**
     * successPOC and pocBys are read separately, with no link enforced between them.
     */
    @Element(name = "successPOC", required = false)
    private String _successPOC;

    @Element(name = "pocBys", required = false)
    private String _pocBys;

    /**
     * coverBase and coverBaseId form another name and ID pair that the setters never keep in sync.
     */
    @Element(name = "coverBase", required = false)
    private String _coverBase;

    @Element(name = "coverBaseId", required = false)
    private String _coverBaseId;

    /**
     * The measure fields from here on, both sales and client ones, each come as a text plus an ID
     * text, and every one of them may be missing on its own.
     */
    @Element(name = "salesProgressMeasure", required = false)
    private String _salesProgressMeasure;

    @Element(name = "salesProgressMeasureId", required = false)
    private String _salesProgressMeasureId;

    @Element(name = "salesTenderProgressMeasure", required = false)
    private String _salesTenderProgressMeasure;

    @Element(name = "salesTenderProgressMeasureId", required = false)
    private String _salesTenderProgressMeasureId;

    /**
     * A nested element built from ApprovalAboutInformation's own annotations, so its strict rules
     * and optional elements apply inside it; when the element is absent the field is null.
     */
    @Element(name = "approvalAboutInformation", required = false)
    private ApprovalAboutInformation _approvalAboutInformation;

    /**
     * Read from a wrapping <sections> element, with each child built as a Section; without that
     * element the list is null, not empty.
     */
    @ElementList(name = "sections", required = false)
    private List<Section> _sections;

    @Element(name = "clientTenderProgressMeasure", required = false)
    private String _clientTenderProgressMeasure;

    @Element(name = "clientTenderProgressMeasureId", required = false)
    private String _clientTenderProgressMeasureId;

    @Element(name = "clientProgressMeasure", required = false)
    private String _clientProgressMeasure;

    @Element(name = "clientProgressMeasureId", required = false)
    private String _clientProgressMeasureId;

    @Element(name = "salesStatusMeasure", required = false)
    private String _salesStatusMeasure;

    @Element(name = "salesStatusMeasureId", required = false)
    private String _salesStatusMeasureId;

    /**
     * feasibility and feasibilityId close the record's name and ID pairs.
     */
    @Element(name = "feasibility", required = false)
    private String _feasibility;

    @Element(name = "feasibilityId", required = false)
    private String _feasibilityId;

    /**
     * The accessors below only return or assign their field; none of them trims, parses or rejects
     * input, so a setter accepts null or an empty string alike.
     */
    public String getStrategyId() {
        return _strategyId;
    }

    public void setStrategyId(String strategyId) {
        this._strategyId = strategyId;
    }

    public String getStrategyName() {
        return _strategyName;
    }

    public void setStrategyName(String strategyName) {
        this._strategyName = strategyName;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        this._description = description;
    }

    public String getDisplayStatus() {
        return _displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this._displayStatus = displayStatus;
    }

    public String getStrategyNoType() {
        return _strategyNoType;
    }

    public void setStrategyNoType(String strategyNoType) {
        this._strategyNoType = strategyNoType;
    }

    public String getStrategyNoMsandatory() {
        return _strategyNoMsandatory;
    }

    public void setStrategyNoMsandatory(String strategyNoMsandatory) {
        this._strategyNoMsandatory = strategyNoMsandatory;
    }

    public String getStrategyNo() {
        return _strategyNo;
    }

    public void setStrategyNo(String strategyNo) {
        this._strategyNo = strategyNo;
    }

    public String getRespToTender() {
        return _respToTender;
    }

    public void setRespToTender(String respToTender) {
        this._respToTender = respToTender;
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

    public String getSalesReps() {
        return _salesReps;
    }

    public void setSalesReps(String salesReps) {
        this._salesReps = salesReps;
    }

    public String getLegalEntityId() {
        return _legalEntityId;
    }

    public void setLegalEntityId(String legalEntityId) {
        this._legalEntityId = legalEntityId;
    }

    public String getLegalEntity() {
        return _legalEntity;
    }

    public void setLegalEntity(String legalEntity) {
        this._legalEntity = legalEntity;
    }

    /**
     * Returns the raw text, so a caller's boolean test has to cover null as well as any variation
     * in case.
     */
    public String getLegalEntityRequired() {
        return _legalEntityRequired;
    }

    public void setLegalEntityRequired(String legalEntityRequired) {
        this._legalEntityRequired = legalEntityRequired;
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

    public String getApprovers() {
        return _approvers;
    }

    public void setApprovers(String approvers) {
        this._approvers = approvers;
    }

    public String getMakeupDepts() {
        return _makeupDepts;
    }

    public void setMakeupDepts(String makeupDepts) {
        this._makeupDepts = makeupDepts;
    }

    public String getMakeupDeptIds() {
        return _makeupDeptIds;
    }

    public void setMakeupDeptIds(String makeupDeptIds) {
        this._makeupDeptIds = makeupDeptIds;
    }

    public String getAssOfficers() {
        return _assOfficers;
    }

    public void setAssOfficers(String assOfficers) {
        this._assOfficers = assOfficers;
    }

    public String getCustomers() {
        return _customers;
    }

    public void setCustomers(String customers) {
        this._customers = customers;
    }

    public String getCustomersId() {
        return _customersId;
    }

    public void setCustomersId(String customersId) {
        this._customersId = customersId;
    }

    public String getFeedbacks() {
        return _feedbacks;
    }

    public void setFeedbacks(String feedbacks) {
        this._feedbacks = feedbacks;
    }

    public String getRevenueTypeName() {
        return _revenueTypeName;
    }

    public void setRevenueTypeName(String revenueTypeName) {
        this._revenueTypeName = revenueTypeName;
    }

    public String getProducts() {
        return _products;
    }

    public void setProducts(String products) {
        this._products = products;
    }

    public String getProductIds() {
        return _productIds;
    }

    public void setProductIds(String productIds) {
        this._productIds = productIds;
    }

    /**
     * Returns text, not a number; it is never recomputed when products or productIds change.
     */
    public String getNumOfProduct() {
        return _numOfProduct;
    }

    public void setNumOfProduct(String numOfProduct) {
        this._numOfProduct = numOfProduct;
    }

    public String getStartDate() {
        return _startDate;
    }

    public void setStartDate(String startDate) {
        this._startDate = startDate;
    }

    public String getPriority() {
        return _priority;
    }

    public void setPriority(String priority) {
        this._priority = priority;
    }

    public String getPriorityId() {
        return _priorityId;
    }

    public void setPriorityId(String priorityId) {
        this._priorityId = priorityId;
    }

    public String getEditAllowed() {
        return _editAllowed;
    }

    public void setEditAllowed(String editAllowed) {
        this._editAllowed = editAllowed;
    }

    public String getDeleteAllowed() {
        return _deleteAllowed;
    }

    public void setDeleteAllowed(String deleteAllowed) {
        this._deleteAllowed = deleteAllowed;
    }

    public String getDealPricingType() {
        return _dealPricingType;
    }

    public void setDealPricingType(String dealPricingType) {
        this._dealPricingType = dealPricingType;
    }

    public String getIsRevenueClass() {
        return _isRevenueClass;
    }

    public void setIsRevenueClass(String isRevenueClass) {
        this._isRevenueClass = isRevenueClass;
    }

    public String getExtendEditAllowed() {
        return _extendEditAllowed;
    }

    public void setExtendEditAllowed(String extendEditAllowed) {
        this._extendEditAllowed = extendEditAllowed;
    }

    public String getExpectedType() {
        return _expectedType;
    }

    public void setExpectedType(String expectedType) {
        this._expectedType = expectedType;
    }

    public String getIsMainCoseBaseContractPrc() {
        return _isMainCoseBaseContractPrc;
    }

    public void setIsMainCoseBaseContractPrc(String isMainCoseBaseContractPrc) {
        this._isMainCoseBaseContractPrc = isMainCoseBaseContractPrc;
    }

    public String getAllowUpdateConfidence() {
        return _allowUpdateConfidence;
    }

    public void setAllowUpdateConfidence(String allowUpdateConfidence) {
        this._allowUpdateConfidence = allowUpdateConfidence;
    }

    public String getFinishDate() {
        return _finishDate;
    }

    public void setFinishDate(String finishDate) {
        this._finishDate = finishDate;
    }

    /**
     * Returns only what was received or last set; no lookup links currencyId to currency.
     */
    public String getCurrencyId() {
        return _currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this._currencyId = currencyId;
    }

    public String getCurrency() {
        return _currency;
    }

    public void setCurrency(String currency) {
        this._currency = currency;
    }

    public String getOpportunityCost() {
        return _opportunityCost;
    }

    public void setOpportunityCost(String opportunityCost) {
        this._opportunityCost = opportunityCost;
    }

    public String getApprovalBudget() {
        return _approvalBudget;
    }

    public void setApprovalBudget(String approvalBudget) {
        this._approvalBudget = approvalBudget;
    }

    public String getActualCost() {
        return _actualCost;
    }

    public void setActualCost(String actualCost) {
        this._actualCost = actualCost;
    }

    public String getExpectedContractSignedDate() {
        return _expectedContractSignedDate;
    }

    public void setExpectedContractSignedDate(String expectedContractSignedDate) {
        this._expectedContractSignedDate = expectedContractSignedDate;
    }

    public String getContractAmount() {
        return _contractAmount;
    }

    public void setContractAmount(String contractAmount) {
        this._contractAmount = contractAmount;
    }

    public String getContractCost() {
        return _contractCost;
    }

    public void setContractCost(String contractCost) {
        this._contractCost = contractCost;
    }

    public String getContractGrossProfit() {
        return _contractGrossProfit;
    }

    public void setContractGrossProfit(String contractGrossProfit) {
        this._contractGrossProfit = contractGrossProfit;
    }

    /**
     * Returns the rate as received; it is never recomputed after setContractAmount or
     * setContractCost.
     */
    public String getGrossProfitRate() {
        return _grossProfitRate;
    }

    public void setGrossProfitRate(String grossProfitRate) {
        this._grossProfitRate = grossProfitRate;
    }

    public String getExpectedOrderSignedDate() {
        return _expectedOrderSignedDate;
    }

    public void setExpectedOrderSignedDate(String expectedOrderSignedDate) {
        this._expectedOrderSignedDate = expectedOrderSignedDate;
    }

    public String getExpectedOrderCost() {
        return _expectedOrderCost;
    }

    public void setExpectedOrderCost(String expectedOrderCost) {
        this._expectedOrderCost = expectedOrderCost;
    }

    public String getOrderCost() {
        return _orderCost;
    }

    public void setOrderCost(String orderCost) {
        this._orderCost = orderCost;
    }

    public String getOrderGrossProfit() {
        return _orderGrossProfit;
    }

    public void setOrderGrossProfit(String orderGrossProfit) {
        this._orderGrossProfit = orderGrossProfit;
    }

    public String getExpectedImprovementFD() {
        return _expectedImprovementFD;
    }

    public void setExpectedImprovementFD(String expectedImprovementFD) {
        this._expectedImprovementFD = expectedImprovementFD;
    }

    public String getImprvMeasureType() {
        return _imprvMeasureType;
    }

    public void setImprvMeasureType(String imprvMeasureType) {
        this._imprvMeasureType = imprvMeasureType;
    }

    public String getImprovementMeasuredBy() {
        return _improvementMeasuredBy;
    }

    public void setImprovementMeasuredBy(String improvementMeasuredBy) {
        this._improvementMeasuredBy = improvementMeasuredBy;
    }

    public String getRevenueTypeId() {
        return _revenueTypeId;
    }

    public void setRevenueTypeId(String revenueTypeId) {
        this._revenueTypeId = revenueTypeId;
    }

    public String getImprvTarget() {
        return _imprvTarget;
    }

    public void setImprvTarget(String imprvTarget) {
        this._imprvTarget = imprvTarget;
    }

    public String getImprvType() {
        return _imprvType;
    }

    public void setImprvType(String imprvType) {
        this._imprvType = imprvType;
    }

    public String getImprvRate() {
        return _imprvRate;
    }

    public void setImprvRate(String imprvRate) {
        this._imprvRate = imprvRate;
    }

    public String getImprvFromLevel() {
        return _imprvFromLevel;
    }

    public void setImprvFromLevel(String imprvFromLevel) {
        this._imprvFromLevel = imprvFromLevel;
    }

    public String getImprvToLevel() {
        return _imprvToLevel;
    }

    public void setImprvToLevel(String imprvToLevel) {
        this._imprvToLevel = imprvToLevel;
    }

    public String getExpectedSurveyResult() {
        return _expectedSurveyResult;
    }

    public void setExpectedSurveyResult(String expectedSurveyResult) {
        this._expectedSurveyResult = expectedSurveyResult;
    }

    public String getSuccessPOC() {
        return _successPOC;
    }

    public void setSuccessPOC(String successPOC) {
        this._successPOC = successPOC;
    }

    public String getPocBys() {
        return _pocBys;
    }

    public void setPocBys(String pocBys) {
        this._pocBys = pocBys;
    }

    public String getCoverBase() {
        return _coverBase;
    }

    public void setCoverBase(String coverBase) {
        this._coverBase = coverBase;
    }

    public String getCoverBaseId() {
        return _coverBaseId;
    }

    public void setCoverBaseId(String coverBaseId) {
        this._coverBaseId = coverBaseId;
    }

    public String getSalesProgressMeasure() {
        return _salesProgressMeasure;
    }

    public void setSalesProgressMeasure(String salesProgressMeasure) {
        this._salesProgressMeasure = salesProgressMeasure;
    }

    public String getSalesProgressMeasureId() {
        return _salesProgressMeasureId;
    }

    public void setSalesProgressMeasureId(String salesProgressMeasureId) {
        this._salesProgressMeasureId = salesProgressMeasureId;
    }

    public String getSalesTenderProgressMeasure() {
        return _salesTenderProgressMeasure;
    }

    public void setSalesTenderProgressMeasure(String salesTenderProgressMeasure) {
        this._salesTenderProgressMeasure = salesTenderProgressMeasure;
    }

    public String getSalesTenderProgressMeasureId() {
        return _salesTenderProgressMeasureId;
    }

    public void setSalesTenderProgressMeasureId(String salesTenderProgressMeasureId) {
        this._salesTenderProgressMeasureId = salesTenderProgressMeasureId;
    }

    /**
     * Returns the nested object itself, so changes made through it change this record.
     */
    public ApprovalAboutInformation getApprovalAboutInformation() {
        return _approvalAboutInformation;
    }

    public void setApprovalAboutInformation(ApprovalAboutInformation approvalAboutInformation) {
        this._approvalAboutInformation = approvalAboutInformation;
    }

    public List<Section> getSections() {
        return _sections;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getSections().
     */
    public void setSections(List<Section> sections) {
        this._sections = sections;
    }

    public String getClientTenderProgressMeasure() {
        return _clientTenderProgressMeasure;
    }

    public void setClientTenderProgressMeasure(String clientTenderProgressMeasure) {
        this._clientTenderProgressMeasure = clientTenderProgressMeasure;
    }

    public String getClientTenderProgressMeasureId() {
        return _clientTenderProgressMeasureId;
    }

    public void setClientTenderProgressMeasureId(String clientTenderProgressMeasureId) {
        this._clientTenderProgressMeasureId = clientTenderProgressMeasureId;
    }

    public String getClientProgressMeasure() {
        return _clientProgressMeasure;
    }

    public void setClientProgressMeasure(String clientProgressMeasure) {
        this._clientProgressMeasure = clientProgressMeasure;
    }

    public String getClientProgressMeasureId() {
        return _clientProgressMeasureId;
    }

    public void setClientProgressMeasureId(String clientProgressMeasureId) {
        this._clientProgressMeasureId = clientProgressMeasureId;
    }

    public String getSalesStatusMeasure() {
        return _salesStatusMeasure;
    }

    public void setSalesStatusMeasure(String salesStatusMeasure) {
        this._salesStatusMeasure = salesStatusMeasure;
    }

    public String getSalesStatusMeasureId() {
        return _salesStatusMeasureId;
    }

    public void setSalesStatusMeasureId(String salesStatusMeasureId) {
        this._salesStatusMeasureId = salesStatusMeasureId;
    }

    public String getFeasibility() {
        return _feasibility;
    }

    public void setFeasibility(String feasibility) {
        this._feasibility = feasibility;
    }

    public String getFeasibilityId() {
        return _feasibilityId;
    }

    public void setFeasibilityId(String feasibilityId) {
        this._feasibilityId = feasibilityId;
    }

    /**
     * Returns the strategyName field directly: <strategyName>Alpha</strategyName> gives "Alpha", a
     * later setStrategyName("Beta") makes it return "Beta", and a missing element gives null.
     */
    @Override
    public String getName() {
        return this._strategyName;
    }
}
