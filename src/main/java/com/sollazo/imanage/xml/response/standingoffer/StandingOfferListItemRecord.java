/*
 * Maps one <record> element of a standing-offer item list reply onto a plain bean, using Simple
 * XML annotations to bind each named child element to a String field. Every binding is optional,
 * so a missing child leaves its field null. Values such as the price are kept as raw text and are
 * never parsed.
 */
package com.sollazo.imanage.xml.response.standingoffer;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class StandingOfferListItemRecord extends BusinessBaseModel {
	@Element(name="itemID", required = false)
	private String _itemID;
	@Element(name="itemName", required = false)
	private String _itemName;
	@Element(name="currencyName", required = false)
	private String _currencyName;
	/**
	 * Kept exactly as the text of <unitPrice>. For example, "12.50" stays the string "12.50", so
	 * any arithmetic needs the caller to parse it first.
	 */
	@Element(name="unitPrice", required = false)
	private String _unitPrice;
	@Element(name="supplierID", required = false)
	private String _supplierID;
	@Element(name="remark", required = false)
	private String _remark;
	@Element(name="unit", required = false)
	private String _unit;
	
	public String getItemID() {
		return _itemID;
	}
	public void setItemID(String _itemID) {
		this._itemID = _itemID;
	}
	public String getItemName() {
		return _itemName;
	}
	public void setItemName(String _itemName) {
		this._itemName = _itemName;
	}
	public String getCurrencyName() {
		return _currencyName;
	}
	public void setCurrencyName(String _currencyName) {
		this._currencyName = _currencyName;
	}
	public String getUnitPrice() {
		return _unitPrice;
	}
	public void setUnitPrice(String _unitPrice) {
		this._unitPrice = _unitPrice;
	}
	public String getSupplierID() {
		return _supplierID;
	}
	public void setSupplierID(String _supplierID) {
		this._supplierID = _supplierID;
	}
	public String getRemark() {
		return _remark;
	}
	public void setRemark(String _remark) {
		this._remark = _remark;
	}
	public String getUnit() {
		return _unit;
	}
	public void setUnit(String _unit) {
		this._unit = _unit;
	}
	/**
	 * Always returns null, even when itemName is set; the bound name is only available through
	 * getItemName.
	 */
	@Override
	public String getName() {
		return null;
	}
}
