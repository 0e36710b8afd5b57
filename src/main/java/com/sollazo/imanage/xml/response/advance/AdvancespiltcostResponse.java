/*
 * Wraps the retValue reply that holds one AdvancespiltcostRecord. It shares its root name with the
 * other advance responses, so the class passed to the reader decides which one is built.
 */
package com.sollazo.imanage.xml.response.advance;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class AdvancespiltcostResponse extends XmlResponse {

	@Element(name = "record", required = false)
	private AdvancespiltcostRecord _record;

	public AdvancespiltcostRecord getRecord() {
		return _record;
	}

	public void setRecord(AdvancespiltcostRecord record) {
		_record = record;
	}

}
