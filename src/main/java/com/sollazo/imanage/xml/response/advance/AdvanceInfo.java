/*
 * Binds the record element of an advance form reply onto flat string fields plus a few nested
 * objects and lists, and is wrapped by AdvanceInfoResponse. Simple XML fills the fields directly
 * through their annotations, so the accessor pairs only serve callers. The annotation, not the
 * Java name, sets each field's XML element name. Every element is optional, so a missing one
 * leaves its field null. No amount, date or flag is parsed; each is kept as the server's text.
 * getName reports the purpose, so the form's name comes from that field.
 */
package com.sollazo.imanage.xml.response.advance;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Other classes also use the root name record. Which class a record maps to is therefore set by
 * the wrapping response class, not by the element name.
 */
@Root(name = "record")
public class AdvanceInfo extends BusinessBaseModel {

	/**
	 * 以下为预借单编辑特需字段
	 */
	@Element(name = "expenseId", required = false)
	private String _expenseId;
	/**
	 * The form number arrives beside its two companion flags, expenseNoMandatory and
	 * expenseNoAutoGen, all as plain strings. Whether the number must be typed or is generated is
	 * left to the caller that reads them.
	 */
	@Element(name = "expenseNo", required = false)
	private String _expenseNo;
	@Element(name = "expenseNoMandatory", required = false)
	private String _expenseNoMandatory;
	@Element(name = "expenseNoAutoGen", required = false)
	private String _expenseNoAutoGen;
	/**
	 * The request type and the prior advance each arrive as names next to an id. The two halves
	 * are separate elements, so either one can be null without the other.
	 */
	@Element(name = "requestTypeName", required = false)
	private String _requestTypeName;
	@Element(name = "requestTypeId", required = false)
	private String _requestTypeId;
	/**
	 * Kept as unparsed text, so its format is whatever the server sends.
	 */
	@Element(name = "requiredDate", required = false)
	private String _requiredDate;
	@Element(name = "preAdvanceNames", required = false)
	private String _preAdvanceNames;
	@Element(name = "preAdvanceId", required = false)
	private String _preAdvanceId;
	/**
	 * getName also returns this value, so whatever is stored here becomes the name the base model
	 * reports for this form.
	 */
	@Element(name = "purpose", required = false)
	private String _purpose;
	/**
	 * The legal entity comes as two separate elements, a name and an id, which are not checked
	 * against each other.
	 */
	@Element(name = "legalEntityName", required = false)
	private String _legalEntityName;
	@Element(name = "legalEntityId", required = false)
	private String _legalEntityId;
	/**
	 * Approval, bursary and overall expense statuses are separate elements, and displayStatus
	 * further down is another one. Nothing here derives one status from another.
	 */
	@Element(name = "approvalStatus", required = false)
	private String _approvalStatus;
	@Element(name = "bursaryStatus", required = false)
	private String _bursaryStatus;
	@Element(name = "requestor", required = false)
	private String _requestor;
	@Element(name = "expenseStatus", required = false)
	private String _expenseStatus;
	/**
	 * Raw flag text. This class does not decide whether editing is permitted; callers compare the
	 * string themselves.
	 */
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;

	/**
	 * A nested approval summary object mapped by its own annotations; null when the element is
	 * missing.
	 */
	@Element(name = "approvalAboutInformation", required = false)
	private ApprovalAboutInformation _approvalAboutInformation;
	/**
	 * A wrapped list of AdvanceExtendValue entries. The annotation gives the XML name, so renaming
	 * this field leaves parsing unchanged. The list is null, not empty, when the wrapper is
	 * absent.
	 */
	@ElementList(name = "extendValues", required = false)
	private List<AdvanceExtendValue> extendValues;

