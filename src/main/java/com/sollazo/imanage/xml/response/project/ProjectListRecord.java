/*
 * Groups the item rows of a project list reply under a record element, pairing them with the
 * recordsBelongTo text; ProjectListResponse holds one of these. The items list expects an items
 * wrapper element and stays null when the wrapper is missing.
 */
package com.sollazo.imanage.xml.response.project;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="record")
public class ProjectListRecord implements Serializable {
	@Element(name="recordsBelongTo",required=false)
	private String _recordsBelongTo;
	@ElementList(name="items",required=false)
	private List<ProjectItem> _items;
	
	public ProjectListRecord() {
		super();
	}

	public String getRecordsBelongTo() {
		return _recordsBelongTo;
	}

	public void setRecordsBelongTo(String recordsBelongTo) {
		this._recordsBelongTo = recordsBelongTo;
	}

	public List<ProjectItem> getItems() {
		return _items;
	}

	public void setItems(List<ProjectItem> _items) {
		this._items = _items;
	}
	
}
