/*
 * Maps one <record> element of an expense response onto a flat bean of optional fields, using the
 * Simple XML framework. Every @Element and @ElementList is marked required=false, so an element
 * missing from the XML leaves its field null, and any getter may return null. Nearly every value,
 * including amounts, flags and ids, is kept as the raw element text, so callers must parse and
 * validate it. The two charge lists, the extension values and the approval child are read into
 * their own mapped types. getName overrides the base model's name and reports the purpose.
 */
package com.sollazo.imanage.xml.response.expense;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="record")
public class ExpenseInfo extends BusinessBaseModel {
	/**
	 * The annotations sit on the fields, so Simple fills them by reflection and never calls the
	 * setters. Each annotation name must match the server's element name exactly, including case,
	 * or the value silently stays null.
	 */
	@Element(name = "organizations", required = false)
	private String _organizations;
	@Element(name = "defGroup", required = false)
	private String _defGroup;
	/**
	 * The total is held as text exactly as sent, with the currency in a separate field. No number
	 * or currency handling happens here, so a caller that sums or compares totals must parse them
	 * itself.
	 */
	@Element(name = "totalExpense", required = false)
	private String _totalExpense;
	/**
	 * Ids and names arrive as two separate single strings. The class does no splitting and keeps
	 * no link between them, so any pairing of an id with its name is left to the caller.
	 */
	@Element(name = "trainingIds", required = false)
	private String _trainingIds;
	@Element(name = "trainingNames", required = false)
	private String _trainingNames;
	/**
	 * Flag-like values such as this one stay strings. Callers compare the text themselves, and a
	 * missing element gives null rather than false, so a null check has to come before any
	 * comparison.
	 */
	@Element(name = "needBursar", required = false)
	private String _needBursar;
	@Element(name = "canModifyBursar", required = false)
	private String _canModifyBursar;
	@Element(name = "mandatoryApprovers", required = false)
	private String _mandatoryApprovers;
	/**
	 * The approval id, display status, currency, title id and pay status are all plain text from
	 * the XML. Nothing here ties the display status to the approval or expense status fields
	 * further down.
	 */
	@Element(name = "approvalId", required = false)
	private String _approvalId;
	@Element(name = "displayStatus", required = false)
	private String _displayStatus;
	@Element(name = "currency", required = false)
	private String _currency;
	@Element(name = "titleId", required = false)
	private String _titleId;
	@Element(name = "payStatus", required = false)
	private String _payStatus;

    /**
     * The split settings and the non-split charge settings below form two parallel sets of fields
     * with matching suffixes. Each field is read and set on its own, so changing one set never
     * touches its twin.
     */
    @Element(name = "splitChargeBy", required = false)
    private String _splitChargeBy;

	@Element(name = "nonChargeToRuleTypes", required = false)
    private String _nonChargeToRuleTypes;

	@Element(name = "nonChargeToRule", required = false)
    private String _nonChargeToRule;

	@Element(name = "nonChargeToTypes", required = false)
    private String _nonChargeToTypes;

	@Element(name = "nonChargeToType", required = false)
    private String _nonChargeToType;

	/**
	 * The value and its IsMandatory marker are separate strings. Nothing here enforces the marker
	 * against the value, so a mandatory value can still be null when its element was absent.
	 */
	@Element(name = "nonChargeTosValue", required = false)
    private String _nonChargeTosValue;

	@Element(name = "nonChargeTosValueIsMandatory", required = false)
    private String _nonChargeTosValueIsMandatory;

	@Element(name = "nonSplitChargeBy", required = false)
    private String _nonSplitChargeBy;

	/**
	 * Without inline=true, the entries sit inside a <splitChargeList> wrapper element. If the
	 * wrapper is absent the field stays null, while an empty wrapper gives an empty list, so
	 * callers must handle both cases.
	 */
	@ElementList(name = "splitChargeList", required = false)
	private List<SplitChargeListItem> _splitChargeList;

	/**
	 * The same wrapper rule as the split list applies: a missing <nonSplitChargeList> leaves null,
	 * and an empty wrapper yields an empty list.
	 */
	@ElementList(name = "nonSplitChargeList", required = false)
	private List<NonSplitChargeListItem> _nonSplitChargeList;

	/**
	 * This charge-to set mirrors the non-charge-to fields above one for one. When an element is
	 * renamed on one side, its twin keeps its own name unless it is changed as well.
	 */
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

	@Element(name = "chargeTosValueIsMandatory", required = false)
    private String _chargeTosValueIsMandatory;

