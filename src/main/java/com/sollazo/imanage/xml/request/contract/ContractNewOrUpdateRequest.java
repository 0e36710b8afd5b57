/*
 * Carries the full contract form for a create or update call: twenty-eight optional string
 * elements plus an optional <sections> list of Section objects, all under a <reqValue> root and
 * added to the fields XmlListRequest provides. Simple XML reads and writes the annotated fields
 * directly, so the accessors serve only application code. A field left null is omitted from the
 * output, while an empty string is written as an empty element. Every amount, date, id and flag is
 * kept as text, so parsing, formatting and cross-field checks must happen before the values reach
 * this object or on the receiving side.
 */
package com.sollazo.imanage.xml.request.contract;

import com.sollazo.imanage.xml.request.XmlListRequest;
import com.sollazo.imanage.xml.response.section.Section;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

// ////////////////////////合同新建或修改/////////////////////
@Root(name = "reqValue")
public class ContractNewOrUpdateRequest extends XmlListRequest {
    @Element(name = "quotationType", required = false)
    private String _quotationType;

    /**
     * strategyId is optional, and the class enforces no rule about when it must be present; that
     * choice is left to the caller.
     */
    @Element(name = "strategyId", required = false)
    private String _strategyId;

    @Element(name = "strategyName", required = false)
    private String _strategyName;

    /**
     * strategyNo and strategyName are independent of strategyId; nothing here checks that they are
     * unique or that they match each other.
     */
    @Element(name = "strategyNo", required = false)
    private String _strategyNo;

    /**
     * responsible, salesReps and respGroups each map to their own element, and each is a single
     * String, so several people or groups must be joined by the caller first.
     */
    @Element(name = "responsible", required = false)
    private String _responsible;

    @Element(name = "salesReps", required = false)
    private String _salesReps;

    @Element(name = "respGroups", required = false)
    private String _respGroups;

    @Element(name = "legalEntityId", required = false)
    private String _legalEntityId;

    /**
     * defaultApproverGroupId and approvers are independent elements; nothing here requires the
     * approvers to belong to that group.
     */
    @Element(name = "defaultApproverGroupId", required = false)
    private String _defaultApproverGroupId;

    @Element(name = "approvers", required = false)
    private String _approvers;

    /**
     * makeupDepts and assOfficers follow the same single-string pattern, and this class imposes no
     * separator.
     */
    @Element(name = "makeupDepts", required = false)
    private String _makeupDepts;

    @Element(name = "assOfficers", required = false)
    private String _assOfficers;

    /**
     * The element name is customersId, which differs from the customers tag used by the list
     * query, so values cannot be mapped by tag name alone.
     */
    @Element(name = "customersId", required = false)
    private String _customersId;

    @Element(name = "feedbacks", required = false)
    private String _feedbacks;

    /**
     * revenueTypeId and contractTypeId are id strings sent as given; no lookup or check of the id
     * happens here.
     */
    @Element(name = "revenueTypeId", required = false)
    private String _revenueTypeId;

    @Element(name = "contractTypeId", required = false)
    private String _contractTypeId;

    /**
     * dealDate, expiryDate, startDate, endDate and returnDate are five separate text elements.
     * Their order and format are never compared, so an endDate earlier than startDate passes
     * through unchanged.
     */
    @Element(name = "dealDate", required = false)
    private String _dealDate;

    @Element(name = "expiryDate", required = false)
    private String _expiryDate;

    @Element(name = "startDate", required = false)
    private String _startDate;

    @Element(name = "endDate", required = false)
    private String _endDate;

    @Element(name = "returnDate", required = false)
    private String _returnDate;

    /**
     * coverBaseId is an id string passed through verbatim.
     */
    @Element(name = "coverBaseId", required = false)
    private String _coverBaseId;

    /**
     * currencyId and contractAmount are both text, so an amount such as 1200.50 is sent exactly as
     * the characters that were set, with no rounding or locale handling.
     */
    @Element(name = "currencyId", required = false)
    private String _currencyId;

    @Element(name = "contractAmount", required = false)
    private String _contractAmount;

    /**
     * enabledTax is a String rather than a boolean, so no true/false conversion happens and the
     * exact text set is what gets written.
     */
    @Element(name = "enabledTax", required = false)
    private String _enabledTax;

    /**
     * description has no length limit here; Simple XML escapes XML special characters such as <
     * and & when it writes the text.
     */
    @Element(name = "description", required = false)
    private String _description;

    /**
     * The Java field starts with a capital E, but the element name is the lowercase
     * expectedPenalty, and only the element name reaches the XML.
     */
    @Element(name = "expectedPenalty", required = false)
    private String _ExpectedPenalty;

    /**
     * taxIds and contractTax, like enabledTax, are unparsed text, and nothing keeps them
     * consistent with one another.
     */
    @Element(name = "taxIds", required = false)
    private String _taxIds;

