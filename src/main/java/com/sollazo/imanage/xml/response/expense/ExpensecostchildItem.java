/*
 * Binds the fuller per-line view of an expense under an expenseItem element. It pairs ids with
 * display names for currency, category and bclass, and it carries two parallel sets of fields, one
 * for charge-to and one for non-charge-to targets and acts. ExpenseitemsRecord gathers instances
 * of this type into its three item lists. The Simple XML framework fills the private fields by
 * reflection from optional elements, so every field is a plain string that may be null.
 */
package com.sollazo.imanage.xml.response.expense;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Shares its root name with ExpensecostItem. When this type is the entry type of
 * ExpenseitemsRecord's lists, this root name is the tag each list entry is expected to carry.
 */
@Root(name = "expenseItem")
public class ExpensecostchildItem extends BusinessBaseModel {

	/**
	 * Each annotation name is the tag to match. An absent tag leaves the field null, and a null
	 * field is left out when the object is written back to XML.
	 */
	@Element(name = "expenseItemId", required = false)
	private String _expenseItemId;

	/**
	 * Currency comes both as an id and as a text value. Nothing here checks that the two agree, so
	 * code that shows or sends currency must choose one explicitly.
	 */
	@Element(name = "currencyId", required = false)
	private String _currencyId;

	@Element(name = "currency", required = false)
	private String _currency;

	@Element(name = "amount", required = false)
	private String _amount;

	@Element(name = "categoryName", required = false)
	private String _categoryName;

	@Element(name = "categoryId", required = false)
	private String _categoryId;

	@Element(name = "isBillable", required = false)
	private String _isBillable;

	@Element(name = "bclassName", required = false)
	private String _bclassName;

	@Element(name = "bclassId", required = false)
	private String _bclassId;

	/**
	 * The charge-to group (type, value, id, act name, act id) describes one allocation target. The
	 * nonCharge group starting at nonChargeToType mirrors it field for field, so a member added to
	 * one group usually needs a counterpart in the other.
	 */
	@Element(name = "chargeToType", required = false)
	private String _chargeToType;

	@Element(name = "chargeTosValue", required = false)
	private String _chargeTosValue;

	@Element(name = "chargeToId", required = false)
	private String _chargeToId;

	@Element(name = "nonChargeToType", required = false)
	private String _nonChargeToType;

	@Element(name = "nonChargeTosValue", required = false)
	private String _nonChargeTosValue;

	@Element(name = "nonChargeToId", required = false)
	private String _nonChargeToId;

	@Element(name = "chargeToActName", required = false)
	private String _chargeToActName;

	@Element(name = "chargeToActId", required = false)
	private String _chargeToActId;

	@Element(name = "nonChargeToActName", required = false)
	private String _nonChargeToActName;

	@Element(name = "nonChargeToActId", required = false)
	private String _nonChargeToActId;

	/**
	 * The multi-day marker is text, and the start and end dates are unparsed strings. No order
	 * between startDate and endDate is enforced here.
	 */
	@Element(name = "isMultipleDay", required = false)
	private String _isMultipleDay;

	@Element(name = "startDate", required = false)
	private String _startDate;

	@Element(name = "endDate", required = false)
	private String _endDate;

	@Element(name="description",required = false)
	private String _description;

	@Element(name="itemValue",required=false)
	private String _itemValue;

	/**
	 * A per-item defGroup, read separately from the record-level defGroup on ExpenseitemsRecord.
	 * Nothing here falls back to the record's value when this one is null.
	 */
	@Element(name="defGroup",required=false)
	private String _defGroup;
	@Element(name="organizations",required=false)
	private String _organizations;

	public String getDefGroup() {
		return _defGroup;
	}

	/**
	 * The parameter has the same name as the field, so the "this." qualifier is what makes the
	 * assignment reach the field.
	 */
	public void setDefGroup(String _defGroup) {
		this._defGroup = _defGroup;
	}

	public String getOrganizations() {
		return _organizations;
	}

	public void setOrganizations(String _organizations) {
		this._organizations = _organizations;
	}

	public String getDescription() {
		return _description;
	}

	public void setDescription(String description) {
		this._description = description;
	}

	public String getExpenseItemId() {
		return _expenseItemId;
	}

	public void setExpenseItemId(String expenseItemId) {
		this._expenseItemId = expenseItemId;
	}

	public String getItemValue() {
		return _itemValue;
	}

	public void setItemValue(String itemValue) {
		this._itemValue = itemValue;
	}

	public String getIsMultipleDay() {
		return _isMultipleDay;
	}

	public void setIsMultipleDay(String isMultipleDay) {
		this._isMultipleDay = isMultipleDay;
	}

	public String getStartDate() {
		return _startDate;
	}

	public void setStartDate(String startDate) {
		this._startDate = startDate;
	}

	public String getEndDate() {
		return _endDate;
	}

	public void setEndDate(String endDate) {
		this._endDate = endDate;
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

	public String getAmount() {
		return _amount;
	}

	public void setAmount(String amount) {
		this._amount = amount;
	}

	public String getCategoryName() {
		return _categoryName;
	}

	public void setCategoryName(String categoryName) {
		this._categoryName = categoryName;
	}

	public String getCategoryId() {
		return _categoryId;
	}

	public void setCategoryId(String categoryId) {
		this._categoryId = categoryId;
	}

	public String getIsBillable() {
		return _isBillable;
	}

	public void setIsBillable(String isBillable) {
		this._isBillable = isBillable;
	}

	public String getBclassName() {
		return _bclassName;
	}

	public void setBclassName(String bclassName) {
		this._bclassName = bclassName;
	}

	public String getBclassId() {
		return _bclassId;
	}

	public void setBclassId(String bclassId) {
		this._bclassId = bclassId;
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

	public String getNonChargeTosValue() {
		return _nonChargeTosValue;
	}

	public void setNonChargeTosValue(String nonChargeTosValue) {
		this._nonChargeTosValue = nonChargeTosValue;
	}

	public String getNonChargeToId() {
		return _nonChargeToId;
	}

	public void setNonChargeToId(String nonChargeToId) {
		this._nonChargeToId = nonChargeToId;
	}

	public String getChargeToActName() {
		return _chargeToActName;
	}

	public void setChargeToActName(String chargeToActName) {
		this._chargeToActName = chargeToActName;
	}

	public String getChargeToActId() {
		return _chargeToActId;
	}

	public void setChargeToActId(String chargeToActId) {
		this._chargeToActId = chargeToActId;
	}

	public String getNonChargeToActName() {
		return _nonChargeToActName;
	}

	public void setNonChargeToActName(String nonChargeToActName) {
		this._nonChargeToActName = nonChargeToActName;
	}

	public String getNonChargeToActId() {
		return _nonChargeToActId;
	}

	public void setNonChargeToActId(String nonChargeToActId) {
		this._nonChargeToActId = nonChargeToActId;
	}

	/**
	 * Always returns null, as in the other response beans of this package.
	 */
	@Override
	public String getName() {
		return null;
	}

}
