/*
 * Maps one expenseItem XML element onto a flat bean of optional string fields through Simple XML
 * annotations. The framework reads and writes the private fields directly by reflection, so the
 * getters and setters serve application code only. Every value stays unparsed text, including the
 * amount, the dates and the billable flag. Any element missing from the input leaves its field
 * null.
 */
package com.sollazo.imanage.xml.response.expense;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Uses the same expenseItem root name as ExpensecostchildItem, so the XML alone does not tell the
 * two apart. Which class gets built depends only on the type the caller binds to.
 */
@Root(name = "expenseItem")
public class ExpensecostItem extends BusinessBaseModel {
	/**
	 * Kept fixed so that copies written by Java serialization still load after fields change.
	 * Changing the value makes older serialized instances fail to read.
	 */
	private static final long serialVersionUID = 6542725334064104945L;

	/**
	 * The binding key is the name string in each annotation, not the Java field name. Fields can
	 * be renamed freely, but editing a name string stops that element from matching.
	 */
	@Element(name = "expenseItemId", required = false)
	private String _expenseItemId;

	@Element(name = "chargeToType", required = false)
	private String _chargeToType;

	@Element(name = "chargeTos", required = false)
	private String _chargeTos;

	@Element(name = "chargeTosId", required = false)
	private String _chargeTosId;

	@Element(name = "actName", required = false)
	private String _actName;

	@Element(name = "actId", required = false)
	private String _actId;

	/**
	 * itemValue and amount arrive as raw text. Callers must parse them before doing arithmetic and
	 * must handle null when the element was absent.
	 */
	@Element(name = "itemValue", required = false)
	private String _itemValue;

	@Element(name = "startDate", required = false)
	private String _startDate;

	@Element(name = "endDate", required = false)
	private String _endDate;

	@Element(name = "currency", required = false)
	private String _currency;

	@Element(name = "amount", required = false)
	private String _amount;

	@Element(name = "description", required = false)
	private String _description;

	@Element(name = "categoryId", required = false)
	private String _categoryId;

	/**
	 * Held as a string rather than a boolean. Callers compare its text, and a missing element
	 * gives null, not false.
	 */
	@Element(name = "isBillable", required = false)
	private String _isBillable;

	@Element(name = "bclassId", required = false)
	private String _bclassId;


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

	public String getChargeToType() {
		return _chargeToType;
	}

	public void setChargeToType(String chargeToType) {
		this._chargeToType = chargeToType;
	}

	public String getChargeTos() {
		return _chargeTos;
	}

	public void setChargeTos(String chargeTos) {
		this._chargeTos = chargeTos;
	}

	public String getChargeTosId() {
		return _chargeTosId;
	}

	public void setChargeTosId(String chargeTosId) {
		this._chargeTosId = chargeTosId;
	}

	public String getActName() {
		return _actName;
	}

	public void setActName(String actName) {
		this._actName = actName;
	}

	public String getActId() {
		return _actId;
	}

	public void setActId(String actId) {
		this._actId = actId;
	}

	public String getItemValue() {
		return _itemValue;
	}

	public void setItemValue(String itemValue) {
		this._itemValue = itemValue;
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

	public String getAmount() {
		return _amount;
	}

	public void setAmount(String amount) {
		this._amount = amount;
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

	public String getBclassId() {
		return _bclassId;
	}

	public void setBclassId(String bclassId) {
		this._bclassId = bclassId;
	}

	/**
	 * Always returns null, so no display name is derived from the item's fields.
	 */
	@Override
	public String getName() {
		return null;
	}
}
