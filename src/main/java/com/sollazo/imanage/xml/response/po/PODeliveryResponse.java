/*
 * Top-level retValue document extending XmlResponse. Its optional record element is parsed as a
 * PODeliveryRecord, and getRecord returns null when the reply carries none.
 */
package com.sollazo.imanage.xml.response.po;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class PODeliveryResponse extends XmlResponse{

	@Element(name = "record", required = false)
	private PODeliveryRecord _record;

	public PODeliveryRecord getRecord() {
		return _record;
	}

	public void setRecord(PODeliveryRecord _record) {
		this._record = _record;
	}
}
