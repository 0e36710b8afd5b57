/*
 * One "categoryObj" group within an AttentionCategory. It holds an object type and a type name,
 * both required, plus an optional list of AttentionItem and an optional count.
 */
package com.sollazo.imanage.xml.response.attention;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "categoryObj")
public class AttentionRecord extends BusinessBaseModel {
	@Element(name = "objType")
	private String _objType;
	@Element(name = "typeName")
	private String _typeName;
	/**
	 * Declared as ArrayList, so setItems accepts only that class, not any List.
	 */
	@ElementList(name = "items", required = false)
	private ArrayList<AttentionItem> _items;
	/**
	 * Count is the server's text and is not checked against the size of items; it may be null.
	 */
	@Element(name = "count", required = false)
	private String _count;

	public String getObjType() {
		return _objType;
	}

	public void setObjType(String objType) {
		_objType = objType;
	}

	public String getTypeName() {
		return _typeName;
	}

	public void setTypeName(String typeName) {
		_typeName = typeName;
	}

	public ArrayList<AttentionItem> getItems() {
		return _items;
	}

	public void setItems(ArrayList<AttentionItem> items) {
		_items = items;
	}

	public String getCount() {
		return _count;
	}

	public void setCount(String count) {
		_count = count;
	}

	@Override
	public String getName() {
		return null;
	}

}
