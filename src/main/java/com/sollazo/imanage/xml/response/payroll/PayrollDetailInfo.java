/*
 * Holds one employee's payroll detail read from a record element: identifying strings such as
 * payout id, user name and employment number, the currency and cycle type, group, title and
 * employment date, plus a list of PayrollDetailInfoItem lines. Simple XML fills every field from
 * its annotated element, all optional, so each missing element leaves null.
 * PayrollDetailInfoResponse carries one instance, and the accessors pass values through without
 * parsing them.
 */
package com.sollazo.imanage.xml.response.payroll;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class PayrollDetailInfo implements Serializable {

	private static final long serialVersionUID = 8632001513543384210L;

	@Element(name = "payoutId", required = false)
	private String _payoutId;

	@Element(name = "userName", required = false)
	private String _userName;

	@Element(name = "employmentNo", required = false)
	private String _employmentNo;

	@Element(name = "currency", required = false)
	private String _currency;

	@Element(name = "cycleType", required = false)
	private String _cycleType;

	/**
	 * The item lines sit inside an items wrapper; a missing wrapper leaves null rather than an
	 * empty list, and the getter returns the stored list itself, so changes made through it show
	 * in this record.
	 */
	@ElementList(name = "items", required = false)
	private List<PayrollDetailInfoItem> _items;

	@Element(name = "group", required = false)
	private String _group;

	@Element(name = "title", required = false)
	private String _title;

	/**
	 * Kept as text; no date format is checked here.
	 */
	@Element(name = "employmentDate", required = false)
	private String _employmentDate;

	public String getPayoutId() {
		return _payoutId;
	}

	public void setPayoutId(String value) {
		_payoutId = value;
	}

	public String getUserName() {
		return _userName;
	}

	public void setUserName(String value) {
		_userName = value;
	}

	public String getEmploymentNo() {
		return _employmentNo;
	}

	public void setEmploymentNo(String value) {
		_employmentNo = value;
	}

	public String getCurrency() {
		return _currency;
	}

	public void setCurrency(String value) {
		_currency = value;
	}

	public String getCycleType() {
		return _cycleType;
	}

	public void setCycleType(String value) {
		_cycleType = value;
	}

	public String getGroup() {
		return _group;
	}

	public void setGroup(String value) {
		_group = value;
	}

	public List<PayrollDetailInfoItem> getItems() {
		return _items;
	}

	public void setItems(List<PayrollDetailInfoItem> _items) {
		this._items = _items;
	}

	public String getTitle() {
		return _title;
	}

	public void setTitle(String value) {
		_title = value;
	}

	public String getEmploymentDate() {
		return _employmentDate;
	}

	public void setEmploymentDate(String value) {
		_employmentDate = value;
	}

}
