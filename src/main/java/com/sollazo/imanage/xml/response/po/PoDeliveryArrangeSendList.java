/*
 * Parses one delivery arrangement from a <record> element: its poArrangeId and an <items> list of
 * PoDeliveryArrangeSendListItem entries, each read from an <item> element. Both are optional, so
 * the id or the whole list may be null.
 */
package com.sollazo.imanage.xml.response.po;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class PoDeliveryArrangeSendList implements Serializable {
	@Element(name = "poArrangeId", required = false)
	private String _poArrangeId;

	/**
	 * The list is not inline, so its entries sit inside an <items> wrapper tag.
	 */
	@ElementList(name = "items", required = false)
	private List<PoDeliveryArrangeSendListItem> _items;

	/**
	 * 获取发货单编号
	 * 
	 * @return
	 */
	public String getPoArrangeId() {
		return _poArrangeId;
	}

	/**
	 * 设置发货单编号
	 * 
	 * @param poArrangeId
	 */
	public void setPoArrangeId(String poArrangeId) {
		this._poArrangeId = poArrangeId;
	}

	/**
	 * 获取列表项
	 * 
	 * @return
	 */
	public List<PoDeliveryArrangeSendListItem> getItems() {
		return _items;
	}

	/**
	 * 设置列表项
	 * 
	 * @param items
	 */
	public void setItems(List<PoDeliveryArrangeSendListItem> items) {
		this._items = items;
	}
}
