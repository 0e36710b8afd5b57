/*
 * Maps a <retValue> response holding a <records> list into POListItem objects, each entry being a
 * <record> element, which is that class's root name. If the list is absent, getRecord returns null
 * rather than an empty list.
 */
package com.sollazo.imanage.xml.response.po;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * PO列表的xml response
 *
 */

@Root(name = "retValue")
public class POListResponse extends XmlResponse {
	@ElementList(name = "records", required = false)
	private List<POListItem> _record;

	public List<POListItem> getRecord() {
		return _record;
	}

	public void setRecord(List<POListItem> record) {
		this._record = record;
	}

}
