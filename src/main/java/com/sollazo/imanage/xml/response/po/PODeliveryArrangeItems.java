/*
 * Maps a record element whose only content is an items list of PODeliveryArrangeItem entries. The
 * list is null when the wrapper is absent.
 */
package com.sollazo.imanage.xml.response.po;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class PODeliveryArrangeItems implements Serializable {

	@ElementList(name = "items", required = false)
	List<PODeliveryArrangeItem> _items;

	public List<PODeliveryArrangeItem> getItems() {
		return _items;
	}

	public void setItems(List<PODeliveryArrangeItem> _items) {
		this._items = _items;
	}
}
