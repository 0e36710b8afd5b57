/*
 * Top-level retValue reply for the contract revenue list, adding to XmlResponse one optional
 * record child; when the reply carries no record, getRecord returns null.
 */
package com.sollazo.imanage.xml.response.contract;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ContractRevenueListResponse extends XmlResponse {

	@Element(name = "record", required = false)
	private ContractRevenueListRecord _Record;

	public ContractRevenueListRecord getRecord() {
		return _Record;
	}

	public void setRecord(ContractRevenueListRecord _Record) {
		this._Record = _Record;
	}

}
