/*
 * Top-level retValue envelope of the advance detail reply. Its single record holds the AdvanceInfo
 * and stays null when the reply has no record element.
 */
package com.sollazo.imanage.xml.response.advance;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class AdvanceInfoResponse extends XmlResponse {
	@Element(name = "record", required = false)
	private AdvanceInfo _record;

	public AdvanceInfo getRecord() {
		return _record;
	}

	public void setRecord(AdvanceInfo record) {
		_record = record;
	}
}
