/*
 * Maps one PODeliveris entry in a PODelivery items list: the send date, arrangement id, shipper,
 * and the delivery's id, name and abstract, all kept as the strings received. Each tag is
 * optional, so an absent one gives a null field. There is no logic here; the getters and setters
 * read and write the fields directly.
 */
package com.sollazo.imanage.xml.response.po;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PODeliveris")
public class PODeliveryItem implements Serializable {
	
	@Element(name = "sentDate", required = false)
    private String _sentDate;
	
	/**
	 * Elements are matched by tag name, so the order of these fields does not need to follow the
	 * order of tags in the reply.
	 */
	@Element(name = "arrangeId", required = false)
    private String _arrangeId;
	
	@Element(name = "shipper", required = false)
    private String _shipper;
	
	@Element(name = "deliveryId", required = false)
    private String _deliveryId;
	
	@Element(name = "deliveryName", required = false)
    private String _deliveryName;
	
	@Element(name = "deliveryAbstract", required = false)
    private String _deliveryAbstract;

	public String getArrangeId() {
		return _arrangeId;
	}

	public void setArrangeId(String _arrangeId) {
		this._arrangeId = _arrangeId;
	}

	public String getDeliveryId() {
		return _deliveryId;
	}

	public void setDeliveryId(String _deliveryId) {
		this._deliveryId = _deliveryId;
	}

	public String getDeliveryName() {
		return _deliveryName;
	}

	public void setDeliveryName(String _deliveryName) {
		this._deliveryName = _deliveryName;
	}

	public String getSentDate() {
		return _sentDate;
	}

	public void setSentDate(String _sentDate) {
		this._sentDate = _sentDate;
	}

	public String getShipper() {
		return _shipper;
	}

	public void setShipper(String _shipper) {
		this._shipper = _shipper;
	}

	public String getDeliveryAbstract() {
		return _deliveryAbstract;
	}

	public void setDeliveryAbstract(String _deliveryAbstract) {
		this._deliveryAbstract = _deliveryAbstract;
	}

}
