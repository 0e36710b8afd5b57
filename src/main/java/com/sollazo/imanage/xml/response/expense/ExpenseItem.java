/*
 * Holds one summary row of an expense list, read by Simple XML from an entry inside
 * ExpenseListResponse's records wrapper. All seven values are optional strings that stay null when
 * their element is missing, and the accessors simply read and write them.
 */
package com.sollazo.imanage.xml.response.expense;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class ExpenseItem implements Serializable {
	@Element(name = "purpose", required = false)
	private String _purpose;
	@Element(name = "expenseNo", required = false)
	private String _expenseNo;
	@Element(name = "expenseId", required = false)
	private String _expenseId;
	@Element(name = "date", required = false)
	private String _date;
	@Element(name = "displayStatus", required = false)
	private String _displayStatus;
	@Element(name = "amount", required = false)
	private String _amount;
	@Element(name = "requestor", required = false)
	private String _requestor;
	public String getRequestor() {
		return _requestor;
	}
	public void setRequestor(String requestor) {
		this._requestor = requestor;
	}
	public String getExpenseId() {
		return _expenseId;
	}
	public void setExpenseId(String expenseId) {
		this._expenseId = expenseId;
	}
	public String getPurpose() {
		return _purpose;
	}
	public void setPurpose(String purpose) {
		this._purpose = purpose;
	}
	public String getExpenseNo() {
		return _expenseNo;
	}
	public void setExpenseNo(String expenseNo) {
		this._expenseNo = expenseNo;
	}
	public String getDate() {
		return _date;
	}
	public void setDate(String date) {
		this._date = date;
	}
	public String getAmount() {
		return _amount;
	}
	public void setAmount(String amount) {
		this._amount = amount;
	}
	public String getDisplayStatus() {
		return _displayStatus;
	}
	public void setDisplayStatus(String displayStatus) {
		this._displayStatus = displayStatus;
	}
	/**
	 * Exposes the private serialization constant through a static getter. It returns the fixed
	 * number and plays no part in XML reading.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * Fixes the stream version id used by Java serialization for this Serializable class. Changing
	 * it makes previously serialized ExpenseItem instances fail to deserialize.
	 */
	private static final long serialVersionUID = 6542725334064104945L;
}
