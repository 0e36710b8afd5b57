/*
 * Wraps a retValue response around one optional record element read into an OrderTaxInfoRecord;
 * the accessors only pass that reference through, and an absent record leaves it null.
 */
package com.sollazo.imanage.xml.response.order;

import com.sollazo.imanage.order.model.OrderTaxInfoRecord;
import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class OrderTaxInfoResponse extends XmlResponse {

	@Element(name = "record", required = false)
	private OrderTaxInfoRecord _record;

	public OrderTaxInfoRecord getRecord() {
		return _record;
	}

	public void setRecord(OrderTaxInfoRecord d) {
		_record = d;
	}

}
