/*
 * Requests the product lines of one purchase order by orderId, together with tax, shipping and
 * isIncludeTax values, as a reqValue element bound by Simple XML and based on XmlListRequest.
 * Every value is an optional String that is null when unset and is then omitted from the output.
 */
package com.sollazo.imanage.xml.request.purchaseordernew;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="reqValue")
public class PurchaseOrderProductListRequest extends XmlListRequest{
	/**
	 * 采购订单id
	 */
	@ImanageAPIDescription(des = "采购订单id")
	@Element(name = "orderId",required = false)
		private String _orderId = null;
		public String getOrderId() {
			return _orderId;
		}
		public void setOrderId(String value) {
			_orderId = value;
		}
	/**
	 * 计算税
	 */
	@ImanageAPIDescription(des = "计算税")
	@Element(name = "tax",required = false)
		private String _tax = null;
		/**
		 * tax and shipping are sent as the given text; nothing in this class works them out from
		 * the product lines.
		 */
		public String getTax() {
			return _tax;
		}
		public void setTax(String value) {
			_tax = value;
		}
	/**
	 * 运输费
	 */
	@ImanageAPIDescription(des = "运输费")
	@Element(name = "shipping",required = false)
		private String _shipping = null;
		public String getShipping() {
			return _shipping;
		}
		public void setShipping(String value) {
			_shipping = value;
		}
	/**
	 * 是否包含销售税
	 */
	@ImanageAPIDescription(des = "是否包含销售税")
	@Element(name = "isIncludeTax",required = false)
		private String _isIncludeTax = null;
		/**
		 * This isIncludeTax belongs to the list request and is not copied to or from the field of
		 * the same name in the single product request.
		 */
		public String getIsIncludeTax() {
			return _isIncludeTax;
		}
		public void setIsIncludeTax(String value) {
			_isIncludeTax = value;
		}
}
