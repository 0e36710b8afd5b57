/*
 * Wraps a retValue response whose records wrapper holds PayrollItem entries; the list is null
 * rather than empty when records is absent, and getRecord returns the stored list itself.
 */
package com.sollazo.imanage.xml.response.payroll;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class PayrollListResponse extends XmlResponse {
	private static final long serialVersionUID = -2948337152800769766L;

	@ElementList(name = "records", required = false)
	private List<PayrollItem> _record;

	public List<PayrollItem> getRecord() {
		return _record;
	}

	public void setRecord(List<PayrollItem> s) {
		_record = s;
	}
}
