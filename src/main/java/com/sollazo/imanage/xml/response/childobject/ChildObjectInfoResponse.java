/*
 * Top-level "retValue" reply carrying at most one ChildObjectInfoRecord under "record"; when that
 * element is missing, getRecord returns null, so callers must check before use.
 */
package com.sollazo.imanage.xml.response.childobject;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ChildObjectInfoResponse extends XmlResponse {

	@Element(name = "record", required = false)
	private ChildObjectInfoRecord _record;

	public ChildObjectInfoRecord getRecord() {
		return _record;
	}

	public void setRecord(ChildObjectInfoRecord _record) {
		this._record = _record;
	}
	
	
}
