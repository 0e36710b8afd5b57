/*
 * Asks for the payment terms of one purchase order, identified only by orderId in a reqValue
 * element. Like the other list requests it extends XmlListRequest, and a null orderId means the
 * element is left out.
 */
package com.sollazo.imanage.xml.request.purchaseordernew;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="reqValue")
public class PurchaseOrderPayTermListRequest extends XmlListRequest{
	/**
	 * 订单id
	 */
	@ImanageAPIDescription(des = "订单id")
	@Element(name = "orderId",required = false)
		private String _orderId = null;
		public String getOrderId() {
			return _orderId;
		}
		public void setOrderId(String value) {
			_orderId = value;
		}
}
