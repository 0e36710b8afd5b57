/*
 * Reads a <retValue> reply listing purchase order items as POItemRecord rows.
 */
package com.sollazo.imanage.xml.response.purchaseorder;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="retValue")
public class POItemListXmlResponse extends XmlResponse {

	/**
	 * Required by default, so a reply lacking <records> fails to read, and after a successful read
	 * this list is present.
	 */
	@ElementList(name="records")
	private List<POItemRecord> _records;
	public List<POItemRecord> getRecords() {
		return _records;
	}
	public void setRecords(List<POItemRecord> poItemRecord) {
		_records = poItemRecord;
	}
}
