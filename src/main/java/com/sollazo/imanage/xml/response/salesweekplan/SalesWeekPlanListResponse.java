/*
 * Reads a list of week plan summaries together with one edit permission flag that covers the whole
 * list, under a retValue root.
 */
package com.sollazo.imanage.xml.response.salesweekplan;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class SalesWeekPlanListResponse extends XmlResponse {

	/**
	 * Read from a wrapper element named records; the field stays null, not an empty list, when
	 * that wrapper is absent, and the getter returns this same list without a copy.
	 */
	@ElementList(name = "records", required = false)
	private List<SalesWeekPlanListRecord> _records;

	/**
	 * A single edit flag for the whole response, kept apart from the records, and stored as raw
	 * text that may be null.
	 */
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;

	public List<SalesWeekPlanListRecord> getRecords() {
		return _records;
	}

	public void setRecords(List<SalesWeekPlanListRecord> records) {
		_records = records;
	}

	public String getEditAllowed() {
		return _editAllowed;
	}

	public void setEditAllowed(String editAllowed) {
		_editAllowed = editAllowed;
	}
}