    @Element(name = "contractTax", required = false)
    private String _contractTax;

    @ElementList(name = "sections", required = false)
    private List<Section> _sections;

    public String getQuotationType() {
        return _quotationType;
    }

    public void setQuotationType(String quotationType) {
        // Like every setter in this class, it only stores the value, with no trimming or
        // validation; passing null removes the element from the next write.
        this._quotationType = quotationType;
    }

    /**
     * 返回strategyId
     *
     * @return strategyId
     */
    public String getStrategyId() {
        return _strategyId;
    }

    /**
     * 创建新的strategyId
     *
     * @param strategyId
     */
    public void setStrategyId(String strategyId) {
        // Setting null here leaves the request with no strategyId element at all, rather than an
        // empty one.
        this._strategyId = strategyId;
    }

    /**
     * 返回strategyName
     *
     * @return strategyName
     */
    public String getStrategyName() {
        return _strategyName;
    }

    /**
     * 创建新的strategyName
     *
     * @param strategyName
     */
    public void setStrategyName(String strategyName) {
        this._strategyName = strategyName;
    }

    /**
     * 返回strategyNo
     *
     * @return strategyNo
     */
    public String getStrategyNo() {
        return _strategyNo;
    }

    /**
     * 创建新的strategyNo
     *
     * @param strategyNo
     */
    public void setStrategyNo(String strategyNo) {
        this._strategyNo = strategyNo;
    }

    /**
     * 返回responsible
     *
     * @return responsible
     */
    public String getResponsible() {
        return _responsible;
    }

    /**
     * 创建新的responsible
     *
     * @param responsible
     */
    public void setResponsible(String responsible) {
        this._responsible = responsible;
    }

    /**
     * 返回salesReps
     *
     * @return salesReps
     */
    public String getSalesReps() {
        return _salesReps;
    }

    /**
     * 创建新的salesReps
     *
     * @param salesReps
     */
    public void setSalesReps(String salesReps) {
        this._salesReps = salesReps;
    }

    /**
     * 返回respGroups
     *
     * @return respGroups
     */
    public String getRespGroups() {
        return _respGroups;
    }

    /**
     * 创建新的respGroups
     *
     * @param respGroups
     */
    public void setRespGroups(String respGroups) {
        this._respGroups = respGroups;
    }

    /**
     * 返回legalEntityId
     *
     * @return legalEntityId
     */
    public String getLegalEntityId() {
        return _legalEntityId;
    }

    /**
     * 创建新的legalEntityId
     *
     * @param legalEntityId
     */
    public void setLegalEntityId(String legalEntityId) {
        this._legalEntityId = legalEntityId;
    }

    /**
     * 返回defaultApproverGroupId
     *
     * @return defaultApproverGroupId
     */
    public String getDefaultApproverGroupId() {
        return _defaultApproverGroupId;
    }

    /**
     * 创建新的defaultApproverGroupId
     *
     * @param defaultApproverGroupId
     */
    public void setDefaultApproverGroupId(String defaultApproverGroupId) {
        this._defaultApproverGroupId = defaultApproverGroupId;
    }

    /**
     * 返回approvers
     *
     * @return approvers
     */
    public String getApprovers() {
        return _approvers;
    }

    /**
     * 创建新的approvers
     *
     * @param approvers
     */
    public void setApprovers(String approvers) {
        this._approvers = approvers;
    }

    /**
     * 返回makeupDepts
     *
     * @return makeupDepts
     */
    public String getMakeupDepts() {
        return _makeupDepts;
    }

    /**
     * 创建新的makeupDepts
     *
     * @param makeupDepts
     */
    public void setMakeupDepts(String makeupDepts) {
        this._makeupDepts = makeupDepts;
    }

    /**
     * 返回assOfficers
     *
     * @return assOfficers
     */
    public String getAssOfficers() {
        return _assOfficers;
    }

    /**
     * 创建新的assOfficers
     *
     * @param assOfficers
     */
    public void setAssOfficers(String assOfficers) {
        this._assOfficers = assOfficers;
    }

    /**
     * 返回customersId
     *
     * @return customersId
     */
    public String getCustomersId() {
        return _customersId;
    }

    /**
     * 创建新的customersId
     *
     * @param customersId
     */
    public void setCustomersId(String customersId) {
        this._customersId = customersId;
    }

    /**
     * 返回feedbacks
     *
     * @return feedbacks
     */
    public String getFeedbacks() {
        return _feedbacks;
    }

    /**
     * 创建新的feedbacks
     *
     * @param feedbacks
     */
    public void setFeedbacks(String feedbacks) {
        this._feedbacks = feedbacks;
    }

    /**
     * 返回revenueTypeId
     *
     * @return revenueTypeId
     */
    public String getRevenueTypeId() {
        return _revenueTypeId;
    }

