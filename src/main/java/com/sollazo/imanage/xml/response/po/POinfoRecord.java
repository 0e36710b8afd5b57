/*
 * Bundles one order's full detail from a <record> element: the po header as POinfo, the poItems
 * list with its total, and the poArrangements and poDelivery sections. Each part is optional and
 * is null on its own if its tag is missing, so callers must check each getter before use.
 */
package com.sollazo.imanage.xml.response.po;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * PO详情的记录
 *
 */
@Root(name = "record")
public class POinfoRecord extends BusinessBaseModel {
	@Element(name = "po", required = false)
	private POinfo _infos;

	@Element(name = "poItems", required = false)
	private POItems _poItems;

	@Element(name = "poArrangements", required = false)
	private POArrangements _arrangements;
	
	@Element(name = "poDelivery", required = false)
	private PODelivery _deliveries;

	public POinfo getInfos() {
		return _infos;
	}

	public void setInfos(POinfo info) {
		this._infos = info;
	}
	
	public POItems getPoItems() {
		return _poItems;
	}

	public void setPoItems(POItems poItems) {
		this._poItems = poItems;
	}
	
	public POArrangements getArrangements() {
		return _arrangements;
	}

	public void setArrangements(POArrangements arrangements) {
		this._arrangements = arrangements;
	}

	public PODelivery getDeliveries() {
		return _deliveries;
	}

	public void setDeliveries(PODelivery delivery) {
		this._deliveries = delivery;
	}
	/**
	 * Returns null; the record itself has no name.
	 */
	@Override
	public String getName() {
		return null;
	}

}
