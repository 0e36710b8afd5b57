/*
 * Reads a <retValue> reply that carries one DeliveryUploadRecord directly, not a list.
 */
package com.sollazo.imanage.xml.response.purchaseorder;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="retValue")
public class DeliveryUploadXmlResponse extends XmlResponse {

	@Element(name="record", required=false)
	private DeliveryUploadRecord _record;
	public DeliveryUploadRecord getRecord() {
		return _record;
	}
	public void setRecord(DeliveryUploadRecord deliveryUploadRecord) {
		_record = deliveryUploadRecord;
	}
}
