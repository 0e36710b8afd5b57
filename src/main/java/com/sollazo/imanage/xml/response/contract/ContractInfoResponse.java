/*
 * Parses a retValue response holding at most one optional ContractInfoRecord under record;
 * getRecord returns null when that element is missing.
 */
package com.sollazo.imanage.xml.response.contract;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ContractInfoResponse extends XmlResponse {

	@Element(name = "record",required = false)
	private ContractInfoRecord record;

	public ContractInfoRecord getRecord() {
		return record;
	}

	public void setRecord(ContractInfoRecord record) {
		this.record = record;
	}
	
}
