/*
 * Top-level retValue document extending XmlResponse. Its optional record element is parsed as
 * PODeliveryArrangeItems, so callers reach the list through
 * getPodeliveryarrangeItems().getItems(), and either step can return null.
 */
package com.sollazo.imanage.xml.response.po;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class PODeliveryArrangeResponse extends XmlResponse {

	@Element(name = "record", required = false)
	private PODeliveryArrangeItems _podeliveryarrangeItems;

	public PODeliveryArrangeItems getPodeliveryarrangeItems() {
		return _podeliveryarrangeItems;
	}

	public void setPodeliveryarrangeItems(PODeliveryArrangeItems _podeliveryarrangeItems) {
		this._podeliveryarrangeItems = _podeliveryarrangeItems;
	}

}
