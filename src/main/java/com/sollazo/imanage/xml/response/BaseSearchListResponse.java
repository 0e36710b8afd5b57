/*
 * Adds two optional strings to the common response, a group tag and an editable flag, and exposes
 * them through ISearchListRecord. Both are read only because there are no setters, and Simple XML
 * fills the private fields directly when it parses.
 */
package com.sollazo.imanage.xml.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * body 返回信息
 */
@Root(name = "retValue")
public class BaseSearchListResponse extends XmlResponse implements ISearchListRecord {

	// 所属分组标识
	@Element(name = "recordsBelongTo", required = false)
	private String _recordsBelongTo;

	// 是否可编辑
	@Element(name = "editable", required = false)
	private String _editable;

	@Override
	public String getRecordsBelongTo() {
		return _recordsBelongTo;
	}

	@Override
	public String getEditable() {
		return _editable;
	}

}
