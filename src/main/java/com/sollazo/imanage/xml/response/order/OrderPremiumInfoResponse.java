/*
 * Wraps a retValue response around one optional record element read into an
 * OrderPremiumInfoRecord; the accessors only read and replace that reference, and an absent record
 * leaves it null.
 */
package com.sollazo.imanage.xml.response.order;

import com.sollazo.imanage.order.model.OrderPremiumInfoRecord;
import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class OrderPremiumInfoResponse extends XmlResponse {

	@Element(name = "record", required = false)
	private OrderPremiumInfoRecord _record;

	public OrderPremiumInfoRecord getRecord() {
		return _record;
	}

	public void setRecord(OrderPremiumInfoRecord o) {
		_record = o;
	}

}
