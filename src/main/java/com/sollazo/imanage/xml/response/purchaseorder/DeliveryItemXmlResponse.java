/*
 * Reads a <retValue> reply that holds delivery items as DeliverItemRecord rows.
 */
package com.sollazo.imanage.xml.response.purchaseorder;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="retValue")
public class DeliveryItemXmlResponse extends XmlResponse {

	/**
	 * The wrapper is optional: when <records> is absent the list stays null, so callers must check
	 * before iterating.
	 */
	@ElementList(name="records", required=false)
	private List<DeliverItemRecord> _records;
	public List<DeliverItemRecord> getRecords() {
		return _records;
	}
	public void setRecords(List<DeliverItemRecord> deliverItemRecord) {
		_records = deliverItemRecord;
	}
}
