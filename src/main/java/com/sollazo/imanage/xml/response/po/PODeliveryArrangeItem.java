/*
 * Maps one item inside a PODeliveryArrangeItems record: an arrangement's id, count, can-delivery
 * flag, planned send time and status, all kept as raw strings. A missing tag leaves its field
 * null. Several tags share names with POArrangementRecord, but this is a separate Serializable
 * type with no base model.
 */
package com.sollazo.imanage.xml.response.po;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "item")
public class PODeliveryArrangeItem implements Serializable {

	@Element(name = "poArrangeId", required = false)
	private String _poArrangeId;

	@Element(name = "poArrangeCount", required = false)
	private String _poArrangeCount;

	@Element(name = "poArrangeCanDelivery", required = false)
	private String _poArrangeCanDelivery;
	
	@Element(name = "poPlanSentTime", required = false)
	private String _poPlanSentTime;
	
	@Element(name = "poArrangeStatus", required = false)
	private String _poArrangeStatus;

	public String getPoArrangeCanDelivery() {
		return _poArrangeCanDelivery;
	}

	public void setPoArrangeCanDelivery(String _poArrangeCanDelivery) {
		this._poArrangeCanDelivery = _poArrangeCanDelivery;
	}

	public String getPoArrangeCount() {
		return _poArrangeCount;
	}

	public void setPoArrangeCount(String _poArrangeCount) {
		this._poArrangeCount = _poArrangeCount;
	}

	public String getPoArrangeId() {
		return _poArrangeId;
	}

	public void setPoArrangeId(String _poArrangeId) {
		this._poArrangeId = _poArrangeId;
	}

	/**
	 * These accessors are named getPoPlansentTime and setPoPlansentTime, with a lowercase s, while
	 * the tag is poPlanSentTime. Bean-style lookups must use that exact name.
	 */
	public String getPoPlansentTime(){
		return _poPlanSentTime;
	}
	
	public void setPoPlansentTime(String value){
		this._poPlanSentTime = value;
	}

	public String getPoArrangeStatus() {
		return _poArrangeStatus;
	}

	public void setPoArrangeStatus(String _poArrangeStatus) {
		this._poArrangeStatus = _poArrangeStatus;
	}
}
