/*
 * Reads a <retValue> reply listing purchase orders as PORequestRecord rows.
 */
package com.sollazo.imanage.xml.response.purchaseorder;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="retValue")
public class PORequestListXmlResponse extends XmlResponse {
	
	/**
	 * The wrapper is optional: an absent <records> leaves the list null, so check before use.
	 */
	@ElementList(name="records", required=false)
	private List<PORequestRecord> _records;
	public List<PORequestRecord> getRecords() {
		return _records;
	}
	public void setRecords(List<PORequestRecord> poRequestRecords) {
		_records = poRequestRecords;
	}
}
