/*
 * Binds the single <record> returned after a delivery upload, which carries only the delivery id.
 */
package com.sollazo.imanage.xml.response.purchaseorder;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="record")
public class DeliveryUploadRecord extends BusinessBaseModel {

	@Override
	public String getName() {
		return null;
	}
	
	/**
	 * The element name starts in lower case, deliveryID, unlike DeliveryID in DeliveryRecord.
	 * Simple XML treats the two as different names.
	 */
	@Element(name="deliveryID", required=false)
	private String _deliveryID;
	public String getDeliveryID() {
		return _deliveryID;
	}
	public void setDeliveryID(String deliveryID) {
		_deliveryID = deliveryID;
	}
	
	
}
