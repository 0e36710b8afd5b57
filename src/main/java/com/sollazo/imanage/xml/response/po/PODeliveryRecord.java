/*
 * Maps the record element of a delivery reply: the delivery's id, number, scheduled, actual and
 * arrival times, an edit flag, and its line items. PODeliveryResponse holds one of these under its
 * record tag, and each item child becomes a PODeliveryRecordItem. Times and flags stay the strings
 * received, so formatting and comparison are left to callers. Missing tags leave their fields
 * null.
 */
package com.sollazo.imanage.xml.response.po;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class PODeliveryRecord extends BusinessBaseModel {
	
	@Element(name = "poDeliveryId", required = false)
	private String _poDeliveryId;
	
	@Element(name = "poDeliveryTime", required = false)
	private String _poDeliveryTime;

	/**
	 * The items wrapper yields a list of PODeliveryRecordItem. If the wrapper is absent the list
	 * is null, not empty.
	 */
	@ElementList(name = "items", required = false)
	private List<PODeliveryRecordItem> _items;

	@Element(name = "poDeliveryCanEdit", required = false)
	private String _poDeliveryCanEdit;
	
	@Element(name = "poDeliveryNO", required = false)
	private String _poDeliveryNO;
	
	@Element(name = "poDeliveryActualTime", required = false)
	private String _poDeliveryActualTime;
	
	@Element(name = "poDeliveryArriveTime", required = false)
	private String _poDeliveryArriveTime;

	public String getPoDeliveryId() {
		return _poDeliveryId;
	}

	public void setPoDeliveryId(String _poDeliveryId) {
		this._poDeliveryId = _poDeliveryId;
	}

	public String getPoDeliveryTime() {
		return _poDeliveryTime;
	}

	public void setPoDeliveryTime(String _poDeliveryTime) {
		this._poDeliveryTime = _poDeliveryTime;
	}

	public List<PODeliveryRecordItem> getItems() {
		return _items;
	}

	public void setItems(List<PODeliveryRecordItem> _items) {
		this._items = _items;
	}

	public String getPoDeliveryCanEdit() {
		return _poDeliveryCanEdit;
	}

	public void setPoDeliveryCanEdit(String _poDeliveryCanEdit) {
		this._poDeliveryCanEdit = _poDeliveryCanEdit;
	}

	public String getPoDeliveryNO() {
		return _poDeliveryNO;
	}

	public void setPoDeliveryNO(String _poDeliveryNO) {
		this._poDeliveryNO = _poDeliveryNO;
	}

	public String getPoDeliveryActualTime() {
		return _poDeliveryActualTime;
	}

	public void setPoDeliveryActualTime(String _poDeliveryActualTime) {
		this._poDeliveryActualTime = _poDeliveryActualTime;
	}

	public String setPoDeliveryArriveTime() {
		return _poDeliveryArriveTime;
	}

	public void setPoDeliveryArriveTime(String _poDeliveryArriveTime) {
		this._poDeliveryArriveTime = _poDeliveryArriveTime;
	}

	/**
	 * Returns what setPoDeliveryArriveTime(String) stored, which is the value of the
	 * poDeliveryArriveTime tag.
	 */
	public String getPoDeliveryArriveTime() {
		return _poDeliveryArriveTime;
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
