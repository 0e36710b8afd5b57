/*
 * Holds one commission entry, a date, an amount and a status, read from a record element as
 * optional strings and listed by SalesCommissionTargetInfoRespone.
 */
package com.sollazo.imanage.xml.response.payroll;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class SalesCommissionTargetRecord extends BusinessBaseModel {
	@Element(name = "comDate", required = false)
	private String _comDate;

	@Element(name = "comAmount", required = false)
	private String _comAmount;

	@Element(name = "status", required = false)
	private String _status;

	public String getComDate() {
		return _comDate;
	}

	public void setComDate(String value) {
		_comDate = value;
	}

	public String getComAmount() {
		return _comAmount;
	}

	public void setComAmount(String value) {
		_comAmount = value;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String value) {
		_status = value;
	}

	/**
	 * Always null; these entries expose no name through the base model.
	 */
	@Override
	public String getName() {
		return null;
	}
}
