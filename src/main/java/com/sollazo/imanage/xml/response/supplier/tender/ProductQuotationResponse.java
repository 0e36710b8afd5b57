/*
 * Wraps a "retValue" response whose payload is a single optional "productsQuotation" element, read
 * into ProductsQuotation. The setter lets that nested object be replaced or built by hand.
 */
package com.sollazo.imanage.xml.response.supplier.tender;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Product quotation data response
 *
 */
@Root(name = "retValue")
public class ProductQuotationResponse extends XmlResponse {

	@Element(name = "productsQuotation", required = false)
	private ProductsQuotation _productsQuotation;
	
	public ProductsQuotation getProductsQuotation() {
		return _productsQuotation;
	}

	public void setProductsQuotation(ProductsQuotation productsQuotation) {
		_productsQuotation = productsQuotation;
	}

}