	@Element(name = "defaultIds", required = false)
    private String _defaultIds;

	@Element(name = "expenseId", required = false)
    private String _expenseId;

	/**
	 * expenseNoMandatory and expenseNoAutoGen travel as separate strings next to expenseNo. The
	 * class never checks or fills in the number based on them.
	 */
	@Element(name = "expenseNo", required = false)
    private String _expenseNo;

	@Element(name = "expenseNoMandatory", required = false)
    private String _expenseNoMandatory;

	@Element(name = "expenseNoAutoGen", required = false)
    private String _expenseNoAutoGen;

	@Element(name = "requestTypeId", required = false)
    private String _requestTypeId;

	@Element(name = "requestTypeName", required = false)
    private String _requestTypeName;

	@Element(name = "requiredDate", required = false)
    private String _requiredDate;

	@Element(name = "preAdvanceNames", required = false)
    private String _preAdvanceNames;

	@Element(name = "preAdvanceId", required = false)
    private String _preAdvanceId;

	/**
	 * The purpose is also what getName returns, so code that works through BusinessBaseModel sees
	 * this value as the record's name.
	 */
	@Element(name = "purpose", required = false)
    private String _purpose;

	@Element(name = "approvalStatus", required = false)
    private String _approvalStatus;

	/**
	 * The bursar values below come as several separate strings (name, id, the bursar itself, staff
	 * and status). The class keeps them consistent in no way, so each is only as current as the
	 * last XML read or setter call.
	 */
	@Element(name = "bursarName", required = false)
    private String _bursarName;

	@Element(name = "bursarId", required = false)
    private String _bursarId;

	@Element(name = "legalEntityName", required = false)
    private String _legalEntityName;

	@Element(name = "legalEntityId", required = false)
    private String _legalEntityId;

	@Element(name = "defaultApproverGroup", required = false)
    private String _defaultApproverGroup;

	@Element(name = "defaultApproverGroupId", required = false)
    private String _defaultApproverGroupId;

	@Element(name = "addApproverStr", required = false)
    private String _addApproverStr;

	@Element(name = "bursar", required = false)
    private String _bursar;

	@Element(name = "bursaryStaff", required = false)
    private String _bursaryStaff;

	@Element(name = "bursaryStatus", required = false)
    private String _bursaryStatus;

	@Element(name = "requestor", required = false)
    private String _requestor;

	@Element(name = "expenseStatus", required = false)
    private String _expenseStatus;

	@Element(name = "editAllowed", required = false)
    private String _editAllowed;

	/**
	 * Unlike the other fields, this one has no underscore prefix, which is why its setter assigns
	 * through this.extendValues. The XML name comes from the annotation, not from the field name,
	 * so renaming the field does not change parsing.
	 */
	@ElementList(name = "extendValues", required = false)
    private List<ExpenseExtendValue> extendValues;

	/**
	 * Each must... flag is followed by the names and ids it sits beside. All three are independent
	 * strings, and a flag set to require something does not make the matching ids present.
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

	@Element(name = "isFilterExpenseForTravel", required = false)
    private String _isFilterExpenseForTravel;

	/**
	 * Unlike most values here, this child is read as a whole ApprovalAboutInformation object, so
	 * that type's own mappings decide how the nested element is parsed. If the element is absent
	 * the field stays null.
	 */
	@Element(name = "approvalAboutInformation", required = false)
    private ApprovalAboutInformation _approvalAboutInformation;

	/**
	 * These edit markers sit apart from the general editAllowed field. Each is read on its own,
	 * and none of them overrides another inside this class.
	 */
	@Element(name = "chargeTosValueEditAllowed", required = false)
    private String _chargeTosValueEditAllowed;

	@Element(name = "nonChargeTosValueEditAllowed", required = false)
    private String _nonChargeTosValueEditAllowed;

