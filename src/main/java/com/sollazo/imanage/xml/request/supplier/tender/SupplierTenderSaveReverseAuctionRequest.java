/*
 * Request body, root reqValue, that saves reverse-auction data for one tender round as a list of
 * SupplierTenderSupplierInfo entries. Like SupplierTenderCommonRequest it is write-only from Java:
 * callers set the fields and Simple XML reads them directly during serialization.
 */
package com.sollazo.imanage.xml.request.supplier.tender;

import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.response.supplier.tender.SupplierTenderSupplierInfo;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class SupplierTenderSaveReverseAuctionRequest extends XmlRequest {

	@Element(required=false,name="tenderId")
	private String _tenderId;

	@Element(required=false,name="round")
	private String _round;
	
	/**
	 * A null list omits the supplierInfos wrapper.
	 */
	@ElementList(required=false,name="supplierInfos")
	private List<SupplierTenderSupplierInfo> _supplierInfos;

	public void setTenderId(String tenderId) {
		_tenderId = tenderId;
	}

	public void setRound(String round) {
		_round = round;
	}

	public void setSupplierInfos(List<SupplierTenderSupplierInfo> supplierInfos) {
		_supplierInfos = supplierInfos;
	}
}
