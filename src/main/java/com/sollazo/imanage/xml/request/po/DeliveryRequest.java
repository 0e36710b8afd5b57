/*
 * Models a whole delivery against one purchase order as a delivery XML element whose items wrapper
 * holds one DeliveryItem per line. Unlike the other request classes, several elements here are
 * required. poId, items and both POdelivery times must be present when reading, and Simple XML
 * refuses to write them while they are null.
 */
package com.sollazo.imanage.xml.request.po;

import com.sollazo.imanage.xml.request.XmlRequest;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "delivery")
public class DeliveryRequest extends XmlRequest {
	@Element(name = "deliveryId", required = false)
	private String _deliveryId;

	@Element(name = "poId")
	private String _poId;

	@Element(name = "status", required = false)
	private String _status;

	/**
	 * Because inline is false, the entries are nested inside a wrapping items element rather than
	 * placed directly under delivery. Since the list is required, leaving it null makes
	 * serialization fail.
	 */
	@ElementList(inline = false, name = "items")
	private List<DeliveryItem> _items;

	@Element(name = "POdeliveryActualTime")
	private String _podeliveryActualTime;
	
	@Element(name = "POdeliveryArriveTime")
	private String _podeliveryArriveTime;

	/**
	 * The Java names drop the PO prefix of the XML names. POdeliveryNO and POArrangeID are the
	 * names the other side sees.
	 */
	@Element(name = "POdeliveryNO", required = false)
	private String _deliveryNO;

	@Element(name = "POArrangeID", required = false)
	private String _arrangeId;

	public String getDeliveryId() {
		return _deliveryId;
	}

	public void setDeliveryId(String deliveryId) {
		_deliveryId = deliveryId;
	}

	public String getPoId() {
		return _poId;
	}

	public void setPoId(String poId) {
		_poId = poId;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String status) {
		_status = status;
	}

	public List<DeliveryItem> getItems() {
		return _items;
	}

	public void setItems(List<DeliveryItem> items) {
		_items = items;
	}

	public String getPodeliveryActualTime() {
		return _podeliveryActualTime;
	}

	public void setPodeliveryActualTime(String podeliveryActualTime) {
		_podeliveryActualTime = podeliveryActualTime;
	}

	public String getDeliveryNO() {
		return _deliveryNO;
	}

	public void setDeliveryNO(String deliveryNO) {
		_deliveryNO = deliveryNO;
	}

	public String getArrangeId() {
		return _arrangeId;
	}

	public void setArrangeId(String arrangeId) {
		_arrangeId = arrangeId;
	}

	public String getPodeliveryArriveTime() {
		return _podeliveryArriveTime;
	}

	public void setPodeliveryArriveTime(String podeliveryArriveTime) {
		_podeliveryArriveTime = podeliveryArriveTime;
	}
}
