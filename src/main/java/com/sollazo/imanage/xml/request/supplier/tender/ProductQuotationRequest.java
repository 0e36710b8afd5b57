/*
 * Request body, root reqValue, carrying a supplier's quotation for a tender: the tenderId, a
 * quotation expiry and the quoted products. It uses the response-side TenderProduct type for list
 * entries, so products read from a tender response can go into this list unchanged.
 */
package com.sollazo.imanage.xml.request.supplier.tender;

import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.response.supplier.tender.TenderProduct;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ProductQuotationRequest extends XmlRequest {

	@Element(required=false,name="tenderId")
	private String _tenderId;
	/**
	 * Sent as plain text; this class neither parses nor checks the expiry format.
	 */
	@Element(required=false,name="quotationExpiry")
	private String _quotationExpiry;
	
	@ElementList(required=false,name="products")
	private List<TenderProduct> _products;
	
	public String getTenderId() {
		return _tenderId;
	}
	public void setTenderId(String tenderId) {
		_tenderId = tenderId;
	}
	public String getQuotationExpiry() {
		return _quotationExpiry;
	}
	public void setQuotationExpiry(String quotationExpiry) {
		_quotationExpiry = quotationExpiry;
	}
	public List<TenderProduct> getProducts() {
		return _products;
	}
	public void setProducts(List<TenderProduct> products) {
		_products = products;
	}
	
}
