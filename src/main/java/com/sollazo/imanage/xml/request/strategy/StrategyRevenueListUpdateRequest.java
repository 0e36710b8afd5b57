/*
 * Sends a strategy identifier with a deal-level discount rate for a revenue list update, both as
 * optional string elements under a reqValue root.
 */
package com.sollazo.imanage.xml.request.strategy;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="reqValue")
public class StrategyRevenueListUpdateRequest extends XmlRequest {
	@Element(name="strategyId", required=false)
	private String _strategyId;
	
	/**
	 * The rate is kept as text, so its form is neither checked nor converted here. For instance,
	 * "0.1" and "10" are both sent exactly as given.
	 */
	@Element(name="dealDiscountRate", required=false)
	private String _dealDiscountRate;

	public String getStrategyId() {
		return _strategyId;
	}

	public void setStrategyId(String strategyId) {
		this._strategyId = strategyId;
	}

	public String getDealDiscountRate() {
		return _dealDiscountRate;
	}

	public void setDealDiscountRate(String dealDiscountRate) {
		this._dealDiscountRate = dealDiscountRate;
	}
}
