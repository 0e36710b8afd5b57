/*
 * Wraps a retValue response whose single optional record element Simple XML reads into an
 * OrderDetailInfo; when that element is absent getRecord returns null, so callers check before
 * reading order details.
 */
package com.sollazo.imanage.xml.response.order;

import com.sollazo.imanage.order.model.OrderDetailInfo;
import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class OrderDetailResponse extends XmlResponse {
	private static final long serialVersionUID = -1029008368999675820L;

	@Element(name = "record", required = false)
	private OrderDetailInfo _record;

	public OrderDetailInfo getRecord() {
		return _record;
	}

	public void setRecord(OrderDetailInfo o) {
		_record = o;
	}

}
