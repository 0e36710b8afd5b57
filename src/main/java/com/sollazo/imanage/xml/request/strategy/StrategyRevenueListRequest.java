/*
 * Asks for the revenue list of one strategy, sending a single optional strategyId under a reqValue
 * root plus any members inherited from XmlListRequest.
 */
package com.sollazo.imanage.xml.request.strategy;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="reqValue")
public class StrategyRevenueListRequest extends XmlListRequest {
	@Element(name="strategyId", required=false)
	private String _strategyId;

	public String getStrategyId() {
		return _strategyId;
	}

	public void setStrategyId(String strategyId) {
		this._strategyId = strategyId;
	}
}
