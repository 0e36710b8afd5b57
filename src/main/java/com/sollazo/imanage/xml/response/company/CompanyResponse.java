/*
 * Binds a retValue element whose optional record child becomes a CompanyRecord, or null when
 * absent; other bindings come from XmlResponse.
 */
package com.sollazo.imanage.xml.response.company;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class CompanyResponse extends XmlResponse{
	@Element(name = "record", required = false)
	private CompanyRecord _record;
	

	public CompanyRecord getRecord() {
		return _record;
	}

	public void setRecord(CompanyRecord record) {
		_record = record;
	}
	
}
