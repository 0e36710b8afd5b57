/*
 * Holds one product line of a purchase order, tied to its order by orderId and to its own row by
 * itemId, as a reqValue XML element for Simple XML. All values, including price and quantity, are
 * optional Strings left null until set, so no number parsing or rounding happens here. Null fields
 * are omitted when writing, so a caller sends only the parts it fills in.
 */
package com.sollazo.imanage.xml.request.purchaseordernew;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="reqValue")
public class PurchaseOrderProductInfoRequest extends XmlRequest{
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
	 * itemId
	 */
	@ImanageAPIDescription(des = "itemId")
	@Element(name = "itemId",required = false)
		private String _itemId = null;
		public String getItemId() {
			return _itemId;
		}
		public void setItemId(String value) {
			_itemId = value;
		}
	/**
	 * 产品id
	 */
	@ImanageAPIDescription(des = "产品id")
	@Element(name = "productId",required = false)
		private String _productId = null;
		public String getProductId() {
			return _productId;
		}
		public void setProductId(String value) {
			_productId = value;
		}
	/**
	 * 产品单价
	 */
	@ImanageAPIDescription(des = "产品单价")
	@Element(name = "productUnit",required = false)
		private String _productUnit = null;
		/**
		 * productUnit is described as the product's unit price; the unit of measure travels
		 * separately in the measureUnitTypeId element.
		 */
		public String getProductUnit() {
			return _productUnit;
		}
		public void setProductUnit(String value) {
			_productUnit = value;
		}
	/**
	 * 产品数量
	 */
	@ImanageAPIDescription(des = "产品数量")
	@Element(name = "productQuantity",required = false)
		private String _productQuantity = null;
		/**
		 * productQuantity is text as well, so a value such as 2.5 or 10 is passed on without any
		 * check that it is numeric or positive.
		 */
		public String getProductQuantity() {
			return _productQuantity;
		}
		public void setProductQuantity(String value) {
			_productQuantity = value;
		}
	/**
	 * 默认单位id
	 */
	@ImanageAPIDescription(des = "默认单位id")
	@Element(name = "measureUnitTypeId",required = false)
		private String _measureUnitTypeNameId = null;
		/**
		 * The field and its accessors are named measureUnitTypeNameId, but the XML element is
		 * measureUnitTypeId. Renaming the Java side leaves the XML unchanged, while changing the
		 * annotation's name changes the format on the wire.
		 */
		public String getMeasureUnitTypeNameId() {
			return _measureUnitTypeNameId;
		}
		public void setMeasureUnitTypeNameId(String value) {
			_measureUnitTypeNameId = value;
		}
	/**
	 * 是否包含销售税
	 */
	@ImanageAPIDescription(des = "是否包含销售税")
	@Element(name = "isIncludeTax",required = false)
		private String _isIncludeTax = null;
		/**
		 * isIncludeTax is a flag kept as text. The product list request has a field of the same
		 * name, and the two are set independently.
		 */
		public String getIsIncludeTax() {
			return _isIncludeTax;
		}
		public void setIsIncludeTax(String value) {
			_isIncludeTax = value;
		}
}
