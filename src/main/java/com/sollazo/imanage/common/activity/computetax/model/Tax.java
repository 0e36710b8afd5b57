/*
 * Holds one tax line that Simple XML reads from an <item> element. Every value, amounts and rates
 * included, stays a String, and every element is optional, so a missing one leaves its field null.
 * TotalTax holds these in its two item lists.
 */
package com.sollazo.imanage.common.activity.computetax.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 税金对象model
 */
@Root(name = "item")
public class Tax implements Serializable {

	private static final long serialVersionUID = -2088031321481569005L;
	/**
	 * 商品ID
	 */
	@Element(name="itemId", required = false)
	private String _itemId;
	/**
	 * 货币数量
	 */
	@Element(name="countMomey", required = false)
	private String _countMomey;
	/**
	 * 区域
	 */
	@Element(name="region", required = false)
	private String _region;
	/**
	 * 代号
	 */
	@Element(name="taxRate", required = false)
	private String _taxRate;
	/**
	 * 代号ID
	 */
	@Element(name="taxRateId", required = false)
	private String _taxRateId;
	/**
	 * 税金，货币量
	 */
	@Element(name="taxAmount", required = false)
	private String _taxAmount;
	
	/**
	 * 状态
	 */
	private boolean flag;
	
	/**
	 * Accessors pass values through unchanged; nothing here parses or validates, so callers
	 * convert the amount and rate strings themselves.
	 */
	public String getItemId() {
		return this._itemId;
	}

	public void setItemId(String value) {
		this._itemId = value;
	}
	

	public String getCountMomey() {
		return this._countMomey;
	}

	public void setCountMomey(String value) {
		this._countMomey = value;
	}
	

	public String getRegion() {
		return this._region;
	}

	public void setRegion(String value) {
		this._region = value;
	}
	

	public String getTaxRate() {
		return this._taxRate;
	}

	public void setTaxRate(String value) {
		this._taxRate = value;
	}
	

	public String getTaxRateId() {
		return this._taxRateId;
	}

	public void setTaxRateId(String value) {
		this._taxRateId = value;
	}
	

	public String getTaxAmount() {
		return this._taxAmount;
	}

	public void setTaxAmount(String value) {
		this._taxAmount = value;
	}

	/**
	 * flag has no Simple XML annotation, so no element maps to it; it starts false and changes
	 * only through setFlag.
	 */
	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	
}
