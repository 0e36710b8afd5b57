/*
 * Binds one delivery <record> to text fields: its id, time, who delivered it, the purchase order
 * id and three quantities. Each element is optional and reads as null when absent.
 */
package com.sollazo.imanage.xml.response.purchaseorder;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="record")
public class DeliveryRecord extends BusinessBaseModel {
	
	/**
	 * Always returns null.
	 */
	@Override
	public String getName() {
		return null;
	}
	
	@Element(name="DeliveryID", required=false)
	private String _deliveryID;
	public String getDeliveryID() {
		return _deliveryID;
	}
	public void setDeliveryID(String deliveryID) {
		_deliveryID = deliveryID;
	}
	
	/**
	 * The time is left as the reply's text and is not parsed.
	 */
	@Element(name="DeliveryTime", required=false)
	private String _deliveryTime;
	public String getDeliveryTime() {
		return _deliveryTime;
	}
	public void setDeliveryTime(String deliveryTime) {
		_deliveryTime = deliveryTime;
	}
	
	/**
	 * ReceivedQuantity, DeliveredQuantity and OrderQuantity are separate elements, and none is
	 * computed from the others.
	 */
	@Element(name="ReceivedQuantity", required=false)
	private String _receivedQuantity;
	public String getReceivedQuantity() {
		return _receivedQuantity;
	}
	public void setReceivedQuantity(String receivedQuantity) {
		_receivedQuantity = receivedQuantity;
	}
	
	@Element(name="DeliveryBy", required=false)
	private String _deliveryBy;
	public String getDeliveryBy() {
		return _deliveryBy;
	}
	public void setDeliveryBy(String deliveryBy) {
		_deliveryBy = deliveryBy;
	}
	
	@Element(name="POID", required=false)
	private String _poID;
	public String getPoID() {
		return _poID;
	}
	public void setPoID(String poID) {
		_poID = poID;
	}
	
	/**
	 * The field and accessors say DeliveryQuantity, but the element read is DeliveredQuantity. A
	 * reply element called DeliveryQuantity would not map here.
	 */
	@Element(name="DeliveredQuantity", required=false)
	private String _deliveryQuantity;
	public String getDeliveryQuantity() {
		return _deliveryQuantity;
	}
	public void setDeliveryQuantity(String deliveryQuantity) {
		_deliveryQuantity = deliveryQuantity;
	}
	
	@Element(name="OrderQuantity", required=false)
	private String _orderQuantity;
	public String getOrderQuantity() {
		return _orderQuantity;
	}
	public void setOrderQuantity(String orderQuantity) {
		_orderQuantity = orderQuantity;
	}
}
