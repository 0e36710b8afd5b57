/*
 * Wraps a retValue response whose record element holds a list of PayrollDetailInfoItem lines,
 * unlike PayrollDetailInfoResponse, which reads a single record.
 */
package com.sollazo.imanage.xml.response.payroll;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class PayrollDetailInfoPageResponse extends XmlResponse {

	private static final long serialVersionUID = 5449556729340922193L;

	@ElementList(name = "record", required = false)
	private List<PayrollDetailInfoItem> _record;

	public List<PayrollDetailInfoItem> getRecord() {
		return _record;
	}

	public void setRecord(List<PayrollDetailInfoItem> s) {
		_record = s;
	}

	/**
	 * Static accessor returning the serialization version constant; it depends on no instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
