/*
 * Reads a <retValue> response whose records list holds QuoteItemRecord entries, in addition to
 * whatever XmlResponse already binds.
 */
package com.sollazo.imanage.xml.response.purchaseplan;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="retValue")
public class QuoteListItemXmlResponse extends XmlResponse{
	/**
	 * Optional, so a response without records leaves this null rather than empty; check before
	 * iterating.
	 */
	@ElementList(name = "records", required = false)
    private List<QuoteItemRecord> _records;

	public List<QuoteItemRecord> getRecords() {
		return _records;
	}

	public void setRecords(List<QuoteItemRecord> _records) {
		this._records = _records;
	}
}
