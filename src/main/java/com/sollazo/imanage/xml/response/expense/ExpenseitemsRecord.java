/*
 * Represents the record element of an expense-items response. It carries header values for one
 * expense, three lists of ExpensecostchildItem lines, several totals and flags, and the charge-to
 * and non-charge-to settings. ExpenseitemsResponse holds one instance as its record child, and the
 * Simple XML framework fills the private fields by reflection when that response is read. Every
 * element is optional and every scalar is unparsed text, so any getter, including the list
 * getters, may return null.
 */
package com.sollazo.imanage.xml.response.expense;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The generic root name record is also used by ExpensespiltcostRecord. Which class gets built
 * depends on the type of the field that refers to it, which here is ExpenseitemsResponse's record
 * field.
 */
@Root(name = "record")
public class ExpenseitemsRecord extends BusinessBaseModel {
	@Element(name = "expenseId", required = false)
	private String _expenseId;

	@Element(name = "editAllowed", required = false)
	private String _editAllowed;

	/**
	 * Bound as one string, not a list. Any splitting into separate types is left to callers.
	 */
	@Element(name = "expenseItemTypes", required = false)
	private String _expenseItemTypes;

	@Element(name = "purpose", required = false)
	private String _purpose;
	@Element(name = "defCurrency", required = false)
	private String _defCurrency;

	@Element(name = "defGroup", required = false)
	private String _defGroup;
	
	/**
	 * A nested object bound through its own annotations. It stays null when the element is absent.
	 */
	@Element(name = "approvalAboutInformation", required = false)
	private ApprovalAboutInformation _approvalAboutInformation;

	/**
	 * The list is not inline, so its entries arrive wrapped in an expenseItems1 element. With no
	 * wrapper the field stays null; an empty wrapper gives an empty list.
	 */
	@ElementList(name = "expenseItems1", required = false)
	private List<ExpensecostchildItem> _expenseItems1;

	/**
	 * All three lists share one item type. The list a line lands in is decided only by the wrapper
	 * tag it arrives under, so readers must null-check each list on its own.
	 */
	@ElementList(name = "expenseItems2", required = false)
	private List<ExpensecostchildItem> _expenseItems2;

	@ElementList(name = "expenseItems3", required = false)
	private List<ExpensecostchildItem> _expenseItems3;

	@Element(name = "canModifyBursar", required = false)
	private String _canModifyBursar;

	@Element(name = "reimbursement", required = false)
	private String _reimbursement;

	/**
	 * payBackAmount, expenseAdvance and the totals below are text exactly as sent. Nothing here
	 * keeps totalExpense equal to chargeToAmount plus nonChargeToAmount, or equal to the sum of
	 * the item amounts. Callers that need numbers must parse each value and handle null.
	 */
	@Element(name = "payBackAmount", required = false)
	private String _payBackAmount;

	@Element(name = "expenseAdvance", required = false)
	private String _expenseAdvance;

	@Element(name = "totalExpense", required = false)
	private String _totalExpense;

	@Element(name = "nonChargeToAmount", required = false)
	private String _nonChargeToAmount;

	@Element(name = "chargeToAmount", required = false)
	private String _chargeToAmount;

	@Element(name = "totalOE", required = false)
	private String _totalOE;

	@Element(name = "totalPurchase", required = false)
	private String _totalPurchase;

	@Element(name = "totalTE", required = false)
	private String _totalTE;

	@Element(name = "notNullBclass", required = false)
	private String _notNullBclass;

	@Element(name = "isDefaultBillable", required = false)
	private String _isDefaultBillable;

	/**
	 * These enabled flags are strings, so checks must compare their text. A null value means only
	 * that the element was absent.
	 */
	@Element(name = "oeEnabled", required = false)
	private String _oeEnabled;

	@Element(name = "pcEnabled", required = false)
	private String _pcEnabled;

	@Element(name = "teEnabled", required = false)
	private String _teEnabled;
	
