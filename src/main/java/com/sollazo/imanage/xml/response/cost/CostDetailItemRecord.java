/*
 * Maps one cost element of a cost detail reply: a name returned through the base model's getName,
 * and an items list of CostAmount entries. A missing name or items wrapper leaves that field null.
 */
package com.sollazo.imanage.xml.response.cost;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "cost")
public class CostDetailItemRecord extends BusinessBaseModel {

	@Element(name = "name", required = false)
	private String _name;

	@ElementList(name = "items", required = false)
	private ArrayList<CostAmount> _items;

	@Override
	public String getName() {
		return _name;
	}

	public void setName(String _name) {
		this._name = _name;
	}

	public ArrayList<CostAmount> getItems() {
		return _items;
	}

	public void setItems(ArrayList<CostAmount> _items) {
		this._items = _items;
	}

}
