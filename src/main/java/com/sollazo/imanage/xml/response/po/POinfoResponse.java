/*
 * Maps a <retValue> response whose optional <record> child becomes a POinfoRecord, the entry point
 * for reading order details. getRecord is null when no record is sent.
 */
package com.sollazo.imanage.xml.response.po;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * PO详情的xml response
 *
 */

@Root(name = "retValue")
public class POinfoResponse extends XmlResponse
{
	@Element(name = "record", required = false)
	private POinfoRecord _record;

	public POinfoRecord getRecord() {
		return _record;
	}

	public void setRecord(POinfoRecord record) {
		this._record = record;
	}

}
