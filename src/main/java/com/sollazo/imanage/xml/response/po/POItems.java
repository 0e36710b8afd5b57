/*
 * Groups an order's line entries from an <items> wrapper list together with a totalAmount string.
 * Both are optional, so either may be null after parsing. The total is stored as received rather
 * than summed from the items.
 */
package com.sollazo.imanage.xml.response.po;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 该订单的条目集合,包括总额
 *
 */

@Root(name = "POItems")
public class POItems implements Serializable{
	
	@ElementList(name = "items", required = false)
	private List<POItem> _items;
	
	@Element(name = "totalAmount", required = false)
	private String _totalAmount;
	
	public String getTotalAmount() {
		return _totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this._totalAmount = totalAmount;
	}
	
	public List<POItem> getItems() {
		return _items;
	}

	public void setItems(List<POItem> items) {
		this._items = items;
	}

}
