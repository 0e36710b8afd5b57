/*
 * Groups a list of PMOItem rows with two list-wide strings, recordsBelongTo and editable, all read
 * from one <record> element; PMOListResponse exposes the two strings through its own overrides.
 */
package com.sollazo.imanage.xml.response.pmo;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class PMOListRecord extends BusinessBaseModel {

	@ElementList(name = "items", required = false)
	private List<PMOItem> _items;
	
	@Element(name = "recordsBelongTo", required = false)
	private String _recordsBelongTo;
	
	/**
	 * No setter exists, so this is filled only by deserialization.
	 */
	@Element(name = "editable", required = false)
	private String _editable;
	
	public List<PMOItem> getItems() {
		return _items;
	}

	public void setItems(List<PMOItem> items) {
		this._items = items;
	}

	public String getRecordsBelongTo() {
		return _recordsBelongTo;
	}

	public void setRecordsBelongTo(String recordsBelongTo) {
		this._recordsBelongTo = recordsBelongTo;
	}

	public String getEditable() {
		return _editable;
	}

	/**
	 * Always returns null; a caller using getName as a label must handle that.
	 */
	@Override
	public String getName() {
		return null;
	}
}
