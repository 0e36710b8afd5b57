/*
 * Binds one purchase order item <record> to text fields: ids of the item and its order, the item
 * name, prices, status, sent time and three quantities. Every element is optional and reads as
 * null when missing. No value is parsed, so prices and quantities reach callers exactly as the
 * reply wrote them.
 */
package com.sollazo.imanage.xml.response.purchaseorder;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="record")
public class POItemRecord extends BusinessBaseModel {

	/**
	 * Always returns null.
	 */
	@Override
	public String getName() {
		return null;
	}
	
	@Element(name="POItemID", required=false)
	private String _poItemID;
	public String getPoItemID() {
		return _poItemID;
	}
	public void setPoItemID(String poItemID) {
		_poItemID = poItemID;
	}
	
	/**
	 * The same POID element name is also read by DeliveryRecord and PORequestRecord.
	 */
	@Element(name="POID", required=false)
	private String _poID;
	public String getPoID() {
		return _poID;
	}
	public void setPoID(String poID) {
		_poID = poID;
	}
	
	@Element(name="POItemName", required=false)
	private String _poItemName;
	public String getPoItemName() {
		return _poItemName;
	}
	public void setPoItemName(String poItemName) {
		_poItemName = poItemName;
	}
	
	@Element(name="POItemOrderQuantity", required=false)
	private String _poItemOrderQuantity;
	public String getPoItemOrderQuantity() {
		return _poItemOrderQuantity;
	}
	public void setPoItemOrderQuantity(String poItemOrderQuantity) {
		_poItemOrderQuantity = poItemOrderQuantity;
	}
	
	/**
	 * List, discount and total prices are three separate elements. This class never derives one
	 * from another, so a reply that sends only POItemListPrice leaves the other two null.
	 */
	@Element(name="POItemListPrice", required=false)
	private String _poItemListPrice;
	public String getPoItemListPrice() {
		return _poItemListPrice;
	}
	public void setPoItemListPrice(String poItemListPrice) {
		_poItemListPrice = poItemListPrice;
	}
	
	@Element(name="POItemDiscountPrice", required=false)
	private String _poItemDiscountPrice;
	public String getPoItemDiscountPrice() {
		return _poItemDiscountPrice;
	}
	public void setPoItemDiscountPrice(String poItemDiscountPrice) {
		_poItemDiscountPrice = poItemDiscountPrice;
	}
	
	@Element(name="POItemTotalPrice", required=false)
	private String _poItemTotalPrice;
	public String getPoItemTotalPrice() {
		return _poItemTotalPrice;
	}
	public void setPoItemTotalPrice(String poItemTotalPrice) {
		_poItemTotalPrice = poItemTotalPrice;
	}
	
	/**
	 * The status stays as the reply's text; no mapping to a display name is done here.
	 */
	@Element(name="POItemStatus", required=false)
	private String _poItemStatus;
	public String getPoItemStatus() {
		return _poItemStatus;
	}
	public void setPoItemStatus(String poItemStatus) {
		_poItemStatus = poItemStatus;
	}
	
	/**
	 * The sent time is kept as text in whatever format the reply uses.
	 */
	@Element(name="POItemSentTime", required=false)
	private String _poItemSentTime;
	public String getPoItemSentTime() {
		return _poItemSentTime;
	}
	public void setPoItemSentTime(String poItemSentTime) {
		_poItemSentTime = poItemSentTime;
	}
	@Element(name="POItemDeliveryQuantity", required=false)
	private String _poItemDeliveryQuantity;
	public String getPoItemDeliveryQuantity() {
		return _poItemDeliveryQuantity;
	}
	public void setPoItemDeliveryQuantity(String poItemDeliveryQuantity) {
		_poItemDeliveryQuantity = poItemDeliveryQuantity;
	}
	
	/**
	 * Read from the reply, not computed from the order and delivery quantities above.
	 */
	@Element(name="POItemRemainQuantity", required=false)
	private String _poItemRemainQuantity;
	public String getPoItemRemainQuantity() {
		return _poItemRemainQuantity;
	}
	public void setPoItemRemainQuantity(String poItemRemainQuantity) {
		_poItemRemainQuantity = poItemRemainQuantity;
	}
}
