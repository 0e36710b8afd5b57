/*
 * Wraps one detailed week plan under a retValue root, and leaves the record field null when the
 * response has no record element.
 */
package com.sollazo.imanage.xml.response.salesweekplan;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class SalesWeekPlanInfoResponse extends XmlResponse {

	/**
	 * A missing record element leaves this field null, so getRecord must be checked before use.
	 */
	@Element(name = "record", required = false)
	private SalesWeekPlanInfo _record;

	public SalesWeekPlanInfo getRecord() {
		return _record;
	}

	public void setRecord(SalesWeekPlanInfo record) {
		_record = record;
	}
}
