/*
 * Maps a <retValue> response whose single optional <record> child becomes a POItemRecord; when the
 * tag is absent, getRecord returns null.
 */
package com.sollazo.imanage.xml.response.po;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * PO条目的xml response
 *
 */

@Root(name = "retValue")
public class POItemResponse extends XmlResponse {
	
	 
	@Element(name = "record", required = false)
	private POItemRecord _record;
	
	public POItemRecord getRecord() {
		return _record;
	}

	public void setRecord(POItemRecord record) {
		this._record = record;
	}
}
