/*
 * Describes one sales commission target as a reqValue XML element, binding payoutId, currencyId,
 * scTargetId and targetAmount. Unlike the list requests, it extends XmlRequest directly.
 */
package com.sollazo.imanage.xml.request.payroll;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class SalesCommissionTargetInfoRequest extends XmlRequest {
	@Element(name = "payoutId", required = false)
	private String _payoutId;

	@Element(name = "currencyId", required = false)
	private String _currencyId;

	@Element(name = "scTargetId", required = false)
	private String _scTargetId;

	/**
	 * The amount stays a String, so no numeric format or sign is checked here. A missing element
	 * leaves it null, and a null value is left out when written.
	 */
	@Element(name = "targetAmount", required = false)
	private String _targetAmount;

	public String getPayoutId() {
		return _payoutId;
	}

	public void setPayoutId(String payoutId) {
		_payoutId = payoutId;
	}

	public String getCurrencyId() {
		return _currencyId;
	}

	public void setCurrencyId(String currencyId) {
		_currencyId = currencyId;
	}

	public String getScTargetId() {
		return _scTargetId;
	}

	public void setScTargetId(String scTargetId) {
		_scTargetId = scTargetId;
	}

	public String getTargetAmount() {
		return _targetAmount;
	}

	public void setTargetAmount(String targetAmount) {
		_targetAmount = targetAmount;
	}

}