	/**
	 * Linked-document requirements come as a must flag plus names and ids. mustAdvanceOrTVisa goes
	 * with tvisasName and tvisasId. mustBusinessTrip goes with the business trip names and ids.
	 * mustCustForm goes with the custom form names, ids and type id. Each names or ids value is a
	 * single string, so any list inside it is encoded by the server and not split here.
	 */
	@Element(name = "mustAdvanceOrTVisa", required = false)
	private String _mustAdvanceOrTVisa;
	@Element(name = "tvisasName", required = false)
	private String _tvisasName;
	@Element(name = "tvisasId", required = false)
	private String _tvisasId;
	@Element(name = "mustBusinessTrip", required = false)
	private String _mustBusinessTrip;
	@Element(name = "businessTripNames", required = false)
	private String _businessTripNames;
	@Element(name = "businessTripIds", required = false)
	private String _businessTripIds;
	@Element(name = "mustCustForm", required = false)
	private String _mustCustForm;
	@Element(name = "custFormNames", required = false)
	private String _custFormNames;
	@Element(name = "custFormIds", required = false)
	private String _custFormIds;
	@Element(name = "custFormTypeId", required = false)
	private String _custFormTypeId;
	/**
	 * Kept as flag text; nothing in this class applies the filtering it names.
	 */
	@Element(name = "isFilterExpenseForTravel", required = false)
	private String _isFilterExpenseForTravel;
	/**
	 * 以下为关于出纳特有
	 */
	@Element(name = "bursar", required = false)
	private String _bursar;
	@Element(name = "bursarId", required = false)
	private String _bursarId;
	@Element(name = "bursarName", required = false)
	private String _bursarName;
	@Element(name = "bursaryStaff", required = false)
	private String _bursaryStaff;
	/**
	 * Added approvers arrive as one string; any list format inside it comes from the server
	 * unchanged.
	 */
	@Element(name = "addApproverStr", required = false)
	private String _addApproverStr;

	/**
	 * The default approver group comes as a name and an id. defGroup is a further separate element
	 * that nothing here links to them.
	 */
	@Element(name = "defaultApproverGroup", required = false)
	private String _defaultApproverGroup;
	@Element(name = "defaultApproverGroupId", required = false)
	private String _defaultApproverGroupId;
	@Element(name = "defGroup", required = false)
	private String _defGroup;
	@Element(name = "displayStatus", required = false)
	private String _displayStatus;
	/**
	 * approvalId:审批实例Id
	 */
	@Element(name = "approvalId", required = false)
	private String _approvalId;
	/**
	 * mandatoryApprovers:必经节点
	 */
	@Element(name = "mandatoryApprovers", required = false)
	private String _mandatoryApprovers;
	/**
	 * 是否启用出纳
	 */
	@Element(name = "needBursar", required = false)
	private String _needBursar;
	/**
	 * Raw flag text, like needBursar above. The two are separate elements and neither is checked
	 * against the other here.
	 */
	@Element(name = "canModifyBursar", required = false)
	private String _canModifyBursar;
	/**
	 * Training links come as one ids string and one names string. These are separate elements, so
	 * their counts are not checked against each other.
	 */
	@Element(name = "trainingIds", required = false)
	private String _trainingIds;
	@Element(name = "trainingNames", required = false)
	private String _trainingNames;
	/**
	 * Money amounts are kept as strings with no numeric parsing or rounding. Any arithmetic, such
	 * as comparing totalExpense with advanceBalance, must convert them first and handle null or
	 * malformed text.
	 */
	@Element(name = "totalExpense", required = false)
	private String _totalExpense;
	@Element(name = "advanceBalance", required = false)
	private String _advanceBalance;
	@Element(name = "returnAmount", required = false)
	private String _returnAmount;
	/**
	 * A full approval details object, separate from approvalAboutInformation above; either may be
	 * present without the other.
	 */
	@Element(name = "approvalInformation", required = false)
	private ApprovalInformation _approvalInformation;
	/**
	 * Organizations arrive as one string, separate from the charge fields below.
	 */
	@Element(name = "organizations", required = false)
	private String _organizations;

	/**
	 * Charge allocation comes as two parallel sets, split and non-split. Each set has a ChargeBy
	 * value; rule types, rule, types, type and values strings; and its own item list further down.
	 * The sets share no field, so a change to how one is mapped does not carry over to the other.
	 */
	@Element(name = "splitChargeBy", required = false)
	private String _splitChargeBy;

	@Element(name = "nonSplitChargeBy", required = false)
	private String _nonSplitChargeBy;

	@Element(name = "chargeToRuleTypes", required = false)
	private String _chargeToRuleTypes;
	@Element(name = "chargeToRule", required = false)
	private String _chargeToRule;
	@Element(name = "chargeToTypes", required = false)
	private String _chargeToTypes;
	@Element(name = "chargeToType", required = false)
	private String _chargeToType;
	@Element(name = "chargeTosValue", required = false)
	private String _chargeTosValue;
	@Element(name = "nonChargeToRuleTypes", required = false)
	private String _nonChargeToRuleTypes;
	@Element(name = "nonChargeToRule", required = false)
	private String _nonChargeToRule;
	@Element(name = "nonChargeToTypes", required = false)
	private String _nonChargeToTypes;
	@Element(name = "nonChargeToType", required = false)
	private String _nonChargeToType;
	@Element(name = "nonChargeTosValue", required = false)
	private String _nonChargeTosValue;

