/*
 * Carries the values of a single strategy revenue line for a create-or-update request, as optional
 * string elements under a reqValue root. Numbers and flags are kept as text, so no arithmetic,
 * conversion or validation happens in this class.
 */
package com.sollazo.imanage.xml.request.strategy;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="reqValue")
public class StrategyRevenueInfoNewOrUpdateRequest extends XmlRequest {
	@Element(name="strategyId", required=false)
	private String _strategyId;
	
	/**
	 * revenueId is optional, and nothing here decides whether a message with or without it means a
	 * create or an update.
	 */
	@Element(name="revenueId", required=false)
	private String _revenueId;
	
	@Element(name="revenueTypeId", required=false)
	private String _revenueTypeId;
	
	@Element(name="description", required=false)
	private String _description;
	
	/**
	 * ord is text with no numeric check, so it is sent exactly as set.
	 */
	@Element(name="ord", required=false)
	private String _ord;
	
	@Element(name="currencyId", required=false)
	private String _currencyId;
	
	@Element(name="amount", required=false)
	private String _amount;
	
	/**
	 * isUDCurrencyRate is a string rather than a boolean, so any text is accepted, not just true
	 * or false. currencyRate is independent of it and may be sent or omitted either way.
	 */
	@Element(name="isUDCurrencyRate", required=false)
	private String _isUDCurrencyRate;
	
	@Element(name="currencyRate", required=false)
	private String _currencyRate;
	
	/**
	 * periods and discountRate are unchecked text. A rate written as "0.05" or as "5" passes
	 * through unchanged, so sender and reader must agree on the form.
	 */
	@Element(name="periods", required=false)
	private String _periods;
	
	@Element(name="discountRate", required=false)
	private String _discountRate;

	public String getStrategyId() {
		return _strategyId;
	}

	public void setStrategyId(String strategyId) {
		this._strategyId = strategyId;
	}

	public String getRevenueId() {
		return _revenueId;
	}

	public void setRevenueId(String revenueId) {
		this._revenueId = revenueId;
	}

	public String getDescription() {
		return _description;
	}

	public void setDescription(String description) {
		this._description = description;
	}

	public String getOrd() {
		return _ord;
	}

	public void setOrd(String ord) {
		this._ord = ord;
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

	public String getIsUDCurrencyRate() {
		return _isUDCurrencyRate;
	}

	public void setIsUDCurrencyRate(String isUDCurrencyRate) {
		this._isUDCurrencyRate = isUDCurrencyRate;
	}

	public String getCurrencyRate() {
		return _currencyRate;
	}

	public void setCurrencyRate(String currencyRate) {
		this._currencyRate = currencyRate;
	}

	public String getPeriods() {
		return _periods;
	}

	public void setPeriods(String periods) {
		this._periods = periods;
	}

	public String getDiscountRate() {
		return _discountRate;
	}

	public void setDiscountRate(String discountRate) {
		this._discountRate = discountRate;
	}

	/**
	 * Where these accessors sit has no effect on the XML, which is driven entirely by the
	 * annotated fields.
	 */
	public String getRevenueTypeId() {
		return _revenueTypeId;
	}

	public void setRevenueTypeId(String revenueTypeId) {
		this._revenueTypeId = revenueTypeId;
	}
}