	/**
	 * chargeToType and chargeToTypes are separate elements bound independently. Nothing ties the
	 * singular value to the plural one or to chargeToRule.
	 */
	@Element(name = "chargeToType", required = false)
	private String _chargeToType;
	
	@Element(name = "chargeToTypes", required = false)
	private String _chargeToTypes;
	
	@Element(name = "chargeToId", required = false)
	private String _chargeToId;
	
	@Element(name = "chargeTosValue", required = false)
	private String _chargeTosValue;
	
	/**
	 * Mirrors the charge-to block. ExpensecostchildItem carries the same names per line, but no
	 * value from the record is ever copied into the items.
	 */
	@Element(name = "nonChargeToType", required = false)
	private String _nonChargeToType;
	
	@Element(name = "nonChargeToTypes", required = false)
	private String _nonChargeToTypes;
	
	@Element(name = "nonChargeToRule", required = false)
	private String _nonChargeToRule;
	
	@Element(name = "nonChargeTosValue", required = false)
	private String _nonChargeTosValue;
	
	@Element(name = "nonChargeToId", required = false)
	private String _nonChargeToId;
	
	@Element(name = "chargeToRule", required = false)
	private String _chargeToRule;
	
	

	public String getDefCurrency() {
		return _defCurrency;
	}

	public void setDefCurrency(String defCurrency) {
		this._defCurrency = defCurrency;
	}

	public String getDefGroup() {
		return _defGroup;
	}

	public void setDefGroup(String defGroup) {
		this._defGroup = defGroup;
	}

	public String getChargeToType() {
		return _chargeToType;
	}

	public void setChargeToType(String chargeToType) {
		this._chargeToType = chargeToType;
	}

	public String getChargeToId() {
		return _chargeToId;
	}

	public void setChargeToId(String chargeToId) {
		this._chargeToId = chargeToId;
	}

	public String getNonChargeToType() {
		return _nonChargeToType;
	}

	public void setNonChargeToType(String nonChargeToType) {
		this._nonChargeToType = nonChargeToType;
	}

	public String getNonChargeToId() {
		return _nonChargeToId;
	}

	public void setNonChargeToId(String nonChargeToId) {
		this._nonChargeToId = nonChargeToId;
	}

	public String getTeEnabled() {
		return _teEnabled;
	}

	public void setTeEnabled(String teEnabled) {
		this._teEnabled = teEnabled;
	}

	public String getPcEnabled() {
		return _pcEnabled;
	}

	public void setPcEnabled(String pcEnabled) {
		this._pcEnabled = pcEnabled;
	}

	public String getOeEnabled() {
		return _oeEnabled;
	}

	public void setOeEnabled(String oeEnabled) {
		this._oeEnabled = oeEnabled;
	}

	public String getIsDefaultBillable() {
		return _isDefaultBillable;
	}

	public void setIsDefaultBillable(String isDefaultBillable) {
		this._isDefaultBillable = isDefaultBillable;
	}

	public String getNotNullBclass() {
		return _notNullBclass;
	}

	public void setNotNullBclass(String notNullBclass) {
		this._notNullBclass = notNullBclass;
	}

	public String getTotalTE() {
		return _totalTE;
	}

	public void setTotalTE(String totalTE) {
		this._totalTE = totalTE;
	}

	public String getTotalPurchase() {
		return _totalPurchase;
	}

	public void setTotalPurchase(String totalPurchase) {
		this._totalPurchase = totalPurchase;
	}

	public String getTotalOE() {
		return _totalOE;
	}

	public void setTotalOE(String totalOE) {
		this._totalOE = totalOE;
	}

	public String getChargeToAmount() {
		return _chargeToAmount;
	}

	public void setChargeToAmount(String chargeToAmount) {
		this._chargeToAmount = chargeToAmount;
	}

	public String getNonChargeToAmount() {
		return _nonChargeToAmount;
	}

	public void setNonChargeToAmount(String nonChargeToAmount) {
		this._nonChargeToAmount = nonChargeToAmount;
	}

