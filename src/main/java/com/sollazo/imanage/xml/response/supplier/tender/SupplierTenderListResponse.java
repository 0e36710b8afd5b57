/*
 * Holds the optional "records" list of SupplierTenderInfo and returns it through XmlListResponse's
 * getRecords with the narrower element type. The list is null when the element is absent.
 */
package com.sollazo.imanage.xml.response.supplier.tender;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;

/**
 * Supplier Tender List Response
 *
 */
public class SupplierTenderListResponse extends XmlListResponse {

	@ElementList(name = "records", required = false)
	private List<SupplierTenderInfo> _records;

	@Override
	public List<SupplierTenderInfo> getRecords() {
		return _records;
	}

}
