/*
 * Holds one payItem element of an advance's payment split as plain strings, which the Simple XML
 * reader fills through the annotated private fields. Status, method, basis, percentage, currency
 * and amount all stay as text, so the caller does any numeric or code handling. A missing element
 * makes its getter return null. AdvancespiltcostRecord collects these objects in its payItems
 * list.
 */
package com.sollazo.imanage.xml.response.advance;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "payItem")
public class AdvancePayItem extends BusinessBaseModel {
	/**
	 * Sets the Java serialization version of this BusinessBaseModel subtype. Changing it makes
	 * instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 6542725334064104945L;
	@Override
	public String getName() {
		return null;
	}
	@Element(name = "itemPayStatus", required = false)
	private String _itemPayStatus;

	public String getItemPayStatus() {
		return _itemPayStatus;
	}

	public void setItemPayStatus(String itemPayStatus) {
		_itemPayStatus = itemPayStatus;
	}
	@Element(name = "payItemId", required = false)
	private String _payItemId;

	public String getPayItemId() {
		return _payItemId;
	}

	public void setPayItemId(String payItemId) {
		_payItemId = payItemId;
	}
	
	@Element(name = "itemMethodName", required = false)
	private String _itemMethodName;

	public String getItemMethodName() {
		return _itemMethodName;
	}

	public void setItemMethodName(String itemMethodName) {
		_itemMethodName = itemMethodName;
	}
	
	@Element(name = "itemMethodId", required = false)
	private String _itemMethodId;

	public String getItemMethodId() {
		return _itemMethodId;
	}

	public void setItemMethodId(String itemMethodId) {
		_itemMethodId = itemMethodId;
	}
	
	@Element(name = "payItemBaseOn", required = false)
	private String _payItemBaseOn;

	public String getPayItemBaseOn() {
		return _payItemBaseOn;
	}

	public void setPayItemBaseOn(String payItemBaseOn) {
		_payItemBaseOn = payItemBaseOn;
	}
	
	/**
	 * Kept as the raw element text, with no parsing or range check. A value such as 50 or 50.0
	 * reaches the caller unchanged.
	 */
	@Element(name = "payItemPercent", required = false)
	private String _payItemPercent;

	public String getPayItemPercent() {
		return _payItemPercent;
	}

	public void setPayItemPercent(String payItemPercent) {
		_payItemPercent = payItemPercent;
	}
	@Element(name = "payItemCurrency", required = false)
	private String _payItemCurrency;

	public String getPayItemCurrency() {
		return _payItemCurrency;
	}

	public void setPayItemCurrency(String payItemCurrency) {
		_payItemCurrency = payItemCurrency;
	}

	@Element(name = "payItemCurrencyId", required = false)
	private String _payItemCurrencyId;

	public String getPayItemCurrencyId() {
		return _payItemCurrencyId;
	}

	public void setPayItemCurrencyId(String payItemCurrencyId) {
		_payItemCurrencyId = payItemCurrencyId;
	}

	@Element(name = "payItemAmount", required = false)
	private String _payItemAmount;

	public String getPayItemAmount() {
		return _payItemAmount;
	}

	public void setPayItemAmount(String payItemAmount) {
		_payItemAmount = payItemAmount;
	}

	
}
