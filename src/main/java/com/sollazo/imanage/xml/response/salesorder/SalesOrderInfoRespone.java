/*
 * Maps a top-level <retValue> reply holding at most one SalesOrderInfo header as its <record>
 * child, plus whatever XmlResponse maps.
 */
package com.sollazo.imanage.xml.response.salesorder;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class SalesOrderInfoRespone extends XmlResponse {
	/**
	 * Optional, so a reply without <record> leaves this null and getRecord callers must handle a
	 * missing header.
	 */
	@Element(name = "record", required = false)
	private SalesOrderInfo _record;

	/**
	 * @return the _record
	 */
	public SalesOrderInfo getRecord() {
		return _record;
	}

	/**
	 * @param record the _record to set
	 */
	public void setRecord(SalesOrderInfo record) {
		this._record = record;
	}
}
