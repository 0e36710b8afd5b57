/*
 * Identifies one revenue entry of one strategy for deletion, with strategyId and revenueId as
 * optional children of a reqValue root.
 */
package com.sollazo.imanage.xml.request.strategy;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="reqValue")
public class StrategyRevenueDeleteRequest extends XmlRequest {
	@Element(name="strategyId", required=false)
	private String _strategyId;
	
	/**
	 * Both identifiers are optional to the binder, so a message with either one missing is still
	 * produced. Nothing here requires both to be set.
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
