/*
 * Holds one entry of a payroll list: payout id and name, period, month, display status, target
 * amount and currency, and cycle type, read from a record element by Simple XML. Every element is
 * optional and every value a string, so absent elements give null and amounts stay unparsed.
 * PayrollListResponse collects these under its records wrapper, and the same payoutId element also
 * appears in PayrollInfo and PayrollDetailInfo records.
 */
package com.sollazo.imanage.xml.response.payroll;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class PayrollItem implements Serializable {

	private static final long serialVersionUID = -694010187607641357L;

	@Element(name = "payoutId", required = false)
	private String _payoutId;

	@Element(name = "payoutName", required = false)
	private String _payoutName;

	@Element(name = "period", required = false)
	private String _period;

	/**
	 * period and month are independent strings; neither is derived from the other.
	 */
	@Element(name = "month", required = false)
	private String _month;

	@Element(name = "displayStatus", required = false)
	private String _displayStatus;

	/**
	 * targetAmount and targetCurrency arrive separately, and nothing here ties one to the other.
	 */
	@Element(name = "targetAmount", required = false)
	private String _targetAmount;

	@Element(name = "targetCurrency", required = false)
	private String _targetCurrency;

	@Element(name = "cycleType", required = false)
	private String _cycleType;

	public String getPayoutId() {
		return _payoutId;
	}

	public void setPayoutId(String value) {
		_payoutId = value;
	}

	public String getPayoutName() {
		return _payoutName;
	}

	public void setPayoutName(String value) {
		_payoutName = value;
	}

	public String getPeriod() {
		return _period;
	}

	public void setPeriod(String value) {
		_period = value;
	}

	public String getMonth() {
		return _month;
	}

	public void setMonth(String value) {
		_month = value;
	}

	public String getDisplayStatus() {
		return _displayStatus;
	}

	public void setDisplayStatus(String value) {
		_displayStatus = value;
	}

	public String getTargetAmount() {
		return _targetAmount;
	}

	public void setTargetAmount(String value) {
		_targetAmount = value;
	}

	public String getTargetCurrency() {
		return _targetCurrency;
	}

	public void setTargetCurrency(String value) {
		_targetCurrency = value;
	}

	public String getCycleType() {
		return _cycleType;
	}

	public void setCycleType(String value) {
		_cycleType = value;
	}

}