    /**
     * 创建新的revenueTypeId
     *
     * @param revenueTypeId
     */
    public void setRevenueTypeId(String revenueTypeId) {
        this._revenueTypeId = revenueTypeId;
    }

    /**
     * 返回contractTypeId
     *
     * @return contractTypeId
     */
    public String getContractTypeId() {
        return _contractTypeId;
    }

    /**
     * 创建新的contractTypeId
     *
     * @param contractTypeId
     */
    public void setContractTypeId(String contractTypeId) {
        this._contractTypeId = contractTypeId;
    }

    /**
     * 返回dealDate
     *
     * @return dealDate
     */
    public String getDealDate() {
        return _dealDate;
    }

    /**
     * 创建新的dealDate
     *
     * @param dealDate
     */
    public void setDealDate(String dealDate) {
        this._dealDate = dealDate;
    }

    /**
     * 返回expiryDate
     *
     * @return expiryDate
     */
    public String getExpiryDate() {
        return _expiryDate;
    }

    /**
     * 创建新的expiryDate
     *
     * @param expiryDate
     */
    public void setExpiryDate(String expiryDate) {
        this._expiryDate = expiryDate;
    }

    /**
     * 返回startDate
     *
     * @return startDate
     */
    public String getStartDate() {
        return _startDate;
    }

    /**
     * 创建新的startDate
     *
     * @param startDate
     */
    public void setStartDate(String startDate) {
        this._startDate = startDate;
    }

    /**
     * 返回endDate
     *
     * @return endDate
     */
    public String getEndDate() {
        return _endDate;
    }

    /**
     * 创建新的endDate
     *
     * @param endDate
     */
    public void setEndDate(String endDate) {
        this._endDate = endDate;
    }

    /**
     * 返回returnDate
     *
     * @return returnDate
     */
    public String getReturnDate() {
        return _returnDate;
    }

    /**
     * 创建新的returnDate
     *
     * @param returnDate
     */
    public void setReturnDate(String returnDate) {
        this._returnDate = returnDate;
    }

    /**
     * 返回coverBaseId
     *
     * @return coverBaseId
     */
    public String getCoverBaseId() {
        return _coverBaseId;
    }

    /**
     * 创建新的coverBaseId
     *
     * @param coverBaseId
     */
    public void setCoverBaseId(String coverBaseId) {
        this._coverBaseId = coverBaseId;
    }

    /**
     * 返回currencyId
     *
     * @return currencyId
     */
    public String getCurrencyId() {
        return _currencyId;
    }

    /**
     * 创建新的currencyId
     *
     * @param currencyId
     */
    public void setCurrencyId(String currencyId) {
        this._currencyId = currencyId;
    }

    /**
     * 返回contractAmount
     *
     * @return contractAmount
     */
    public String getContractAmount() {
        // Returns the raw text, so a caller that needs arithmetic must parse it and handle null
        // when the amount was never set.
        return _contractAmount;
    }

    /**
     * 创建新的contractAmount
     *
     * @param contractAmount
     */
    public void setContractAmount(String contractAmount) {
        this._contractAmount = contractAmount;
    }

    /**
     * 返回enabledTax
     *
     * @return enabledTax
     */
    public String getEnabledTax() {
        return _enabledTax;
    }

    /**
     * 创建新的enabledTax
     *
     * @param enabledTax
     */
    public void setEnabledTax(String enabledTax) {
        this._enabledTax = enabledTax;
    }

    /**
     * 返回description
     *
     * @return description
     */
    public String getDescription() {
        return _description;
    }

    /**
     * 创建新的description
     *
     * @param description
     */
    public void setDescription(String description) {
        this._description = description;
    }

    /**
     * 返回ExpectedPenalty
     *
     * @return ExpectedPenalty
     */
    public String getExpectedPenalty() {
        // The getter and setter use the ExpectedPenalty casing of the field, not the casing of the
        // XML element.
        return _ExpectedPenalty;
    }

    /**
     * 创建新的ExpectedPenalty
     *
     * @param ExpectedPenalty
     */
    public void setExpectedPenalty(String ExpectedPenalty) {
        this._ExpectedPenalty = ExpectedPenalty;
    }

    /**
     * 返回taxIds
     *
     * @return taxIds
     */
    public String getTaxIds() {
        return _taxIds;
    }

    /**
     * 设置taxIds
     *
     * @param taxIds
     */
    public void setTaxIds(String taxIds) {
        this._taxIds = taxIds;
    }

    /**
     * 返回contractTax
     *
     * @return contractTax
     */
    public String getContractTax() {
        return _contractTax;
    }

    /**
     * 设置contractTax
     *
     * @param contractTax
     */
    public void setContractTax(String contractTax) {
        this._contractTax = contractTax;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing Sections through it
     * changes what the next serialization writes.
     */
    public List<Section> getSections() {
        return _sections;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also
     * appear in this request.
     */
    public void setSections(List<Section> sections) {
        this._sections = sections;
    }
}
