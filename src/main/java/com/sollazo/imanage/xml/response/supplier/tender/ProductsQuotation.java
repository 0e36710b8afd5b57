/*
 * Describes a quotation summary bound from a "productsQuotation" element: expiry, total, an
 * already-offered flag, an edit flag and the list of TenderProduct lines. The same type is read by
 * ProductQuotationResponse and is also nested inside SupplierTenderInfo. All values are strings.
 * The total is not summed from the products here, so the two can differ and nothing checks them.
 */
package com.sollazo.imanage.xml.response.supplier.tender;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Product quotation with its product list
 */
@Root(name = "productsQuotation")
public class ProductsQuotation extends BusinessBaseModel {

	@Element(name = "quotationExpiry", required = false)
	private String _quotationExpiry;
	@Element(name = "total", required = false)
	private String _total;
	@Element(name = "isAlreadyOffer", required = false)
	private String _isAlreadyOffer;
	/**
	 * isEdit has a getter but no setter, so only deserialization sets it.
	 */
	@Element(name = "isEdit", required = false)
	private String _isEdit;
	@ElementList(name = "products", required = false)
	private List<TenderProduct> _products;

	public String getIsAlreadyOffer() {
		return _isAlreadyOffer;
	}

	public String getQuotationExpiry() {
		return _quotationExpiry;
	}

	public String getTotal() {
		return _total;
	}

	public List<TenderProduct> getProducts() {
		return _products;
	}

	public void setIsAlreadyOffer(String isAlreadyOffer) {
		_isAlreadyOffer = isAlreadyOffer;
	}

	public void setQuotationExpiry(String quotationExpiry) {
		_quotationExpiry = quotationExpiry;
	}

	public void setTotal(String total) {
		_total = total;
	}

	public void setProducts(List<TenderProduct> products) {
		_products = products;
	}

	public String getIsEdit() {
		return _isEdit;
	}

	@Override
	public String getName() {
		return null;
	}

}
