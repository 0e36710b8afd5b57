/*
 * Maps a PODelivery element: an order number and a delivery number as strings, plus an items list
 * whose entries are parsed as PODeliveryItem. It is reached through the poDelivery child of
 * PODeliverListResponse.
 */
package com.sollazo.imanage.xml.response.po;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "PODelivery")
public class PODelivery implements Serializable{
	
	@Element(name = "orderNum", required = false)
    private String _orderNum;
	
	@Element(name = "deliveryNum", required = false)
    private String _deliveryNum;
	
	/**
	 * The Java field is _deliveryItems, read with getDeliveryItems, but the XML wrapper is items.
	 * An absent wrapper leaves the list null.
	 */
	@ElementList(name = "items", required = false)
	private List<PODeliveryItem> _deliveryItems;
	

	
	public String getOrderNum() {
		return _orderNum;
	}

	public void setOrderNum(String _orderNum) {
		this._orderNum = _orderNum;
	}

	public String getDeliveryNum() {
		return _deliveryNum;
	}

	public void setDeliveryNum(String _deliveryNum) {
		this._deliveryNum = _deliveryNum;
	}

	public List<PODeliveryItem> getDeliveryItems() {
		return _deliveryItems;
	}

	public void setDeliveryItems(List<PODeliveryItem> _deliveryItems) {
		this._deliveryItems = _deliveryItems;
	}

}
