/*
 * Maps a retValue response describing one sales commission target: its id, currency name and id,
 * target amount, actual total, an editAllowed flag, and a list of SalesCommissionTargetRecord
 * entries under a records wrapper. Unlike most responses here, these fields sit directly on the
 * response rather than inside a record element. All values are optional strings filled by Simple
 * XML, so absent elements give null.
 */
package com.sollazo.imanage.xml.response.payroll;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class SalesCommissionTargetInfoRespone extends XmlResponse {

	@Element(name = "scTargetId", required = false)
	private String _scTargetId;

	@Element(name = "currency", required = false)
	private String _currency;

	@Element(name = "currencyId", required = false)
	private String _currencyId;

	@Element(name = "targetAmount", required = false)
	private String _targetAmount;

	/**
	 * Arrives as its own string; it is not summed from the records' comAmount values here.
	 */
	@Element(name = "actualTotal", required = false)
	private String _actualTotal;

	/**
	 * A string flag, so callers compare its text; an absent element means null.
	 */
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;

	@ElementList(name = "records", required = false)
	private List<SalesCommissionTargetRecord> _records;

	public String getScTargetId() {
		return _scTargetId;
	}

	public void setScTargetId(String value) {
		_scTargetId = value;
	}

	public String getCurrency() {
		return _currency;
	}

	public void setCurrency(String value) {
		_currency = value;
	}

	public String getCurrencyId() {
		return _currencyId;
	}

	public void setCurrencyId(String value) {
		_currencyId = value;
	}

	public String getTargetAmount() {
		return _targetAmount;
	}

	public void setTargetAmount(String value) {
		_targetAmount = value;
	}

	public String getActualTotal() {
		return _actualTotal;
	}

	public void setActualTotal(String value) {
		_actualTotal = value;
	}

	public String getEditAllowed() {
		return _editAllowed;
	}

	public void setEditAllowed(String value) {
		_editAllowed = value;
	}

	public List<SalesCommissionTargetRecord> getRecords() {
		return _records;
	}

	public void setRecords(List<SalesCommissionTargetRecord> _records) {
		this._records = _records;
	}
}
