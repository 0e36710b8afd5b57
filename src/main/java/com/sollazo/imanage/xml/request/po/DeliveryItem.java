/*
 * Represents one line of a delivery, serialized by Simple XML as an item element. It links a
 * delivery item id to a purchase order item id, together with a quantity and a supplier message.
 */
package com.sollazo.imanage.xml.request.po;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "item")
public class DeliveryItem extends XmlRequest {
	@Element(name = "deliveryItemId", required = false)
	private String _deliveryItemId;

	@Element(name = "poItemId", required = false)
	private String _poItemId;

	/**
	 * deliveryQuantity is kept as text, so no numeric range or sign is checked here. Every field
	 * is optional, and a null one is simply not written.
	 */
	@Element(name = "deliveryQuantity", required = false)
	private String _deliveryQuantity;

	@Element(name = "itemSupplierMsg", required = false)
	private String _itemSupplierMsg;

	public String getPoItemId() {
		return _poItemId;
	}

	public void setPoItemId(String poItemId) {
		_poItemId = poItemId;
	}

	public String getDeliveryQuantity() {
		return _deliveryQuantity;
	}

	public void setDeliveryQuantity(String deliveryQuantity) {
		_deliveryQuantity = deliveryQuantity;
	}

	public String getDeliveryItemId() {
		return _deliveryItemId;
	}

	public void setDeliveryItemId(String deliveryItemId) {
		_deliveryItemId = deliveryItemId;
	}

	public String getItemSupplierMsg() {
		return _itemSupplierMsg;
	}

	public void setItemSupplierMsg(String itemSupplierMsg) {
		_itemSupplierMsg = itemSupplierMsg;
	}

}
