/*
 * Models one expenseItem element of an advance request, carrying its charge target, activity, date
 * range, money and classification fields as optional strings. Simple XML writes the private fields
 * directly, so the setters matter only when code builds or edits an item by hand.
 * AdvanceitemsRecord collects these objects in its expenseItems list. Nothing is parsed, so dates,
 * amounts and flags reach callers as raw text, or as null when the element is absent.
 */
package com.sollazo.imanage.xml.response.advance;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "expenseItem")
public class AdvancecostchildItem extends BusinessBaseModel {
	private static final long serialVersionUID = 6542725334064104945L;

	/**
	 * Always returns null, so nothing can use getName to label an expense item.
	 */
	@Override
	public String getName() {
		return null;
	}


	@Element(name = "description", required = false)
	private String _description;

	/**
	 * Reads the organizations field, which is declared further down. Java allows the forward
	 * reference, and Simple XML maps the field by its annotation wherever it sits.
	 */
	public String getOrganizations() {
		return _organizations;
	}

	public void setOrganizations(String organizations) {
		_organizations = organizations;
	}

	public String getDescription() {
		return _description;
	}

	public void setDescription(String description) {
		_description = description;
	}
	
	@Element(name = "organizations", required = false)
	private String _organizations;
	

	@Element(name = "expenseItemId", required = false)
	private String _expenseItemId;

	public String getExpenseItemId() {
		return _expenseItemId;
	}

	public void setExpenseItemId(String expenseItemId) {
		_expenseItemId = expenseItemId;
	}
	/**
	 * chargeToType, chargeTos and chargeTosId arrive as separate strings with no link enforced
	 * between them. A reply can therefore carry a name without an id, or an id without a name.
	 */
	@Element(name = "chargeToType", required = false)
	private String _chargeToType;

	public String getChargeToType() {
		return _chargeToType;
	}

	public void setChargeToType(String chargeToType) {
		_chargeToType = chargeToType;
	}
	@Element(name = "chargeTos", required = false)
	private String _chargeTos;

	public String getChargeTos() {
		return _chargeTos;
	}

	public void setChargeTos(String chargeTos) {
		_chargeTos = chargeTos;
	}
	
	@Element(name = "chargeTosId", required = false)
	private String _chargeTosId;

	public String getChargeTosId() {
		return _chargeTosId;
	}

	public void setChargeTosId(String chargeTosId) {
		_chargeTosId = chargeTosId;
	}
	
	@Element(name = "actName", required = false)
	private String _actName;

	public String getActName() {
		return _actName;
	}

	public void setActName(String actName) {
		_actName = actName;
	}
	@Element(name = "actId", required = false)
	private String _actId;

	public String getActId() {
		return _actId;
	}

	public void setActId(String actId) {
		_actId = actId;
	}
	
	@Element(name = "itemValue", required = false)
	private String _itemValue;

	public String getItemValue() {
		return _itemValue;
	}

	public void setItemValue(String itemValue) {
		_itemValue = itemValue;
	}
	/**
	 * Flag text for a multi-day item. Nothing checks startDate and endDate against this flag or
	 * against each other, so an end date before the start date is kept as given.
	 */
	@Element(name = "isMultipleDay", required = false)
	private String _isMultipleDay;

	public String getIsMultipleDay() {
		return _isMultipleDay;
	}

	public void setIsMultipleDay(String isMultipleDay) {
		_isMultipleDay = isMultipleDay;
	}

	@Element(name = "startDate", required = false)
	private String _startDate;

	public String getStartDate() {
		return _startDate;
	}

	public void setStartDate(String startDate) {
		_startDate = startDate;
	}
	
	@Element(name = "endDate", required = false)
	private String _endDate;

	public String getEndDate() {
		return _endDate;
	}

	public void setEndDate(String endDate) {
		_endDate = endDate;
	}
	
	@Element(name = "currency", required = false)
	private String _currency;

	public String getCurrency() {
		return _currency;
	}

	public void setCurrency(String currency) {
		_currency = currency;
	}

	@Element(name = "currencyId", required = false)
	private String _currencyId;

	public String getCurrencyId() {
		return _currencyId;
	}

	public void setCurrencyId(String currencyId) {
		_currencyId = currencyId;
	}

	/**
	 * The amount text is kept exactly as received, next to currency and currencyId. No rounding,
	 * parsing or format change happens here.
	 */
	@Element(name = "amount", required = false)
	private String _amount;

	public String getAmount() {
		return _amount;
	}

	public void setAmount(String amount) {
		_amount = amount;
	}
	
	@Element(name = "categoryName", required = false)
	private String _categoryName;

	public String getCategoryName() {
		return _categoryName;
	}

	public void setCategoryName(String categoryName) {
		_categoryName = categoryName;
	}

	@Element(name = "categoryId", required = false)
	private String _categoryId;

	public String getCategoryId() {
		return _categoryId;
	}

	public void setCategoryId(String categoryId) {
		_categoryId = categoryId;
	}
	
	/**
	 * Billable flag as text. An absent element gives null rather than false, so the caller must
	 * handle null when comparing it.
	 */
	@Element(name = "isBillable", required = false)
	private String _isBillable;

	public String getIsBillable() {
		return _isBillable;
	}

	public void setIsBillable(String isBillable) {
		_isBillable = isBillable;
	}
	
	@Element(name = "bclassName", required = false)
	private String _bclassName;

	public String getBclassName() {
		return _bclassName;
	}

	public void setBclassName(String bclassName) {
		_bclassName = bclassName;
	}

	@Element(name = "bclassId", required = false)
	private String _bclassId;

	public String getBclassId() {
		return _bclassId;
	}

	public void setBclassId(String bclassId) {
		_bclassId = bclassId;
	}

}
