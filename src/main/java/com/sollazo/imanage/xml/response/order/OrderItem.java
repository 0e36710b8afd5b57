/*
 * Maps a record element holding a recordsBelongTo string and a list of Item rows, as carried
 * inside OrderListResponse.
 */
package com.sollazo.imanage.xml.response.order;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class OrderItem extends BusinessBaseModel {
	@Element(name = "recordsBelongTo", required = false)
	private String _recordsBelongTo;
	/**
	 * When the items element is missing the field stays null rather than an empty list, so callers
	 * check before iterating.
	 */
	@ElementList(name = "items", required = false)
	private List<Item> _item;

	public String getRecordsBelongTo() {
		return _recordsBelongTo;
	}

	public void setRecordsBelongTo(String value) {
		_recordsBelongTo = value;
	}

	public List<Item> getItem() {
		return _item;
	}

	public void setItem(List<Item> _item) {
		this._item = _item;
	}

	/**
	 * Always null, whatever the record holds.
	 */
	@Override
	public String getName() {
		return null;
	}
}