	/**
	 * Pay status, title id and currency are unrelated loose strings; currency is not applied to
	 * any amount here.
	 */
	@Element(name = "payStatus", required = false)
	private String _payStatus;
	@Element(name = "titleId", required = false)
	private String _titleId;
	@Element(name = "currency", required = false)
	private String _currency;

	/**
	 * Item lists for the two charge sets. Each is read from its own wrapper element and is null
	 * when that wrapper is absent.
	 */
	@ElementList(name = "splitChargeList", required = false)
	private List<SplitChargeListItem> _splitChargeList;

	@ElementList(name = "nonSplitChargeList", required = false)
	private List<NonSplitChargeListItem> _nonSplitChargeList;

	@Element(name = "defaultIds", required = false)
	private String _defaultIds;

	public String getOrganizations() {
		return _organizations;
	}

	public void setOrganizations(String organizations) {
		this._organizations = organizations;
	}

	/**
	 * Returns the nested approval object itself, so changes made to it affect this record.
	 */
	public ApprovalInformation getApprovalInformation() {
		return _approvalInformation;
	}

	public void setApprovalInformation(ApprovalInformation approvalInformation) {
		this._approvalInformation = approvalInformation;
	}

	public String getDefGroup() {
		return _defGroup;
	}

	public void setDefGroup(String defGroup) {
		this._defGroup = defGroup;
	}

	public String getReturnAmount() {
		return _returnAmount;
	}

	public void setReturnAmount(String returnAmount) {
		this._returnAmount = returnAmount;
	}

	/**
	 * Returns the text as received. It is null when the element was missing, and no zero default
	 * is substituted.
	 */
	public String getAdvanceBalance() {
		return _advanceBalance;
	}

	public void setAdvanceBalance(String advanceBalance) {
		this._advanceBalance = advanceBalance;
	}

	public String getTotalExpense() {
		return _totalExpense;
	}

	public void setTotalExpense(String totalExpense) {
		this._totalExpense = totalExpense;
	}

	public String getTrainingIds() {
		return _trainingIds;
	}

	public void setTrainingIds(String trainingIds) {
		this._trainingIds = trainingIds;
	}

	public String getTrainingNames() {
		return _trainingNames;
	}

	public void setTrainingNames(String trainingNames) {
		this._trainingNames = trainingNames;
	}

	public String getNeedBursar() {
		return _needBursar;
	}

	public void setNeedBursar(String needBursar) {
		this._needBursar = needBursar;
	}

	public String getCanModifyBursar() {
		return _canModifyBursar;
	}

	public void setCanModifyBursar(String canModifyBursar) {
		this._canModifyBursar = canModifyBursar;
	}

	public String getMandatoryApprovers() {
		return _mandatoryApprovers;
	}

	public void setMandatoryApprovers(String mandatoryApprovers) {
		this._mandatoryApprovers = mandatoryApprovers;
	}

	public String getApprovalId() {
		return _approvalId;
	}

	public void setApprovalId(String approvalId) {
		this._approvalId = approvalId;
	}

	public String getDisplayStatus() {
		return _displayStatus;
	}

	public void setDisplayStatus(String displayStatus) {
		this._displayStatus = displayStatus;
	}

	public String getCurrency() {
		return _currency;
	}

	public void setCurrency(String currency) {
		this._currency = currency;
	}

	public String getTitleId() {
		return _titleId;
	}

	public void setTitleId(String titleId) {
		this._titleId = titleId;
	}

	public String getPayStatus() {
		return _payStatus;
	}

	public void setPayStatus(String payStatus) {
		this._payStatus = payStatus;
	}

	/**
	 * Returns the list reference held by this record, not a copy; it is null when the
	 * splitChargeList wrapper was absent.
	 */
	public List<SplitChargeListItem> getSplitChargeList() {
		return _splitChargeList;
	}

	/**
	 * Stores the given reference as is, so later changes to the caller's list show up here.
	 */
	public void setSplitChargeList(List<SplitChargeListItem> splitChargeList) {
		this._splitChargeList = splitChargeList;
	}

	/**
	 * Same reference behaviour as the split list: no copy, and null when its wrapper was absent.
	 */
	public List<NonSplitChargeListItem> getNonSplitChargeList() {
		return _nonSplitChargeList;
	}

	public void setNonSplitChargeList(List<NonSplitChargeListItem> nonSplitChargeList) {
		this._nonSplitChargeList = nonSplitChargeList;
	}

	public String getChargeToRuleTypes() {
		return _chargeToRuleTypes;
	}

	public void setChargeToRuleTypes(String chargeToRuleTypes) {
		this._chargeToRuleTypes = chargeToRuleTypes;
	}

