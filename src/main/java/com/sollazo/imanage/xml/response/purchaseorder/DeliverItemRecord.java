/*
 * Binds one delivery item <record> to text fields: ids, an item name and three quantities. None of
 * the values is parsed or checked.
 */
package com.sollazo.imanage.xml.response.purchaseorder;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="record")
public class DeliverItemRecord extends BusinessBaseModel {
	
	/**
	 * Always returns null for this row type.
	 */
	@Override
	public String getName() {
		return null;
	}
	
	/**
	 * Every element in this class keeps required at its default of true, so a record missing any
	 * of the seven elements makes the whole read fail instead of leaving a null.
	 */
	@Element(name="DItemID")
	private String _dItemID;
	public String getdItemID() {
		return _dItemID;
	}
	public void setdItemID(String dItemID) {
		_dItemID = dItemID;
	}
	@Element(name="ItemName")
	private String _itemName;
	public String getItemName() {
		return _itemName;
	}
	public void setItemName(String itemName) {
		_itemName = itemName;
	}
	@Element(name="OrderQuantity")
	private String _orderQuantity;
	public String getOrderQuantity() {
		return _orderQuantity;
	}
	public void setOrderQuantity(String orderQuantity) {
		_orderQuantity = orderQuantity;
	}
	@Element(name="DeliveryQuantity")
	private String _deliveryQuantity;
	public String getDeliveryQuantity() {
		return _deliveryQuantity;
	}
	public void setDeliveryQuantity(String deliveryQuantity) {
		_deliveryQuantity = deliveryQuantity;
	}
	/**
	 * Taken from the reply as sent; nothing here derives it from OrderQuantity and
	 * DeliveryQuantity.
	 */
	@Element(name="RemainQuantity")
	private String _remainQuantity;
	public String getRemainQuantity() {
		return _remainQuantity;
	}
	public void setRemainQuantity(String remainQuantity) {
		_remainQuantity = remainQuantity;
	}
	
	@Element(name="DeliveryID")
	private String _deliveryID;
	public String getDeliveryID() {
		return _deliveryID;
	}
	public void setDeliveryID(String deliveryID) {
		_deliveryID = deliveryID;
	}
	/**
	 * The accessor name getPoitemId differs from the element name POItemID; only the annotation
	 * governs the XML match.
	 */
	@Element(name="POItemID")
	private String _poitemId;
	public String getPoitemId() {
		return _poitemId;
	}
	public void setPoitemId(String poitemId) {
		_poitemId = poitemId;
	}
	
	
}
