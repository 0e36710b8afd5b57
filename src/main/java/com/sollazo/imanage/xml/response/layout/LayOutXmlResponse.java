/*
 * Maps a page layout reply: a page id plus a records list holding one Record per field. Both are
 * optional, so either getter returns null when the reply leaves that part out.
 */
package com.sollazo.imanage.xml.response.layout;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class LayOutXmlResponse extends XmlResponse {
	/**
	 * Callers must check for null before iterating, because an omitted records element leaves this
	 * field unset.
	 */
	@ElementList(name = "records" ,required = false)
	private List<Record> _records;

	@ImanageAPIDescription(des = "页面Id")
	@Element(name = "pageId" ,required = false)
	private String _pageId;

	public List<Record> getRecords() {
		return _records;
	}

	public void setRecords(List<Record> _records) {
		this._records = _records;
	}

	public String getPageId() {
		return _pageId;
	}

	public void setPageId(String _pageId) {
		this._pageId = _pageId;
	}
}
