/*
 * Wraps one optional record element as an ActivityDetailInfoRecord on top of XmlResponse;
 * getRecord returns null when that element is absent.
 */
package com.sollazo.imanage.xml.response.punchin;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;

public class ActivityDetailInfoResponse extends XmlResponse{
	@Element(name="record",required=false)
	private ActivityDetailInfoRecord _record;

	public ActivityDetailInfoRecord getRecord() {
		return _record;
	}

	public void setRecord(ActivityDetailInfoRecord _record) {
		this._record = _record;
	}
}
