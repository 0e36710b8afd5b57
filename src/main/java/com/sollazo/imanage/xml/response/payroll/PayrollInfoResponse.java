/*
 * Wraps a retValue response around one optional PayrollInfo summary record; getRecord returns null
 * when the record element is absent.
 */
package com.sollazo.imanage.xml.response.payroll;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class PayrollInfoResponse extends XmlResponse {

	private static final long serialVersionUID = -1230033201988972968L;

	@Element(name = "record", required = false)
	private PayrollInfo _record;

	public PayrollInfo getRecord() {
		return _record;
	}

	public void setRecord(PayrollInfo s) {
		_record = s;
	}

}
