/*
 * Carries an expenseId with status and reason text as reqValue XML, and each of the three is
 * dropped from the XML when null.
 */
package com.sollazo.imanage.xml.request.advance;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class AdvancePayStatusRequest extends XmlListRequest {
	@Element(name="expenseId",required=false)
	private String _expenseId;
	
	@Element(name="status",required=false)
	private String _status;
	
	/**
	 * reason is independent of status in this class; nothing requires it for any particular status
	 * value.
	 */
	@Element(name="reason",required=false)
	private String _reason;

	public String getExpenseId() {
		return _expenseId;
	}

	public void setExpenseId(String expenseId) {
		this._expenseId = expenseId;
	}

	public String getReason() {
		return _reason;
	}

	public void setReason(String reason) {
		this._reason = reason;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String status) {
		this._status = status;
	}

}
