/*
 * Parses a retValue response carrying at most one ContactForCompanyRecord under record; getRecord
 * returns null when the record element is absent, so callers must check.
 */
package com.sollazo.imanage.xml.response.contact;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ContactForCompanyResponse extends XmlResponse {
	@Element(name = "record",required = false)
	private ContactForCompanyRecord record;

	public ContactForCompanyRecord getRecord() {
		return record;
	}

	public void setRecord(ContactForCompanyRecord record) {
		this.record = record;
	}
}
