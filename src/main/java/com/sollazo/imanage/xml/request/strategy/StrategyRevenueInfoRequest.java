/*
 * Names one revenue of one strategy to fetch, with strategyId and revenueId as optional children
 * of a reqValue root.
 */
package com.sollazo.imanage.xml.request.strategy;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="reqValue")
public class StrategyRevenueInfoRequest extends XmlRequest {
	@Element(name="strategyId", required=false)
	private String _strategyId;
	
	/**
	 * Has the same field layout as the revenue delete request, so the two messages differ only in
	 * their Java type. Either element may be left null.
	 */
	@Element(name="revenueId", required=false)
	private String _revenueId;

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
}
