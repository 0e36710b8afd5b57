/*
 * Wraps a TaxUpdateRecord under a retValue root on top of XmlResponse. The record is optional, so
 * getRecord may return null.
 */
package com.sollazo.imanage.xml.response.tax;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class TaxUpdateResponse extends XmlResponse {
	@Element(name = "record", required = false)
	private TaxUpdateRecord _record;

	public TaxUpdateRecord getRecord() {
		return _record;
	}

	public void setRecord(TaxUpdateRecord mRecord) {
		this._record = mRecord;
	}

}
