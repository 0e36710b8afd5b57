/*
 * Reads a <retValue> reply listing deliveries as DeliveryRecord rows under a <records> wrapper.
 */
package com.sollazo.imanage.xml.response.purchaseorder;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="retValue")
public class DeliveryXmlResponse extends XmlResponse {

	/**
	 * Optional, so a reply without <records> leaves this null rather than an empty list.
	 */
	@ElementList(name="records", required=false)
	private List<DeliveryRecord> _records;
	public List<DeliveryRecord> getRecords() {
		return _records;
	}
	public void setRecords(List<DeliveryRecord> deliveryRecords) {
		_records = deliveryRecords;
	}
}
