/*
 * Wraps a "retValue" response holding one optional "record" child, read into
 * SupplierTenderReverseAuctionInfo. The per-item rows sit in that object's items list. With no
 * setter, the value comes only from deserialization.
 */
package com.sollazo.imanage.xml.response.supplier.tender;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Supplier Tender Reverse Auction List Response
 *
 */
@Root(name = "retValue")
public class SupplierTenderReverseAuctionListResponse extends XmlResponse {

	@Element(name = "record", required = false)
	private SupplierTenderReverseAuctionInfo _supplierTenderReverseAuctionInfo;

	public SupplierTenderReverseAuctionInfo getSupplierTenderReverseAuctionInfo() {
		return _supplierTenderReverseAuctionInfo;
	}
}
