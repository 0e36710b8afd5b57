/*
 * Holds one revenue line read from the revenueItems list of a contract revenue record, with each
 * optional child element copied into a string field of the same name. The class has no logic
 * beyond accessors: identifiers, product data, amounts and unit data all stay as the text the
 * reply held, and a missing element leaves its field null.
 */
package com.sollazo.imanage.xml.response.contract;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "revenueItem")
public class RevenueItem extends BusinessBaseModel {

	/**
	 * The currency text and currencyId are read as separate elements, and nothing here checks that
	 * they agree.
	 */
	@Element(name = "currency", required = false)
	private String _currency;

	@Element(name = "availableInventory", required = false)
	private String _availableInventory;

	@Element(name = "currencyId", required = false)
	private String _currencyId;

	@Element(name = "description", required = false)
	private String _description;

	/**
	 * Periods, like every other value here, is left as text and is never parsed into a count.
	 */
	@Element(name = "periods", required = false)
	private String _periods;

	@Element(name = "productId", required = false)
	private String _productId;

	@Element(name = "productName", required = false)
	private String _productName;

	/**
	 * revenueId and revenueOrd are plain elements, and neither is used here to sort or key the
	 * items, so list order is the order in the XML.
	 */
	@Element(name = "revenueId", required = false)
	private String _revenueId;

	@Element(name = "revenueOrd", required = false)
	private String _revenueOrd;

	/**
	 * Item-level totals are stored apart from the record totals, and no code here sums the items
	 * to check them against the record.
	 */
	@Element(name = "totalAmount", required = false)
	private String _totalAmount;

	@Element(name = "totalCost", required = false)
	private String _totalCost;

	/**
	 * unitType and unitTypeId pair like currency and currencyId, and each is optional on its own.
	 */
	@Element(name = "unitType", required = false)
	private String _unitType;

	@Element(name = "unitTypeId", required = false)
	private String _unitTypeId;

	public String getRevenueId() {
		return _revenueId;
	}

	public void setRevenueId(String _revenueId) {
		this._revenueId = _revenueId;
	}

	public String getRevenueOrd() {
		return _revenueOrd;
	}

	public void setRevenueOrd(String _revenueOrd) {
		this._revenueOrd = _revenueOrd;
	}

	public String getDescription() {
		return _description;
	}

	public void setDescription(String _description) {
		this._description = _description;
	}

	public String getProductName() {
		return _productName;
	}

	public void setProductName(String _productName) {
		this._productName = _productName;
	}

	public String getProductId() {
		return _productId;
	}

	public void setProductId(String _productId) {
		this._productId = _productId;
	}

	public String getAvailableInventory() {
		return _availableInventory;
	}

	public void setAvailableInventory(String _availableInventory) {
		this._availableInventory = _availableInventory;
	}

	public String getUnitType() {
		return _unitType;
	}

	public void setUnitType(String _unitType) {
		this._unitType = _unitType;
	}

	public String getUnitTypeId() {
		return _unitTypeId;
	}

	public void setUnitTypeId(String _unitTypeId) {
		this._unitTypeId = _unitTypeId;
	}

	public String getPeriods() {
		return _periods;
	}

	public void setPeriods(String _periods) {
		this._periods = _periods;
	}

	public String getTotalAmount() {
		return _totalAmount;
	}

	public void setTotalAmount(String _totalAmount) {
		this._totalAmount = _totalAmount;
	}

	public String getTotalCost() {
		return _totalCost;
	}

	public void setTotalCost(String _totalCost) {
		this._totalCost = _totalCost;
	}

	public String getCurrency() {
		return _currency;
	}

	public void setCurrency(String _currency) {
		this._currency = _currency;
	}

	public String getCurrencyId() {
		return _currencyId;
	}

	public void setCurrencyId(String _currencyId) {
		this._currencyId = _currencyId;
	}

	/**
	 * Always returns null, because no name element is mapped for a revenue item.
	 */
	@Override
	public String getName() {
		return null;
	}

}
