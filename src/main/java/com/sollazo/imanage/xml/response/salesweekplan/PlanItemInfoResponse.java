/*
 * Wraps a single plan item in a retValue root element, and the item field stays null when the
 * response holds no item element.
 */
package com.sollazo.imanage.xml.response.salesweekplan;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class PlanItemInfoResponse extends XmlResponse {

	/**
	 * Absent from the XML means null, so callers must check getItem before use.
	 */
	@Element(name = "item", required = false)
	private PlanItemInfo _item;

	public PlanItemInfo getItem() {
		return _item;
	}

	public void setItem(PlanItemInfo item) {
		_item = item;
	}

}