	public String getTotalExpense() {
		return _totalExpense;
	}

	public void setTotalExpense(String totalExpense) {
		this._totalExpense = totalExpense;
	}

	public String getExpenseAdvance() {
		return _expenseAdvance;
	}

	public void setExpenseAdvance(String expenseAdvance) {
		this._expenseAdvance = expenseAdvance;
	}

	public String getPayBackAmount() {
		return _payBackAmount;
	}

	public void setPayBackAmount(String payBackAmount) {
		this._payBackAmount = payBackAmount;
	}

	public String getReimbursement() {
		return _reimbursement;
	}

	public void setReimbursement(String reimbursement) {
		this._reimbursement = reimbursement;
	}

	public String getCanModifyBursar() {
		return _canModifyBursar;
	}

	public void setCanModifyBursar(String canModifyBursar) {
		this._canModifyBursar = canModifyBursar;
	}

	/**
	 * Returns the record's own list, not a copy, so any change a caller makes is seen through this
	 * record.
	 */
	public List<ExpensecostchildItem> getExpenseItems1() {
		return _expenseItems1;
	}

	public void setExpenseItems1(List<ExpensecostchildItem> expenseItems1) {
		this._expenseItems1 = expenseItems1;
	}

	public List<ExpensecostchildItem> getExpenseItems2() {
		return _expenseItems2;
	}

	public void setExpenseItems2(List<ExpensecostchildItem> expenseItems2) {
		this._expenseItems2 = expenseItems2;
	}

	public List<ExpensecostchildItem> getExpenseItems3() {
		return _expenseItems3;
	}

	public void setExpenseItems3(List<ExpensecostchildItem> expenseItems3) {
		this._expenseItems3 = expenseItems3;
	}

	public String getExpenseId() {
		return _expenseId;
	}

	public void setExpenseId(String expenseId) {
		this._expenseId = expenseId;
	}

	public String getEditAllowed() {
		return _editAllowed;
	}

	public void setEditAllowed(String editAllowed) {
		this._editAllowed = editAllowed;
	}

	public String getExpenseItemTypes() {
		return _expenseItemTypes;
	}

	public void setExpenseItemTypes(String expenseItemTypes) {
		this._expenseItemTypes = expenseItemTypes;
	}

	public String getPurpose() {
		return _purpose;
	}

	public void setPurpose(String purpose) {
		this._purpose = purpose;
	}

	public ApprovalAboutInformation getApprovalAboutInformation() {
		return _approvalAboutInformation;
	}

	public void setApprovalAboutInformation(ApprovalAboutInformation approvalAboutInformation) {
		this._approvalAboutInformation = approvalAboutInformation;
	}

	public String getChargeToTypes() {
		return _chargeToTypes;
	}

	public void setChargeToTypes(String chargeToTypes) {
		this._chargeToTypes = chargeToTypes;
	}

	public String getChargeTosValue() {
		return _chargeTosValue;
	}

	public void setChargeTosValue(String chargeTosValue) {
		this._chargeTosValue = chargeTosValue;
	}

	public String getNonChargeToTypes() {
		return _nonChargeToTypes;
	}

	public void setNonChargeToTypes(String nonChargeToTypes) {
		this._nonChargeToTypes = nonChargeToTypes;
	}

	public String getNonChargeTosValue() {
		return _nonChargeTosValue;
	}

	public void setNonChargeTosValue(String nonChargeTosValue) {
		this._nonChargeTosValue = nonChargeTosValue;
	}

	public String getChargeToRule() {
		return _chargeToRule;
	}

	public void setChargeToRule(String chargeToRule) {
		this._chargeToRule = chargeToRule;
	}

	public String getNonChargeToRule() {
		return _nonChargeToRule;
	}

	public void setNonChargeToRule(String nonChargeToRule) {
		this._nonChargeToRule = nonChargeToRule;
	}

	/**
	 * Always returns null for this record type.
	 */
	@Override
	public String getName() {
		return null;
	}

}
