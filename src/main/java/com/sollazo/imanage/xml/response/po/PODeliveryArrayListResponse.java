/*
 * Top-level retValue document whose optional records element becomes a PODeliverListResponse. A
 * delivery is reached through getRecord().getPoDelivery(), and each step can return null.
 */
package com.sollazo.imanage.xml.response.po;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class PODeliveryArrayListResponse extends XmlResponse {

	@Element(name = "records", required = false)
	private PODeliverListResponse _record;

	public PODeliverListResponse getRecord() {
		return _record;
	}

	public void setRecord(PODeliverListResponse _record) {
		this._record = _record;
	}

}
