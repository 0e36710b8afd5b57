/*
 * Maps one <payItem> element onto nine optional string fields, such as percent, currency, amount
 * and method, which Simple XML reads straight into the annotated fields. Nothing here converts or
 * checks the values, so the percent and the amount come back as raw element text, or as null when
 * absent.
 */
package com.sollazo.imanage.xml.response.expense;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="payItem")
public class ExpensePayItem extends BusinessBaseModel {

	/**
	 * Percent, amount and currency are stored independently, and the class never derives one from
	 * another. A caller expecting the amount to match the percent must compute or check that
	 * itself.
	 */
	@Element(name = "payItemPercent", required = false)
	private String _payItemPercent;
	@Element(name = "payItemCurrency", required = false)
	private String _payItemCurrency;
	@Element(name = "payItemAmount", required = false)
	private String _payItemAmount;
	@Element(name = "itemMethodId", required = false)
	private String _itemMethodId;
	@Element(name = "itemMethodName", required = false)
	private String _itemMethodName;
	@Element(name = "payItemId", required = false)
	private String _payItemId;
	@Element(name = "itemPayStatus", required = false)
	private String _itemPayStatus;
	@Element(name = "payItemBaseOn", required = false)
	private String _payItemBaseOn;
	@Element(name = "payItemCurrencyId", required = false)
	private String _payItemCurrencyId;

	public String getItemPayStatus() {
		return _itemPayStatus;
	}
	public void setItemPayStatus(String itemPayStatus) {
		_itemPayStatus = itemPayStatus;
	}
	public String getPayItemId() {
		return _payItemId;
	}
	public void setPayItemId(String payItemId) {
		_payItemId = payItemId;
	}
	public String getItemMethodName() {
		return _itemMethodName;
	}
	public void setItemMethodName(String itemMethodName) {
		_itemMethodName = itemMethodName;
	}
	public String getItemMethodId() {
		return _itemMethodId;
	}
	public void setItemMethodId(String itemMethodId) {
		_itemMethodId = itemMethodId;
	}
	public String getPayItemBaseOn() {
		return _payItemBaseOn;
	}
	public void setPayItemBaseOn(String payItemBaseOn) {
		_payItemBaseOn = payItemBaseOn;
	}
	public String getPayItemPercent() {
		return _payItemPercent;
	}
	public void setPayItemPercent(String payItemPercent) {
		_payItemPercent = payItemPercent;
	}
	public String getPayItemCurrency() {
		return _payItemCurrency;
	}
	public void setPayItemCurrency(String payItemCurrency) {
		_payItemCurrency = payItemCurrency;
	}
	public String getPayItemCurrencyId() {
		return _payItemCurrencyId;
	}
	public void setPayItemCurrencyId(String payItemCurrencyId) {
		_payItemCurrencyId = payItemCurrencyId;
	}
	public String getPayItemAmount() {
		return _payItemAmount;
	}
	public void setPayItemAmount(String payItemAmount) {
		_payItemAmount = payItemAmount;
	}

	/**
	 * Sets the Java serialization version id. It takes effect only when the class hierarchy makes
	 * this type Serializable.
	 */
	private static final long serialVersionUID = 6542725334064104945L;
	/**
	 * Always returns null, so any code that lists BusinessBaseModel items by name gets no name for
	 * a pay item.
	 */
	@Override
	public String getName() {
		return null;
	}
}
