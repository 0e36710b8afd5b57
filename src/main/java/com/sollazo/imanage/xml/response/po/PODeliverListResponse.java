/*
 * Maps a records element that holds one optional poDelivery child, parsed into PODelivery.
 * PODeliveryArrayListResponse embeds it under its records tag.
 */
package com.sollazo.imanage.xml.response.po;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "records")
public class PODeliverListResponse extends BusinessBaseModel {
	
	@Element(name = "poDelivery", required = false)
	private PODelivery _poDelivery;

	public PODelivery getPoDelivery() {
		return _poDelivery;
	}

	public void setPoDelivery(PODelivery _poDelivery) {
		this._poDelivery = _poDelivery;
	}

	@Override
	public String getName() {
		return null;
	}

}
