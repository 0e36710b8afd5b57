/*
 * Maps a retValue root holding at most one record element into an ActionInfo.
 */
package com.sollazo.imanage.xml.response.action;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 通用类-沟通信息查看
 */
@Root(name = "retValue")
public class ActionInfoResponse extends XmlResponse {
	/**
	 * Stays null when the response has no record element, so callers must check before reading its
	 * fields.
	 */
	@Element(name = "record", required = false)
	private ActionInfo _record;

	public ActionInfo getRecord() {
		return _record;
	}

	public void setRecord(ActionInfo _record) {
		this._record = _record;
	}
}