	public String getChargeToRule() {
		return _chargeToRule;
	}

	public void setChargeToRule(String chargeToRule) {
		this._chargeToRule = chargeToRule;
	}

	public String getChargeToTypes() {
		return _chargeToTypes;
	}

	public void setChargeToTypes(String chargeToTypes) {
		this._chargeToTypes = chargeToTypes;
	}

	public String getChargeToType() {
		return _chargeToType;
	}

	public void setChargeToType(String chargeToType) {
		this._chargeToType = chargeToType;
	}

	public String getChargeTosValue() {
		return _chargeTosValue;
	}

	public void setChargeTosValue(String chargeTosValue) {
		this._chargeTosValue = chargeTosValue;
	}

	public String getSplitChargeBy() {
		return _splitChargeBy;
	}

	public void setSplitChargeBy(String splitChargeBy) {
		this._splitChargeBy = splitChargeBy;
	}

	public String getNonChargeToRuleTypes() {
		return _nonChargeToRuleTypes;
	}

	public void setNonChargeToRuleTypes(String nonChargeToRuleTypes) {
		this._nonChargeToRuleTypes = nonChargeToRuleTypes;
	}

	public String getNonChargeToRule() {
		return _nonChargeToRule;
	}

	public void setNonChargeToRule(String nonChargeToRule) {
		this._nonChargeToRule = nonChargeToRule;
	}

	public String getNonChargeToTypes() {
		return _nonChargeToTypes;
	}

	public void setNonChargeToTypes(String nonChargeToTypes) {
		this._nonChargeToTypes = nonChargeToTypes;
	}

	public String getNonChargeToType() {
		return _nonChargeToType;
	}

	public void setNonChargeToType(String nonChargeToType) {
		this._nonChargeToType = nonChargeToType;
	}

	public String getNonChargeTosValue() {
		return _nonChargeTosValue;
	}

	public void setNonChargeTosValue(String nonChargeTosValue) {
		this._nonChargeTosValue = nonChargeTosValue;
	}

	public String getNonSplitChargeBy() {
		return _nonSplitChargeBy;
	}

	public void setNonSplitChargeBy(String nonSplitChargeBy) {
		this._nonSplitChargeBy = nonSplitChargeBy;
	}

	public String getDefaultIds() {
		return _defaultIds;
	}

	public void setDefaultIds(String defaultIds) {
		this._defaultIds = defaultIds;
	}

	/**
	 * Reports the purpose as this form's name, so a form without a purpose element yields null.
	 */
	@Override
	public String getName() {
		return _purpose;
	}

	public String getExpenseId() {
		return _expenseId;
	}

	public void setExpenseId(String expenseId) {
		this._expenseId = expenseId;
	}

	public String getExpenseNo() {
		return _expenseNo;
	}

	public void setExpenseNo(String expenseNo) {
		this._expenseNo = expenseNo;
	}

	public String getExpenseNoMandatory() {
		return _expenseNoMandatory;
	}

	public void setExpenseNoMandatory(String expenseNoMandatory) {
		this._expenseNoMandatory = expenseNoMandatory;
	}

	public String getExpenseNoAutoGen() {
		return _expenseNoAutoGen;
	}

	public void setExpenseNoAutoGen(String expenseNoAutoGen) {
		this._expenseNoAutoGen = expenseNoAutoGen;
	}

	public String getRequestTypeName() {
		return _requestTypeName;
	}

	public void setRequestTypeName(String requestTypeName) {
		this._requestTypeName = requestTypeName;
	}

	public String getRequestTypeId() {
		return _requestTypeId;
	}

	public void setRequestTypeId(String requestTypeId) {
		this._requestTypeId = requestTypeId;
	}

	public String getRequiredDate() {
		return _requiredDate;
	}

	public void setRequiredDate(String requiredDate) {
		this._requiredDate = requiredDate;
	}

	public String getPreAdvanceNames() {
		return _preAdvanceNames;
	}

	public void setPreAdvanceNames(String preAdvanceNames) {
		this._preAdvanceNames = preAdvanceNames;
	}

	public String getPreAdvanceId() {
		return _preAdvanceId;
	}

	public void setPreAdvanceId(String preAdvanceId) {
		this._preAdvanceId = preAdvanceId;
	}

	public String getPurpose() {
		return _purpose;
	}

	/**
	 * Also changes what getName returns, since getName reads this same field.
	 */
	public void setPurpose(String purpose) {
		this._purpose = purpose;
	}

	public String getApprovalStatus() {
		return _approvalStatus;
	}

