/*
 * Maps one item element of a cost list reply into id, name, data and child strings, each optional;
 * getName returns the name element text, so the base model sees the item's own name.
 */
package com.sollazo.imanage.xml.response.cost;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "item")
public class CostListItemRecord extends BusinessBaseModel {
	@Element(name = "id", required = false)
	private String _id;

	@Element(name = "name", required = false)
	private String _name;

	@Element(name = "data", required = false)
	private String _data;

	/**
	 * child is kept as text like the rest, and nothing here turns it into nested items.
	 */
	@Element(name = "child", required = false)
	private String _child;

	public String getId() {
		return _id;
	}

	public void setId(String _id) {
		this._id = _id;
	}

	@Override
	public String getName() {
		return _name;
	}

	public void setName(String _name) {
		this._name = _name;
	}

	public String getData() {
		return _data;
	}

	public void setData(String _data) {
		this._data = _data;
	}

	public String getChild() {
		return _child;
	}

	public void setChild(String _child) {
		this._child = _child;
	}

}