	/**
	 * The accessors below only read or write their backing field, with no validation, and they
	 * accept null. A setter changes what the matching getter returns, but nothing here writes the
	 * value back to XML.
	 */
	public String getOrganizations() {
		return _organizations;
	}
	public void setOrganizations(String organizations) {
		_organizations = organizations;
	}
	public String getDefGroup() {
		return _defGroup;
	}
	public void setDefGroup(String defGroup) {
		_defGroup = defGroup;
	}
	public String getTotalExpense() {
		return _totalExpense;
	}
	public void setTotalExpense(String totalExpense) {
		_totalExpense = totalExpense;
	}
	public String getTrainingIds() {
		return _trainingIds;
	}
	public void setTrainingIds(String trainingIds) {
		_trainingIds = trainingIds;
	}
	public String getTrainingNames() {
		return _trainingNames;
	}
	public void setTrainingNames(String trainingNames) {
		_trainingNames = trainingNames;
	}
	public String getNeedBursar() {
		return _needBursar;
	}
	public void setNeedBursar(String needBursar) {
		_needBursar = needBursar;
	}
	public String getCanModifyBursar() {
		return _canModifyBursar;
	}
	public void setCanModifyBursar(String canModifyBursar) {
		_canModifyBursar = canModifyBursar;
	}
	public String getMandatoryApprovers() {
		return _mandatoryApprovers;
	}
	public void setMandatoryApprovers(String mandatoryApprovers) {
		_mandatoryApprovers = mandatoryApprovers;
	}
	public String getApprovalId() {
		return _approvalId;
	}
	public void setApprovalId(String approvalId) {
		_approvalId = approvalId;
	}
	public String getDisplayStatus() {
		return _displayStatus;
	}
	public void setDisplayStatus(String displayStatus) {
		_displayStatus = displayStatus;
	}
	public String getCurrency() {
		return _currency;
	}
	public void setCurrency(String currency) {
		_currency = currency;
	}
	public String getTitleId() {
		return _titleId;
	}
	public void setTitleId(String titleId) {
		_titleId = titleId;
	}
	public String getPayStatus() {
		return _payStatus;
	}
	public void setPayStatus(String payStatus) {
		_payStatus = payStatus;
	}
	/**
	 * Returns the list held by the field itself, not a copy, so additions or removals made by the
	 * caller show up in this record.
	 */
	public List<SplitChargeListItem> getSplitChargeList() {
		return _splitChargeList;
	}
	/**
	 * Stores the caller's list reference as it is. Later changes the caller makes to that list are
	 * therefore visible through getSplitChargeList.
	 */
	public void setSplitChargeList(List<SplitChargeListItem> splitChargeList) {
		_splitChargeList = splitChargeList;
	}
	public List<NonSplitChargeListItem> getNonSplitChargeList() {
		return _nonSplitChargeList;
	}
	/**
	 * Keeps the given list by reference, just like the split-charge setter, so this record and the
	 * caller share one list.
	 */
	public void setNonSplitChargeList(
			List<NonSplitChargeListItem> nonSplitChargeList) {
		_nonSplitChargeList = nonSplitChargeList;
	}
	public String getChargeToRuleTypes() {
		return _chargeToRuleTypes;
	}

	public void setChargeToRuleTypes(String chargeToRuleTypes) {
		_chargeToRuleTypes = chargeToRuleTypes;
	}

	public String getChargeToRule() {
		return _chargeToRule;
	}

	public void setChargeToRule(String chargeToRule) {
		_chargeToRule = chargeToRule;
	}

	public String getChargeToTypes() {
		return _chargeToTypes;
	}

	public void setChargeToTypes(String chargeToTypes) {
		_chargeToTypes = chargeToTypes;
	}

	public String getChargeToType() {
		return _chargeToType;
	}

	public void setChargeToType(String chargeToType) {
		_chargeToType = chargeToType;
	}

	public String getChargeTosValue() {
		return _chargeTosValue;
	}

	public void setChargeTosValue(String chargeTosValue) {
		_chargeTosValue = chargeTosValue;
	}

	public String getChargeTosValueIsMandatory() {
		return _chargeTosValueIsMandatory;
	}

	public void setChargeTosValueIsMandatory(String chargeTosValueIsMandatory) {
		_chargeTosValueIsMandatory = chargeTosValueIsMandatory;
	}

