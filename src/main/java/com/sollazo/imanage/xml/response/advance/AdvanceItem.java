/*
 * Describes one advance in a list reply as a record element. Its id, number, requestor, purpose,
 * date, amount, remaining amount and display status are all kept as unparsed optional strings. It
 * implements Serializable, so instances can pass through Java serialization. Simple XML fills the
 * fields directly, and the setters only serve callers.
 */
package com.sollazo.imanage.xml.response.advance;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class AdvanceItem implements Serializable {

	/**
	 * Fixed version id for Java serialization. Changing it makes previously serialized instances
	 * fail to read back with an InvalidClassException.
	 */
	private static final long serialVersionUID = 6542725334064104945L;
	@Element(name = "expenseId", required = false)
	private String _expenseId;
	@Element(name = "remainAmount", required = false)
	private String _remainAmount;
	@Element(name = "requestor", required = false)
	private String _requestor;
	@Element(name = "purpose", required = false)
	private String _purpose;
	@Element(name = "expenseNo", required = false)
	private String _expenseNo;
	@Element(name = "date", required = false)
	private String _date;
	/**
	 * Amount and remainAmount are both raw text. Nothing here computes one from the other or
	 * checks that remainAmount stays within amount.
	 */
	@Element(name = "amount", required = false)
	private String _amount;
	@Element(name = "displayStatus", required = false)
	private String _displayStatus;

	public String getRemainAmount() {
		return _remainAmount;
	}

	public void setRemainAmount(String _remainAmount) {
		this._remainAmount = _remainAmount;
	}

	public String getRequestor() {
		return _requestor;
	}

	public void setRequestor(String _requestor) {
		this._requestor = _requestor;
	}

	public String getExpenseId() {
		return _expenseId;
	}

	public void setExpenseId(String _expenseId) {
		this._expenseId = _expenseId;
	}

	public String getPurpose() {
		return _purpose;
	}

	public void setPurpose(String _purpose) {
		this._purpose = _purpose;
	}

	public String getExpenseNo() {
		return _expenseNo;
	}

	public void setExpenseNo(String _expenseNo) {
		this._expenseNo = _expenseNo;
	}

	public String getDate() {
		return _date;
	}

	public void setDate(String _date) {
		this._date = _date;
	}

	public String getAmount() {
		return _amount;
	}

	public void setAmount(String _amount) {
		this._amount = _amount;
	}

	public String getDisplayStatus() {
		return _displayStatus;
	}

	public void setDisplayStatus(String _displayStatus) {
		this._displayStatus = _displayStatus;
	}

	/**
	 * Static accessor for the serialization version constant; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
