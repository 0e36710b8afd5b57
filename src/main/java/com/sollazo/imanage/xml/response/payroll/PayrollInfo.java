/*
 * Holds one payroll summary read from a record element: payout id, user name, employment number
 * and date, the period as start, end and a display form, the income, deduction and net pay amounts
 * with their currency and a label for each, and a raw and a display status. Simple XML fills the
 * fields from their annotated element names, all optional, so missing ones stay null. Every value
 * is a string: amounts are not parsed, and nothing here checks that net pay equals income minus
 * deduction. PayrollInfoResponse carries one instance.
 */
package com.sollazo.imanage.xml.response.payroll;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class PayrollInfo extends BusinessBaseModel {

	private static final long serialVersionUID = 909819403732596213L;

	@Element(name = "payoutId", required = false)
	private String _payoutId;

	@Element(name = "userName", required = false)
	private String _userName;

	/**
	 * Separate from periodStart and periodEnd; this class derives none of the three from the
	 * others, so each must arrive in the XML.
	 */
	@Element(name = "displayPeriod", required = false)
	private String _displayPeriod;

	@Element(name = "employmentNo", required = false)
	private String _employmentNo;

	@Element(name = "periodStart", required = false)
	private String _periodStart;

	@Element(name = "periodEnd", required = false)
	private String _periodEnd;

	/**
	 * income, deduction and netPay are independent strings sharing one currency field; pairing
	 * each amount with its label field is left to the caller.
	 */
	@Element(name = "income", required = false)
	private String _income;

	@Element(name = "deduction", required = false)
	private String _deduction;

	@Element(name = "netPay", required = false)
	private String _netPay;

	@Element(name = "currency", required = false)
	private String _currency;

	@Element(name = "employmentDate", required = false)
	private String _employmentDate;

	@Element(name = "incomeLable", required = false)
	private String _incomeLable;

	@Element(name = "deductionLable", required = false)
	private String _deductionLable;

	@Element(name = "netPayLable", required = false)
	private String _netPayLable;

	/**
	 * status and displayStatus are kept apart, and neither is derived from the other here.
	 */
	@Element(name = "status", required = false)
	private String _status;

	@Element(name = "displayStatus", required = false)
	private String _displayStatus;

	public String getDisplayPeriod() {
		return _displayPeriod;
	}

	public void setDisplayPeriod(String value) {
		_displayPeriod = value;
	}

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

	public String getPeriodStart() {
		return _periodStart;
	}

	public void setPeriodStart(String value) {
		_periodStart = value;
	}

	public String getPeriodEnd() {
		return _periodEnd;
	}

	public void setPeriodEnd(String value) {
		_periodEnd = value;
	}

	public String getIncome() {
		return _income;
	}

	public void setIncome(String value) {
		_income = value;
	}

	public String getDeduction() {
		return _deduction;
	}

	public void setDeduction(String value) {
		_deduction = value;
	}

	public String getNetPay() {
		return _netPay;
	}

	public void setNetPay(String value) {
		_netPay = value;
	}

	public String getCurrency() {
		return _currency;
	}

	public void setCurrency(String value) {
		_currency = value;
	}

	public String getEmploymentDate() {
		return _employmentDate;
	}

	public void setEmploymentDate(String value) {
		_employmentDate = value;
	}

	public String getIncomeLable() {
		return _incomeLable;
	}

	public void setIncomeLable(String value) {
		_incomeLable = value;
	}

	public String getDeductionLable() {
		return _deductionLable;
	}

	public void setDeductionLable(String value) {
		_deductionLable = value;
	}

	public String getNetPayLable() {
		return _netPayLable;
	}

	public void setNetPayLable(String value) {
		_netPayLable = value;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String value) {
		_status = value;
	}

	public String getDisplayStatus() {
		return _displayStatus;
	}

	public void setDisplayStatus(String value) {
		_displayStatus = value;
	}

	/**
	 * Always null; this record exposes no name through the base model.
	 */
	@Override
	public String getName() {
		return null;
	}
}
