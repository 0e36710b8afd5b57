/*
 * Wraps the retValue reply that holds one AdvanceitemsRecord. A missing record element makes
 * getRecord return null instead of failing the read.
 */
package com.sollazo.imanage.xml.response.advance;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class AdvanceitemsResponse extends XmlResponse {

	@Element(name = "record", required = false)
	private AdvanceitemsRecord _record;

	public AdvanceitemsRecord getRecord() {
		return _record;
	}

	public void setRecord(AdvanceitemsRecord record) {
		_record = record;
	}

}
