/*
 * Holds the one strategy identifier for a delete request, written by Simple XML as a strategyId
 * child of a reqValue root.
 */
package com.sollazo.imanage.xml.request.strategy;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="reqValue")
public class StrategyDeleteRequest extends XmlRequest{
	@Element(name="strategyId", required=false)
	private String _strategyId;

	public String getStrategyId() {
		return _strategyId;
	}

	public void setStrategyId(String strategyId) {
		this._strategyId = strategyId;
	}
}
