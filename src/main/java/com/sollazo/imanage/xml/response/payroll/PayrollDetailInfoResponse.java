/*
 * Wraps a retValue response around one optional PayrollDetailInfo record carrying the header
 * fields and item lines; getRecord returns null when the record element is absent.
 */
package com.sollazo.imanage.xml.response.payroll;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class PayrollDetailInfoResponse extends XmlResponse {

	private static final long serialVersionUID = -3063755598729780245L;

	@Element(name = "record", required = false)
	private PayrollDetailInfo _record;

	public PayrollDetailInfo getRecord() {
		return _record;
	}

	public void setRecord(PayrollDetailInfo s) {
		_record = s;
	}

}
