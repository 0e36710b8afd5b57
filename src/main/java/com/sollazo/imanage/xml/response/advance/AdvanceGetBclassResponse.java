/*
 * Top-level retValue envelope for the bclass lookup reply. It carries a single optional
 * AdvanceBclassRecord, which is null when absent.
 */
package com.sollazo.imanage.xml.response.advance;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class AdvanceGetBclassResponse extends XmlResponse {
	@Element(name = "record", required = false)
	private AdvanceBclassRecord _record;

	public AdvanceBclassRecord getRecord() {
		return _record;
	}

	public void setRecord(AdvanceBclassRecord record) {
		_record = record;
	}
}
