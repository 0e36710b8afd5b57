/*
 * Top-level retValue document for a tax-information request, adding one optional record element to
 * XmlResponse; getRecord returns null when no record is present.
 */
package com.sollazo.imanage.xml.response.tax;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class TaxInfoResponse extends XmlResponse {
	@Element(name = "record", required = false)
	private TaxInfoRecord record;

	public TaxInfoRecord getRecord() {
		return record;
	}

	public void setRecord(TaxInfoRecord mRecord) {
		this.record = mRecord;
	}

}
