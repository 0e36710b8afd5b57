/*
 * Bundles the search filters of a strategy list request as optional string elements under a
 * reqValue root, on top of any members inherited from XmlListRequest. Each filter is independent:
 * a caller sets only the ones it needs, and the rest stay null and are omitted when serialized.
 */
package com.sollazo.imanage.xml.request.strategy;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="reqValue")
public class StrategyListRequest extends XmlListRequest {
	/**
	 * The XML element names come from the annotations, not the field names, so the leading
	 * underscore never reaches the wire. Renaming a field changes nothing, but editing a name
	 * attribute changes the message format.
	 */
	@Element(name="userId", required=false)
	private String _userId;
	
	@Element(name="strategyName", required=false)
	private String _strategyName;
	
	@Element(name="strategyNo", required=false)
	private String _strategyNo;
	
	@Element(name="responsible", required=false)
	private String _responsible;
	
	/**
	 * Plural-named filters such as respGroups and customers are single strings. Several values
	 * must already be packed into one string by the caller, because nothing here splits or joins
	 * them.
	 */
	@Element(name="respGroups", required=false)
	private String  _respGroups;
	
	@Element(name="customers", required=false)
	private String _customers;
	
	@Element(name="priority", required=false)
	private String _priority;
	
	@Element(name="respToTender", required=false)
	private String _respToTender;
	
	@Element(name="coverBase", required=false)
	private String _coverBase;
	
	@Element(name="status", required=false)
	private String _status;

	public String getUserId() {
		return _userId;
	}

	public void setUserId(String userId) {
		this._userId = userId;
	}

	public String getStrategyName() {
		return _strategyName;
	}

	public void setStrategyName(String strategyName) {
		this._strategyName = strategyName;
	}

	public String getStrategyNo() {
		return _strategyNo;
	}

	public void setStrategyNo(String strategyNo) {
		this._strategyNo = strategyNo;
	}

	public String getResponsible() {
		return _responsible;
	}

	public void setResponsible(String responsible) {
		this._responsible = responsible;
	}

	public String getRespGroups() {
		return _respGroups;
	}

	public void setRespGroups(String respGroups) {
		this._respGroups = respGroups;
	}

	public String getCustomers() {
		return _customers;
	}

	public void setCustomers(String customers) {
		this._customers = customers;
	}

	public String getPriority() {
		return _priority;
	}

	public void setPriority(String priority) {
		this._priority = priority;
	}

	public String getRespToTender() {
		return _respToTender;
	}

	public void setRespToTender(String respToTender) {
		this._respToTender = respToTender;
	}

	public String getCoverBase() {
		return _coverBase;
	}

	public void setCoverBase(String coverBase) {
		this._coverBase = coverBase;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String status) {
		this._status = status;
	}
}
