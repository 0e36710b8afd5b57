/*
 * Binds one contract "record" element from an XML response using Simple XML annotations. The
 * values land in string fields, a nested approval-information object and a list of sections. Every
 * element is optional, so any field missing from the input stays null after parsing and its getter
 * then returns null. Values are kept as the raw text that arrived: flags, dates and amounts are
 * not parsed or checked, and nothing in the class derives one field from another.
 * ContractInfoResponse wraps one instance of this record, and the setters only replace references
 * without validation.
 */
package com.sollazo.imanage.xml.response.contract;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.section.Section;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class ContractInfoRecord extends BusinessBaseModel {
	/**
	 * Binding follows the name attribute, not the Java field, so the underscore-prefixed fields
	 * can be renamed freely, but editing a name string changes which XML element is read.
	 */
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;
	@Element(name = "deleteAllowed", required = false)
	private String _deleteAllowed;
	/**
	 * The enable flags stay as text; there is no boolean conversion here, so callers compare the
	 * string themselves and must treat null as a possible value.
	 */
	@Element(name = "enableStrategyNo", required = false)
	private String _enableStrategyNo;
	@Element(name = "enableRevenueType", required = false)
	private String _enableRevenueType;
	@Element(name = "enableContractType", required = false)
	private String _enableContractType;
	@Element(name = "enableCoverBase", required = false)
	private String _enableCoverBase;
	/**
	 * The quotation type is stored as delivered, with no check against any set of allowed values.
	 */
	@Element(name = "quotationType", required = false)
	private String _quotationType;
	/**
	 * The deal and expiry dates are plain strings; no date parsing happens, so a malformed value
	 * is accepted and returned unchanged.
	 */
	@Element(name = "dealDate", required = false)
	private String _dealDate;
	@Element(name = "expiryDate", required = false)
	private String _expiryDate;
	/**
	 * This is independent of editAllowed; setting one never changes the other in this class.
	 */
	@Element(name = "extendEditAllowed", required = false)
	private String _extendEditAllowed;
	/**
	 * The strategy id, name and number are three separate fields, and updating one leaves the
	 * others untouched, so a caller changing the strategy must set all of them.
	 */
	@Element(name = "strategyId", required = false)
	private String _strategyId;
	@Element(name = "strategyName", required = false)
	private String _strategyName;
	@Element(name = "strategyNo", required = false)
	private String _strategyNo;
	@Element(name = "strategyNoType", required = false)
	private String _strategyNoType;
	/**
	 * The element name is spelled strategyNoMsandatory and must keep that exact spelling to match
	 * the incoming element; the getter and setter carry the same spelling.
	 */
	@Element(name = "strategyNoMsandatory", required = false)
	private String _strategyNoMsandatory;
	/**
	 * The display status is held as text and is not interpreted anywhere in this class.
	 */
	@Element(name = "displayStatus", required = false)
	private String _displayStatus;
	/**
	 * The isShow flags are also strings and only record what the input said; they do not hide or
	 * clear the values they refer to.
	 */
	@Element(name = "isShowCoverBase", required = false)
	private String _isShowCoverBase;
	@Element(name = "isShowRevenueItems", required = false)
	private String _isShowRevenueItems;
	@Element(name = "isShowRevenueTypeName", required = false)
	private String _isShowRevenueTypeName;
	@Element(name = "isRevenueClass", required = false)
	private String _isRevenueClass;
	/**
	 * Free text, stored without trimming or length limits.
	 */
	@Element(name = "description", required = false)
	private String _description;
	/**
	 * Each of these people fields is a single string rather than a list, so several names arrive
	 * and stay in whatever joined form the input uses.
	 */
	@Element(name = "responsible", required = false)
	private String _responsible;
	@Element(name = "salesReps", required = false)
	private String _salesReps;
	/**
	 * The group names and group ids come from separate elements, and nothing keeps them in step,
	 * so a caller updating one must update the other.
	 */
	@Element(name = "respGroups", required = false)
	private String _respGroups;
	@Element(name = "respGroupIds", required = false)
	private String _respGroupIds;
	/**
	 * The legal entity name and its id form a pair with the same rule: each is set on its own,
	 * with no cross-check.
	 */
	@Element(name = "legalEntity", required = false)
	private String _legalEntity;
	@Element(name = "legalEntityId", required = false)
	private String _legalEntityId;
	/**
	 * The default approver group's name and id are independent fields, and either may be null
	 * while the other is present.
	 */
	@Element(name = "defaultApproverGroup", required = false)
	private String _defaultApproverGroup;
	@Element(name = "defaultApproverGroupId", required = false)
	private String _defaultApproverGroupId;
	/**
	 * Stored as one string with no id counterpart, unlike the group fields around it.
	 */
	@Element(name = "approvers", required = false)
	private String _approvers;
	/**
	 * The department names and department ids are separate strings, and their contents are not
	 * compared or split here.
	 */
	@Element(name = "makeupDepts", required = false)
	private String _makeupDepts;
	@Element(name = "makeupDeptIds", required = false)
	private String _makeupDeptIds;
	@Element(name = "assOfficers", required = false)
	private String _assOfficers;
	/**
	 * The id counterpart here is the element customersId, in singular form, and it must be spelled
	 * that way to bind.
	 */
	@Element(name = "customers", required = false)
	private String _customers;
	@Element(name = "customersId", required = false)
	private String _customersId;
	@Element(name = "feedbacks", required = false)
	private String _feedbacks;
	/**
	 * The revenue type name and id are separate, so showing the name does not require the id to be
	 * present.
	 */
	@Element(name = "revenueTypeName", required = false)
	private String _revenueTypeName;
	@Element(name = "revenueTypeId", required = false)
	private String _revenueTypeId;
	/**
	 * The contract type and its id are delivered and stored independently.
	 */
	@Element(name = "contractType", required = false)
	private String _contractType;
	@Element(name = "contractTypeId", required = false)
	private String _contractTypeId;
	/**
	 * The start, end, return and official dates are all raw strings, with no ordering check, so an
	 * end date earlier than the start date is kept as is.
	 */
	@Element(name = "startDate", required = false)
	private String _startDate;
	@Element(name = "endDate", required = false)
	private String _endDate;
	@Element(name = "returnDate", required = false)
	private String _returnDate;
	@Element(name = "officialDate", required = false)
	private String _officialDate;
	/**
	 * The cover base text and its id follow the same name and id pattern, with no link between the
	 * two fields.
	 */
	@Element(name = "coverBase", required = false)
	private String _coverBase;
	@Element(name = "coverBaseId", required = false)
	private String _coverBaseId;

	/**
	 * The currency name and id are separate; the amount fields below carry no currency of their
	 * own and are not converted.
	 */
	@Element(name = "currency", required = false)
	private String _currency;
	@Element(name = "currencyId", required = false)
	private String _currencyId;
	/**
	 * The amount is text, not a number, so no rounding, scaling or formatting is applied on the
	 * way in or out.
	 */
	@Element(name = "contractAmount", required = false)
	private String _contractAmount;
	
	/**
	 * enabledTax and contractTax are independent, so a disabled-tax flag does not clear a
	 * delivered tax value.
	 */
	@Element(name = "enabledTax", required = false)
	private String _enabledTax;
	@Element(name = "contractTax", required = false)
	private String _contractTax;
	@Element(name = "expectedRevenue", required = false)
	private String _expectedRevenue;
	/**
	 * The commission mode flag and the commission value are stored separately, and the flag does
	 * not gate the value.
	 */
	@Element(name = "isCommissionModeInContract", required = false)
	private String _isCommissionModeInContract;
	@Element(name = "commission", required = false)
	private String _commission;
	
	/**
	 * The cost-related figures are all kept as delivered strings; none is summed or compared here.
	 */
	@Element(name = "expenditure", required = false)
	private String _expenditure;
	@Element(name = "approvalBudget", required = false)
	private String _approvalBudget;
	@Element(name = "actualCost", required = false)
	private String _actualCost;
	@Element(name = "itemCost", required = false)
	private String _itemCost;
	/**
	 * This flag does not hide itemCost; both are stored and returned regardless of its value.
	 */
	@Element(name = "isShowItemCost", required = false)
	private String _isShowItemCost;
	@Element(name = "expectedPenalty", required = false)
	private String _expectedPenalty;
	/**
	 * The gross profit and its rate are taken from the input, and nothing here computes them from
	 * totalAmount and totalCost, so they can disagree with those fields.
	 */
	@Element(name = "grossProfit", required = false)
	private String _grossProfit;
	@Element(name = "grossProfitRate", required = false)
	private String _grossProfitRate;
	@Element(name = "totalAmount", required = false)
	private String _totalAmount;
	@Element(name = "totalCost", required = false)
	private String _totalCost;
	/**
	 * The nested approval object is null when its element is absent, so callers must check before
	 * reading its members.
	 */
	@Element(name = "approvalAboutInformation", required = false)
	private ApprovalAboutInformation _approvalAboutInformation;
	/**
	 * Parsed as a list of Section entries, and null rather than empty when the sections element is
	 * missing.
	 */
	@ElementList(name = "sections", required = false)
	private List<Section> _sections;

	
	/**
	 * @return the _editAllowed
	 */
	public String getEditAllowed() {
		// Returns the stored text or null; there is no default value.
		return _editAllowed;
	}

	/**
	 * @param value the _editAllowed to set
	 */
	public void setEditAllowed(String value) {
		// Replaces the stored text without any check, and passing null makes the getter return
		// null.
		this._editAllowed = value;
	}

	/**
	 * @return the _deleteAllowed
	 */
	public String getDeleteAllowed() {
		return _deleteAllowed;
	}

	/**
	 * @param value the _deleteAllowed to set
	 */
	public void setDeleteAllowed(String value) {
		this._deleteAllowed = value;
	}

	/**
	 * @return the _enableStrategyNo
	 */
	public String getEnableStrategyNo() {
		// Returns the string exactly as parsed, so any comparison against a flag value is left to
		// the caller.
		return _enableStrategyNo;
	}

	/**
	 * @param value the _enableStrategyNo to set
	 */
	public void setEnableStrategyNo(String value) {
		this._enableStrategyNo = value;
	}

	/**
	 * @return the _enableRevenueType
	 */
	public String getEnableRevenueType() {
		return _enableRevenueType;
	}

	/**
	 * @param value the _enableRevenueType to set
	 */
	public void setEnableRevenueType(String value) {
		this._enableRevenueType = value;
	}

	/**
	 * @return the _enableContractType
	 */
	public String getEnableContractType() {
		return _enableContractType;
	}

	/**
	 * @param value the _enableContractType to set
	 */
	public void setEnableContractType(String value) {
		this._enableContractType = value;
	}

	/**
	 * @return the _enableCoverBase
	 */
	public String getEnableCoverBase() {
		return _enableCoverBase;
	}

	/**
	 * @param value the _enableCoverBase to set
	 */
	public void setEnableCoverBase(String value) {
		this._enableCoverBase = value;
	}

	/**
	 * @return the _quotationType
	 */
	public String getQuotationType() {
		return _quotationType;
	}

	/**
	 * @param value the _quotationType to set
	 */
	public void setQuotationType(String value) {
		this._quotationType = value;
	}

	/**
	 * @return the _dealDate
	 */
	public String getDealDate() {
		// Returns the unparsed date string, and callers parsing it must handle null and malformed
		// text.
		return _dealDate;
	}

	/**
	 * @param value the _dealDate to set
	 */
	public void setDealDate(String value) {
		this._dealDate = value;
	}

	/**
	 * @return the _expiryDate
	 */
	public String getExpiryDate() {
		return _expiryDate;
	}

	/**
	 * @param value the _expiryDate to set
	 */
	public void setExpiryDate(String value) {
		this._expiryDate = value;
	}

	/**
	 * @return the _extendEditAllowed
	 */
	public String getExtendEditAllowed() {
		return _extendEditAllowed;
	}

	/**
	 * @param value the _extendEditAllowed to set
	 */
	public void setExtendEditAllowed(String value) {
		this._extendEditAllowed = value;
	}

	/**
	 * @return the _strategyId
	 */
	public String getStrategyId() {
		return _strategyId;
	}

	/**
	 * @param value the _strategyId to set
	 */
	public void setStrategyId(String value) {
		this._strategyId = value;
	}

	/**
	 * @return the _strategyName
	 */
	public String getStrategyName() {
		return _strategyName;
	}

	/**
	 * @param value the _strategyName to set
	 */
	public void setStrategyName(String value) {
		this._strategyName = value;
	}

	/**
	 * @return the _strategyNo
	 */
	public String getStrategyNo() {
		return _strategyNo;
	}

	/**
	 * @param value the _strategyNo to set
	 */
	public void setStrategyNo(String value) {
		this._strategyNo = value;
	}

	/**
	 * @return the _strategyNoType
	 */
	public String getStrategyNoType() {
		return _strategyNoType;
	}

	/**
	 * @param value the _strategyNoType to set
	 */
	public void setStrategyNoType(String value) {
		this._strategyNoType = value;
	}

	/**
	 * @return the _strategyNoMsandatory
	 */
	public String getStrategyNoMsandatory() {
		// The accessor pair keeps the element's spelling, so code calling it must use that
		// spelling too.
		return _strategyNoMsandatory;
	}

	/**
	 * @param value the _strategyNoMsandatory to set
	 */
	public void setStrategyNoMsandatory(String value) {
		// Stores the value without checking whether a strategy number is actually present.
		this._strategyNoMsandatory = value;
	}

	/**
	 * @return the _displayStatus
	 */
	public String getDisplayStatus() {
		return _displayStatus;
	}

	/**
	 * @param value the _displayStatus to set
	 */
	public void setDisplayStatus(String value) {
		this._displayStatus = value;
	}

	/**
	 * @return the _isShowCoverBase
	 */
	public String getIsShowCoverBase() {
		return _isShowCoverBase;
	}

	/**
	 * @param value the _isShowCoverBase to set
	 */
	public void setIsShowCoverBase(String value) {
		this._isShowCoverBase = value;
	}

	/**
	 * @return the _isShowRevenueItems
	 */
	public String getIsShowRevenueItems() {
		return _isShowRevenueItems;
	}

	/**
	 * @param value the _isShowRevenueItems to set
	 */
	public void setIsShowRevenueItems(String value) {
		this._isShowRevenueItems = value;
	}

	/**
	 * @return the _isShowRevenueTypeName
	 */
	public String getIsShowRevenueTypeName() {
		return _isShowRevenueTypeName;
	}

	/**
	 * @param value the _isShowRevenueTypeName to set
	 */
	public void setIsShowRevenueTypeName(String value) {
		this._isShowRevenueTypeName = value;
	}

	/**
	 * @return the _isRevenueClass
	 */
	public String getIsRevenueClass() {
		return _isRevenueClass;
	}

	/**
	 * @param value the _isRevenueClass to set
	 */
	public void setIsRevenueClass(String value) {
		this._isRevenueClass = value;
	}

	/**
	 * @return the _description
	 */
	public String getDescription() {
		return _description;
	}

	/**
	 * @param value the _description to set
	 */
	public void setDescription(String value) {
		this._description = value;
	}

	/**
	 * @return the _responsible
	 */
	public String getResponsible() {
		// A single joined string is returned, so splitting it into people is up to the caller.
		return _responsible;
	}

	/**
	 * @param value the _responsible to set
	 */
	public void setResponsible(String value) {
		this._responsible = value;
	}

	/**
	 * @return the _salesReps
	 */
	public String getSalesReps() {
		return _salesReps;
	}

	/**
	 * @param value the _salesReps to set
	 */
	public void setSalesReps(String value) {
		this._salesReps = value;
	}

	/**
	 * @return the _respGroups
	 */
	public String getRespGroups() {
		return _respGroups;
	}

	/**
	 * @param value the _respGroups to set
	 */
	public void setRespGroups(String value) {
		this._respGroups = value;
	}

	/**
	 * @return the _respGroupIds
	 */
	public String getRespGroupIds() {
		return _respGroupIds;
	}

	/**
	 * @param value the _respGroupIds to set
	 */
	public void setRespGroupIds(String value) {
		// Updates only the ids; the respGroups names keep their old value.
		this._respGroupIds = value;
	}

	/**
	 * @return the _legalEntity
	 */
	public String getLegalEntity() {
		return _legalEntity;
	}

	/**
	 * @param value the _legalEntity to set
	 */
	public void setLegalEntity(String value) {
		// Setting the name does not touch legalEntityId.
		this._legalEntity = value;
	}

	/**
	 * @return the _legalEntityId
	 */
	public String getLegalEntityId() {
		return _legalEntityId;
	}

	/**
	 * @param value the _legalEntityId to set
	 */
	public void setLegalEntityId(String value) {
		this._legalEntityId = value;
	}

	/**
	 * @return the _defaultApproverGroup
	 */
	public String getDefaultApproverGroup() {
		return _defaultApproverGroup;
	}

	/**
	 * @param value the _defaultApproverGroup to set
	 */
	public void setDefaultApproverGroup(String value) {
		this._defaultApproverGroup = value;
	}

	/**
	 * @return the _defaultApproverGroupId
	 */
	public String getDefaultApproverGroupId() {
		return _defaultApproverGroupId;
	}

	/**
	 * @param value the _defaultApproverGroupId to set
	 */
	public void setDefaultApproverGroupId(String value) {
		this._defaultApproverGroupId = value;
	}

	/**
	 * @return the _approvers
	 */
	public String getApprovers() {
		return _approvers;
	}

	/**
	 * @param value the _approvers to set
	 */
	public void setApprovers(String value) {
		this._approvers = value;
	}

	/**
	 * @return the _makeupDepts
	 */
	public String getMakeupDepts() {
		return _makeupDepts;
	}

	/**
	 * @param value the _makeupDepts to set
	 */
	public void setMakeupDepts(String value) {
		this._makeupDepts = value;
	}

	/**
	 * @return the _makeupDeptIds
	 */
	public String getMakeupDeptIds() {
		return _makeupDeptIds;
	}

	/**
	 * @param value the _makeupDeptIds to set
	 */
	public void setMakeupDeptIds(String value) {
		this._makeupDeptIds = value;
	}

	/**
	 * @return the _assOfficers
	 */
	public String getAssOfficers() {
		return _assOfficers;
	}

	/**
	 * @param value the _assOfficers to set
	 */
	public void setAssOfficers(String value) {
		this._assOfficers = value;
	}

	/**
	 * @return the _customers
	 */
	public String getCustomers() {
		return _customers;
	}

	/**
	 * @param value the _customers to set
	 */
	public void setCustomers(String value) {
		this._customers = value;
	}

	/**
	 * @return the _customersId
	 */
	public String getCustomersId() {
		// Returns the ids string as delivered, independent of getCustomers.
		return _customersId;
	}

	/**
	 * @param value the _customersId to set
	 */
	public void setCustomersId(String value) {
		this._customersId = value;
	}

	/**
	 * @return the _feedbacks
	 */
	public String getFeedbacks() {
		return _feedbacks;
	}

	/**
	 * @param value the _feedbacks to set
	 */
	public void setFeedbacks(String value) {
		this._feedbacks = value;
	}

	/**
	 * @return the _revenueTypeName
	 */
	public String getRevenueTypeName() {
		return _revenueTypeName;
	}

	/**
	 * @param value the _revenueTypeName to set
	 */
	public void setRevenueTypeName(String value) {
		this._revenueTypeName = value;
	}

	/**
	 * @return the _revenueTypeId
	 */
	public String getRevenueTypeId() {
		return _revenueTypeId;
	}

	/**
	 * @param value the _revenueTypeId to set
	 */
	public void setRevenueTypeId(String value) {
		this._revenueTypeId = value;
	}

	/**
	 * @return the _contractType
	 */
	public String getContractType() {
		return _contractType;
	}

	/**
	 * @param value the _contractType to set
	 */
	public void setContractType(String value) {
		this._contractType = value;
	}

	/**
	 * @return the _contractTypeId
	 */
	public String getContractTypeId() {
		return _contractTypeId;
	}

	/**
	 * @param value the _contractTypeId to set
	 */
	public void setContractTypeId(String value) {
		this._contractTypeId = value;
	}

	/**
	 * @return the _startDate
	 */
	public String getStartDate() {
		// Returns raw text, and comparing dates as strings orders them only if the input format
		// sorts that way.
		return _startDate;
	}

	/**
	 * @param value the _startDate to set
	 */
	public void setStartDate(String value) {
		this._startDate = value;
	}

	/**
	 * @return the _endDate
	 */
	public String getEndDate() {
		return _endDate;
	}

	/**
	 * @param value the _endDate to set
	 */
	public void setEndDate(String value) {
		this._endDate = value;
	}

	/**
	 * @return the _returnDate
	 */
	public String getReturnDate() {
		return _returnDate;
	}

	/**
	 * @param value the _returnDate to set
	 */
	public void setReturnDate(String value) {
		this._returnDate = value;
	}

	/**
	 * @return the _officialDate
	 */
	public String getOfficialDate() {
		return _officialDate;
	}

	/**
	 * @param value the _officialDate to set
	 */
	public void setOfficialDate(String value) {
		this._officialDate = value;
	}

	/**
	 * @return the _coverBase
	 */
	public String getCoverBase() {
		return _coverBase;
	}

	/**
	 * @param value the _coverBase to set
	 */
	public void setCoverBase(String value) {
		this._coverBase = value;
	}

	/**
	 * @return the _coverBaseId
	 */
	public String getCoverBaseId() {
		return _coverBaseId;
	}

	/**
	 * @param value the _coverBaseId to set
	 */
	public void setCoverBaseId(String value) {
		this._coverBaseId = value;
	}

	/**
	 * @return the _currency
	 */
	public String getCurrency() {
		// Returns the currency name only; the matching id comes from getCurrencyId.
		return _currency;
	}

	/**
	 * @param value the _currency to set
	 */
	public void setCurrency(String value) {
		this._currency = value;
	}

	/**
	 * @return the _currencyId
	 */
	public String getCurrencyId() {
		return _currencyId;
	}

	/**
	 * @param value the _currencyId to set
	 */
	public void setCurrencyId(String value) {
		this._currencyId = value;
	}

	/**
	 * @return the _contractAmount
	 */
	public String getContractAmount() {
		// Callers needing arithmetic must parse this string and handle null.
		return _contractAmount;
	}

	/**
	 * @param value the _contractAmount to set
	 */
	public void setContractAmount(String value) {
		// Accepts any string, including non-numeric text, and stores it unchanged.
		this._contractAmount = value;
	}

	/**
	 * @return the _enabledTax
	 */
	public String getEnabledTax() {
		return _enabledTax;
	}

	/**
	 * @param value the _enabledTax to set
	 */
	public void setEnabledTax(String value) {
		// Changing the flag does not alter contractTax.
		this._enabledTax = value;
	}

	/**
	 * @return the _contractTax
	 */
	public String getContractTax() {
		return _contractTax;
	}

	/**
	 * @param value the _contractTax to set
	 */
	public void setContractTax(String value) {
		this._contractTax = value;
	}

	/**
	 * @return the _expectedRevenue
	 */
	public String getExpectedRevenue() {
		return _expectedRevenue;
	}

	/**
	 * @param value the _expectedRevenue to set
	 */
	public void setExpectedRevenue(String value) {
		this._expectedRevenue = value;
	}

	/**
	 * @return the _isCommissionModeInContract
	 */
	public String getIsCommissionModeInContract() {
		return _isCommissionModeInContract;
	}

	/**
	 * @param value the _isCommissionModeInContract to set
	 */
	public void setIsCommissionModeInContract(String value) {
		this._isCommissionModeInContract = value;
	}

	/**
	 * @return the _commission
	 */
	public String getCommission() {
		return _commission;
	}

	/**
	 * @param value the _commission to set
	 */
	public void setCommission(String value) {
		this._commission = value;
	}

	/**
	 * @return the _expenditure
	 */
	public String getExpenditure() {
		return _expenditure;
	}

	/**
	 * @param value the _expenditure to set
	 */
	public void setExpenditure(String value) {
		this._expenditure = value;
	}

	/**
	 * @return the _approvalBudget
	 */
	public String getApprovalBudget() {
		return _approvalBudget;
	}

	/**
	 * @param value the _approvalBudget to set
	 */
	public void setApprovalBudget(String value) {
		this._approvalBudget = value;
	}

	/**
	 * @return the _actualCost
	 */
	public String getActualCost() {
		return _actualCost;
	}

	/**
	 * @param value the _actualCost to set
	 */
	public void setActualCost(String value) {
		this._actualCost = value;
	}

	/**
	 * @return the _itemCost
	 */
	public String getItemCost() {
		return _itemCost;
	}

	/**
	 * @param value the _itemCost to set
	 */
	public void setItemCost(String value) {
		this._itemCost = value;
	}

	/**
	 * @return the _isShowItemCost
	 */
	public String getIsShowItemCost() {
		return _isShowItemCost;
	}

	/**
	 * @param value the _isShowItemCost to set
	 */
	public void setIsShowItemCost(String value) {
		this._isShowItemCost = value;
	}

	/**
	 * @return the _expectedPenalty
	 */
	public String getExpectedPenalty() {
		return _expectedPenalty;
	}

	/**
	 * @param value the _expectedPenalty to set
	 */
	public void setExpectedPenalty(String value) {
		this._expectedPenalty = value;
	}

	/**
	 * @return the _grossProfit
	 */
	public String getGrossProfit() {
		// Returns the delivered figure, which is not recomputed when the cost or amount setters
		// change.
		return _grossProfit;
	}

	/**
	 * @param value the _grossProfit to set
	 */
	public void setGrossProfit(String value) {
		// Stores the value only; no other figure is updated to match.
		this._grossProfit = value;
	}

	/**
	 * @return the _grossProfitRate
	 */
	public String getGrossProfitRate() {
		return _grossProfitRate;
	}

	/**
	 * @param value the _grossProfitRate to set
	 */
	public void setGrossProfitRate(String value) {
		this._grossProfitRate = value;
	}

	/**
	 * @return the _totalAmount
	 */
	public String getTotalAmount() {
		return _totalAmount;
	}

	/**
	 * @param value the _totalAmount to set
	 */
	public void setTotalAmount(String value) {
		this._totalAmount = value;
	}

	/**
	 * @return the _totalCost
	 */
	public String getTotalCost() {
		return _totalCost;
	}

	/**
	 * @param value the _totalCost to set
	 */
	public void setTotalCost(String value) {
		this._totalCost = value;
	}

	/**
	 * @return the _approvalAboutInformation
	 */
	public ApprovalAboutInformation getApprovalAboutInformation() {
		// Returns the stored object itself, so changes made through it alter this record.
		return _approvalAboutInformation;
	}

	/**
	 * @param value the _approvalAboutInformation to set
	 */
	public void setApprovalAboutInformation(ApprovalAboutInformation value) {
		// Replaces the nested object reference, and null removes it.
		this._approvalAboutInformation = value;
	}

	/**
	 * @return the _sections
	 */
	public List<Section> getSections() {
		// Returns the stored list, not a copy, so edits to it change this record's sections.
		return _sections;
	}

	/**
	 * @param value the _sections to set
	 */
	public void setSections(List<Section> value) {
		// Keeps the caller's list by reference, so later changes to that list show through this
		// record.
		this._sections = value;
	}

	/**
	 * Always returns null, even when description or strategyName are set, so callers needing a
	 * label must read a specific field.
	 */
	@Override
	public String getName() {
		return null;
	}

}
