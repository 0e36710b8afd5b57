/*
 * Names one purchase-order item to delete by itemId inside a reqValue element. It extends
 * XmlListRequest, and because the id is an optional String, an unset itemId is left out of the XML
 * entirely.
 */
package com.sollazo.imanage.xml.request.purchaseordernew;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="reqValue")
public class PurchaseOrderProductInfoDeletRequest extends XmlListRequest{
	/**
	 * id
	 */
	@ImanageAPIDescription(des = "id")
	@Element(name = "itemId",required = false)
		private String _itemId = null;
		public String getItemId() {
			return _itemId;
		}
		public void setItemId(String value) {
			_itemId = value;
		}
}