	public String getSplitChargeBy() {
		return _splitChargeBy;
	}
	public void setSplitChargeBy(String splitChargeBy) {
		_splitChargeBy = splitChargeBy;
	}
	public String getNonChargeToRuleTypes() {
		return _nonChargeToRuleTypes;
	}
	public void setNonChargeToRuleTypes(String nonChargeToRuleTypes) {
		_nonChargeToRuleTypes = nonChargeToRuleTypes;
	}
	public String getNonChargeToRule() {
		return _nonChargeToRule;
	}
	public void setNonChargeToRule(String nonChargeToRule) {
		_nonChargeToRule = nonChargeToRule;
	}
	public String getNonChargeToTypes() {
		return _nonChargeToTypes;
	}
	public void setNonChargeToTypes(String nonChargeToTypes) {
		_nonChargeToTypes = nonChargeToTypes;
	}
	public String getNonChargeToType() {
		return _nonChargeToType;
	}
	public void setNonChargeToType(String nonChargeToType) {
		_nonChargeToType = nonChargeToType;
	}
	public String getNonChargeTosValue() {
		return _nonChargeTosValue;
	}
	public void setNonChargeTosValue(String nonChargeTosValue) {
		_nonChargeTosValue = nonChargeTosValue;
	}
	public String getNonChargeTosValueIsMandatory() {
		return _nonChargeTosValueIsMandatory;
	}
	public void setNonChargeTosValueIsMandatory(String nonChargeTosValueIsMandatory) {
		_nonChargeTosValueIsMandatory = nonChargeTosValueIsMandatory;
	}
	public String getNonSplitChargeBy() {
		return _nonSplitChargeBy;
	}
	public void setNonSplitChargeBy(String nonSplitChargeBy) {
		_nonSplitChargeBy = nonSplitChargeBy;
	}

	public String getDefaultIds() {
		return _defaultIds;
	}
	public void setDefaultIds(String defaultIds) {
		_defaultIds = defaultIds;
	}

