/*
 * Reads a <retValue> response carrying a list of QuoteRequestRecord entries on top of the
 * XmlResponse base fields.
 */
package com.sollazo.imanage.xml.response.purchaseplan;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="retValue")
public class QuoteRequestListXmlResponse extends XmlResponse{
	/**
	 * Optional, so an absent records element yields null, not an empty list; check before
	 * iterating.
	 */
	@ElementList(name = "records", required = false)
    private List<QuoteRequestRecord> _records;

	public List<QuoteRequestRecord> getRecords() {
		return _records;
	}

	public void setRecords(List<QuoteRequestRecord> records) {
		this._records = records;
	}
}
