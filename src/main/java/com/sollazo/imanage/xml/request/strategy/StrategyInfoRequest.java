/*
 * Pairs a strategy identifier with a user identifier for a strategy info request, each written as
 * an optional child of a reqValue root.
 */
package com.sollazo.imanage.xml.request.strategy;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="reqValue")
public class StrategyInfoRequest extends XmlRequest {
	@Element(name="strategyId", required=false)
	private String _strategyId;
	
	/**
	 * Optional like strategyId, so either one may be null and is then simply left out of the
	 * message.
	 */
	@Element(name="userId", required=false)
	private String _userId;

	public String getStrategyId() {
		return _strategyId;
	}

	public void setStrategyId(String strategyId) {
		this._strategyId = strategyId;
	}

	public String getUserId() {
		return _userId;
	}

	public void setUserId(String userId) {
		this._userId = userId;
	}
}
