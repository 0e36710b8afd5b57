/*
 * Wraps a retValue reply that holds a single product line. Its record element maps to a
 * PurchaseOrderProductDetailItemResponse, which getResponse returns and which is null when the
 * element is absent.
 */
package com.sollazo.imanage.xml.response.purchaseordernew;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="retValue")
public class PurchaseOrderProductDetailResponse extends XmlResponse{
	
	@Element(name="record",required=false)
	private PurchaseOrderProductDetailItemResponse response;

	public PurchaseOrderProductDetailItemResponse getResponse() {
		return response;
	}

	public void setResponse(PurchaseOrderProductDetailItemResponse response) {
		this.response = response;
	}
	

}