	/**
	 * Overrides the base model's name with the purpose field. getName and getPurpose therefore
	 * always return the same value, and both return null when no purpose element was read.
	 */
	@Override
	public String getName() {
		return _purpose;
	}
	public String getExpenseId() {
		return _expenseId;
	}
	public void setExpenseId(String expenseId) {
		_expenseId = expenseId;
	}
	public String getExpenseNo() {
		return _expenseNo;
	}
	public void setExpenseNo(String expenseNo) {
		_expenseNo = expenseNo;
	}
	public String getExpenseNoMandatory() {
		return _expenseNoMandatory;
	}
	public void setExpenseNoMandatory(String expenseNoMandatory) {
		_expenseNoMandatory = expenseNoMandatory;
	}
	public String getExpenseNoAutoGen() {
		return _expenseNoAutoGen;
	}
	public void setExpenseNoAutoGen(String expenseNoAutoGen) {
		_expenseNoAutoGen = expenseNoAutoGen;
	}
	public String getRequestTypeName() {
		return _requestTypeName;
	}
	public void setRequestTypeName(String requestTypeName) {
		_requestTypeName = requestTypeName;
	}
	public String getRequestTypeId() {
		return _requestTypeId;
	}
	public void setRequestTypeId(String requestTypeId) {
		_requestTypeId = requestTypeId;
	}
	public String getRequiredDate() {
		return _requiredDate;
	}
	public void setRequiredDate(String requiredDate) {
		_requiredDate = requiredDate;
	}
	public String getPreAdvanceNames() {
		return _preAdvanceNames;
	}
	public void setPreAdvanceNames(String preAdvanceNames) {
		_preAdvanceNames = preAdvanceNames;
	}
	public String getPreAdvanceId() {
		return _preAdvanceId;
	}
	public void setPreAdvanceId(String preAdvanceId) {
		_preAdvanceId = preAdvanceId;
	}
	public String getPurpose() {
		return _purpose;
	}
	public void setPurpose(String purpose) {
		_purpose = purpose;
	}
	public String getApprovalStatus() {
		return _approvalStatus;
	}
	public void setApprovalStatus(String approvalStatus) {
		_approvalStatus = approvalStatus;
	}
	public String getBursarName() {
		return _bursarName;
	}
	public void setBursarName(String bursarName) {
		_bursarName = bursarName;
	}
	public String getBursarId() {
		return _bursarId;
	}
	public void setBursarId(String bursarId) {
		_bursarId = bursarId;
	}
	public String getLegalEntityName() {
		return _legalEntityName;
	}
	public void setLegalEntityName(String legalEntityName) {
		_legalEntityName = legalEntityName;
	}
	public String getLegalEntityId() {
		return _legalEntityId;
	}
	public void setLegalEntityId(String legalEntityId) {
		_legalEntityId = legalEntityId;
	}
	public String getDefaultApproverGroup() {
		return _defaultApproverGroup;
	}
	public void setDefaultApproverGroup(String defaultApproverGroup) {
		_defaultApproverGroup = defaultApproverGroup;
	}
	public String getDefaultApproverGroupId() {
		return _defaultApproverGroupId;
	}
	public void setDefaultApproverGroupId(String defaultApproverGroupId) {
		_defaultApproverGroupId = defaultApproverGroupId;
	}
	public String getAddApproverStr() {
		return _addApproverStr;
	}
	public void setAddApproverStr(String addApproverStr) {
		_addApproverStr = addApproverStr;
	}
	public String getBursar() {
		return _bursar;
	}
	public void setBursar(String bursar) {
		_bursar = bursar;
	}
	public String getBursaryStaff() {
		return _bursaryStaff;
	}
	public void setBursaryStaff(String bursaryStaff) {
		_bursaryStaff = bursaryStaff;
	}
	public String getBursaryStatus() {
		return _bursaryStatus;
	}
	public void setBursaryStatus(String bursaryStatus) {
		_bursaryStatus = bursaryStatus;
	}
	public String getRequestor() {
		return _requestor;
	}
	public void setRequestor(String requestor) {
		_requestor = requestor;
	}
	public String getExpenseStatus() {
		return _expenseStatus;
	}
	public void setExpenseStatus(String expenseStatus) {
		_expenseStatus = expenseStatus;
	}
	public String getEditAllowed() {
		return _editAllowed;
	}
	public void setEditAllowed(String editAllowed) {
		_editAllowed = editAllowed;
	}
	/**
	 * Returns the live extension-value list, or null when the <extendValues> wrapper was missing
	 * from the XML.
	 */
	public List<ExpenseExtendValue> getExtendValues() {
		return extendValues;
	}
	public void setExtendValues(List<ExpenseExtendValue> extendValues) {
		this.extendValues = extendValues;
	}
	public String getMustAdvanceOrTVisa() {
		return _mustAdvanceOrTVisa;
	}
	public void setMustAdvanceOrTVisa(String mustAdvanceOrTVisa) {
		_mustAdvanceOrTVisa = mustAdvanceOrTVisa;
	}
	public String getTvisasName() {
		return _tvisasName;
	}
	public void setTvisasName(String tvisasName) {
		_tvisasName = tvisasName;
	}
	public String getTvisasId() {
		return _tvisasId;
	}
	public void setTvisasId(String tvisasId) {
		_tvisasId = tvisasId;
	}
	public String getMustBusinessTrip() {
		return _mustBusinessTrip;
	}
	public void setMustBusinessTrip(String mustBusinessTrip) {
		_mustBusinessTrip = mustBusinessTrip;
	}
	public String getBusinessTripNames() {
		return _businessTripNames;
	}
	public void setBusinessTripNames(String businessTripNames) {
		_businessTripNames = businessTripNames;
	}
	public String getBusinessTripIds() {
		return _businessTripIds;
	}
	public void setBusinessTripIds(String businessTripIds) {
		_businessTripIds = businessTripIds;
	}
	public String getMustCustForm() {
		return _mustCustForm;
	}
	public void setMustCustForm(String mustCustForm) {
		_mustCustForm = mustCustForm;
	}
	public String getCustFormNames() {
		return _custFormNames;
	}
	public void setCustFormNames(String custFormNames) {
		_custFormNames = custFormNames;
	}
	public String getCustFormIds() {
		return _custFormIds;
	}
	public void setCustFormIds(String custFormIds) {
		_custFormIds = custFormIds;
	}
	public String getCustFormTypeId() {
		return _custFormTypeId;
	}
	public void setCustFormTypeId(String custFormTypeId) {
		_custFormTypeId = custFormTypeId;
	}
	public String getIsFilterExpenseForTravel() {
		return _isFilterExpenseForTravel;
	}
	public void setIsFilterExpenseForTravel(String isFilterExpenseForTravel) {
		_isFilterExpenseForTravel = isFilterExpenseForTravel;
	}
	/**
	 * Returns the nested approval object directly, so changes made through it change this record's
	 * state too.
	 */
	public ApprovalAboutInformation getApprovalAboutInformation() {
		return _approvalAboutInformation;
	}
	public void setApprovalAboutInformation(
			ApprovalAboutInformation approvalAboutInformation) {
		_approvalAboutInformation = approvalAboutInformation;
	}
	public String getChargeTosValueEditAllowed() {
		return _chargeTosValueEditAllowed;
	}
	public void setChargeTosValueEditAllowed(String chargeTosValueEditAllowed) {
		_chargeTosValueEditAllowed = chargeTosValueEditAllowed;
	}
	public String getNonChargeTosValueEditAllowed() {
		return _nonChargeTosValueEditAllowed;
	}
	public void setNonChargeTosValueEditAllowed(String nonChargeTosValueEditAllowed) {
		_nonChargeTosValueEditAllowed = nonChargeTosValueEditAllowed;
	}
}
