/*
 * Wraps a retValue response around one optional OrderItem record, which in turn carries the order
 * rows; getRecord returns null when the record element is absent.
 */
package com.sollazo.imanage.xml.response.order;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class OrderListResponse extends XmlResponse {

	private static final long serialVersionUID = -7987733487027768084L;

	@Element(name = "record", required = false)
	private OrderItem _record;

	public OrderItem getRecord() {
		return _record;
	}

	public void setRecord(OrderItem s) {
		_record = s;
	}
}
