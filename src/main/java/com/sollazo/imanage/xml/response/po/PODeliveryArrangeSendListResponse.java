/*
 * Top-level retValue document extending XmlResponse. Its optional record element is parsed as
 * PoDeliveryArrangeSendList and left null when the reply omits it.
 */
package com.sollazo.imanage.xml.response.po;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class PODeliveryArrangeSendListResponse extends XmlResponse {
	@Element(name = "record", required = false)
	private PoDeliveryArrangeSendList _record;

	public PoDeliveryArrangeSendList getRecord() {
		return _record;
	}

	public void setRecord(PoDeliveryArrangeSendList _record) {
		this._record = _record;
	}
}
