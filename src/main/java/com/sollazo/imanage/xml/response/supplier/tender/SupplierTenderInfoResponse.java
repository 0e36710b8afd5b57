/*
 * Wraps a "retValue" response whose one optional "record" child is read into SupplierTenderInfo.
 * With no setter, the value comes only from deserialization and is null when the element is
 * missing.
 */
package com.sollazo.imanage.xml.response.supplier.tender;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Supplier Tender Info Response
 *
 */
@Root(name = "retValue")
public class SupplierTenderInfoResponse extends XmlResponse {

	@Element(name = "record", required = false)
	private SupplierTenderInfo _supplierTenderInfo;

	public SupplierTenderInfo getSupplierTenderInfo() {
		return _supplierTenderInfo;
	}
}
