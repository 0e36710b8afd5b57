/*
 * Maps the record element of an arrangement reply: the header values of one arrangement plus its
 * list of line items. POArrangementResponse holds one of these under its record tag, and each item
 * child becomes a POArrangementRecordItem. Times, statuses and the can-delivery flag stay the raw
 * strings received, so callers parse or compare them themselves. Missing elements leave their
 * fields null.
 */
package com.sollazo.imanage.xml.response.po;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class POArrangementRecord extends BusinessBaseModel {

	@Element(name = "poReceivedGroup", required = false)
    private String _poReceivedGroup;
	
	@Element(name = "poReceiver", required = false)
    private String _poReceiver;
	
	@Element(name = "poArrangeId", required = false)
    private String _poArrangeId;
	
	@Element(name = "poPlanSentTime", required = false)
    private String _poPlanSentTime;
	
	@Element(name = "poArrangeStatus", required = false)
    private String _poArrangeStatus;
	
	/**
	 * The items wrapper holds one item child per line. If the wrapper is absent the list is null,
	 * not empty, so check for null before iterating.
	 */
	@ElementList(name = "items", required = false)
	private List<POArrangementRecordItem> _items;
	
	@Element(name = "poArrangeCanDelivery", required = false)
    private String _poArrangeCanDelivery;

	public String getPoReceivedGroup() {
		return _poReceivedGroup;
	}

	public void setPoReceivedGroup(String _poReceivedGroup) {
		this._poReceivedGroup = _poReceivedGroup;
	}

	public String getPoReceiver() {
		return _poReceiver;
	}

	public void setPoReceiver(String _poReceiver) {
		this._poReceiver = _poReceiver;
	}

	public String getPoArrangeId() {
		return _poArrangeId;
	}

	public void setPoArrangeId(String _poArrangeId) {
		this._poArrangeId = _poArrangeId;
	}

	public String getPoPlanSentTime() {
		return _poPlanSentTime;
	}

	public void setPoPlanSentTime(String _poPlanSentTime) {
		this._poPlanSentTime = _poPlanSentTime;
	}

	public String getPoArrangeStatus() {
		return _poArrangeStatus;
	}

	public void setPoArrangeStatus(String _poArrangeStatus) {
		this._poArrangeStatus = _poArrangeStatus;
	}

	public List<POArrangementRecordItem> getItems() {
		return _items;
	}

	public void setItems(List<POArrangementRecordItem> _items) {
		this._items = _items;
	}

	public String getPoArrangeCanDelivery() {
		return _poArrangeCanDelivery;
	}

	public void setPoArrangeCanDelivery(String _poArrangeCanDelivery) {
		this._poArrangeCanDelivery = _poArrangeCanDelivery;
	}

	/**
	 * Overrides the base model's getName. This record supplies no name, so callers always get
	 * null.
	 */
	@Override
	public String getName() {
		return null;
	}
}