	public void setApprovalStatus(String approvalStatus) {
		this._approvalStatus = approvalStatus;
	}

	public String getBursarName() {
		return _bursarName;
	}

	public void setBursarName(String bursarName) {
		this._bursarName = bursarName;
	}

	public String getBursarId() {
		return _bursarId;
	}

	public void setBursarId(String bursarId) {
		this._bursarId = bursarId;
	}

	public String getLegalEntityName() {
		return _legalEntityName;
	}

	public void setLegalEntityName(String legalEntityName) {
		this._legalEntityName = legalEntityName;
	}

	public String getLegalEntityId() {
		return _legalEntityId;
	}

	public void setLegalEntityId(String legalEntityId) {
		this._legalEntityId = legalEntityId;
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

	public String getAddApproverStr() {
		return _addApproverStr;
	}

	public void setAddApproverStr(String addApproverStr) {
		this._addApproverStr = addApproverStr;
	}

	public String getBursar() {
		return _bursar;
	}

	public void setBursar(String bursar) {
		this._bursar = bursar;
	}

	public String getBursaryStaff() {
		return _bursaryStaff;
	}

	public void setBursaryStaff(String bursaryStaff) {
		this._bursaryStaff = bursaryStaff;
	}

	public String getBursaryStatus() {
		return _bursaryStatus;
	}

	public void setBursaryStatus(String bursaryStatus) {
		this._bursaryStatus = bursaryStatus;
	}

	public String getRequestor() {
		return _requestor;
	}

	public void setRequestor(String requestor) {
		this._requestor = requestor;
	}

	public String getExpenseStatus() {
		return _expenseStatus;
	}

	public void setExpenseStatus(String expenseStatus) {
		this._expenseStatus = expenseStatus;
	}

	public String getEditAllowed() {
		return _editAllowed;
	}

	public void setEditAllowed(String editAllowed) {
		this._editAllowed = editAllowed;
	}

	/**
	 * Returns the list held by the record, not a copy, so changes made through it alter this
	 * record.
	 */
	public List<AdvanceExtendValue> getExtendValues() {
		return extendValues;
	}

	public void setExtendValues(List<AdvanceExtendValue> extendValues) {
		this.extendValues = extendValues;
	}

	public ApprovalAboutInformation getApprovalAboutInformation() {
		return _approvalAboutInformation;
	}

	public void setApprovalAboutInformation(ApprovalAboutInformation approvalAboutInformation) {
		_approvalAboutInformation = approvalAboutInformation;
	}

	public String getMustAdvanceOrTVisa() {
		return _mustAdvanceOrTVisa;
	}

	public void setMustAdvanceOrTVisa(String mustAdvanceOrTVisa) {
		this._mustAdvanceOrTVisa = mustAdvanceOrTVisa;
	}

	public String getTvisasName() {
		return _tvisasName;
	}

	public void setTvisasName(String tvisasName) {
		this._tvisasName = tvisasName;
	}

	public String getTvisasId() {
		return _tvisasId;
	}

	public void setTvisasId(String tvisasId) {
		this._tvisasId = tvisasId;
	}

	public String getMustBusinessTrip() {
		return _mustBusinessTrip;
	}

	public void setMustBusinessTrip(String mustBusinessTrip) {
		this._mustBusinessTrip = mustBusinessTrip;
	}

	public String getBusinessTripNames() {
		return _businessTripNames;
	}

	public void setBusinessTripNames(String businessTripNames) {
		this._businessTripNames = businessTripNames;
	}

	public String getBusinessTripIds() {
		return _businessTripIds;
	}

	public void setBusinessTripIds(String businessTripIds) {
		this._businessTripIds = businessTripIds;
	}

	public String getMustCustForm() {
		return _mustCustForm;
	}

	public void setMustCustForm(String mustCustForm) {
		this._mustCustForm = mustCustForm;
	}

	public String getCustFormNames() {
		return _custFormNames;
	}

	public void setCustFormNames(String custFormNames) {
		this._custFormNames = custFormNames;
	}

	public String getCustFormIds() {
		return _custFormIds;
	}

	public void setCustFormIds(String custFormIds) {
		this._custFormIds = custFormIds;
	}

	public String getCustFormTypeId() {
		return _custFormTypeId;
	}

	public void setCustFormTypeId(String custFormTypeId) {
		this._custFormTypeId = custFormTypeId;
	}

	public String getIsFilterExpenseForTravel() {
		return _isFilterExpenseForTravel;
	}

	public void setIsFilterExpenseForTravel(String isFilterExpenseForTravel) {
		this._isFilterExpenseForTravel = isFilterExpenseForTravel;
	}

}
