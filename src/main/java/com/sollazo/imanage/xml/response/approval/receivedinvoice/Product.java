/*
 * Maps one product element of a received invoice onto a bean; ReceivedInvoiceInfo collects these
 * in its products list. All six values are optional and held as text, so an absent tag leaves its
 * field null.
 */
package com.sollazo.imanage.xml.response.approval.receivedinvoice;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="product")
public class Product extends BusinessBaseModel{
    
    /**
     * Total cost, unit cost and both quantities are unparsed strings; nothing here checks that
     * total equals unit cost times a quantity, so arithmetic must parse them first.
     */
    @Element(name = "totalCost", required = false)
    private String _totalCost;
    
    @Element(name = "item", required = false)
    private String _item;
    
    @Element(name = "product", required = false)
    private String _product;
    
    /**
     * Invoiced and accepted quantities are separate values and may differ; no relation between
     * them is enforced.
     */
    @Element(name = "invoicedQuantity", required = false)
    private String _invoicedQuantity;
    
    @Element(name = "acceptedQuantity", required = false)
    private String _acceptedQuantity;
    
    @Element(name = "unitCost", required = false)
    private String _unitCost;

	public String getTotalCost() {
		return _totalCost;
	}

	public void setTotalCost(String totalCost) {
		_totalCost = totalCost;
	}

	public String getItem() {
		return _item;
	}

	public void setItem(String item) {
		_item = item;
	}

	public String getProduct() {
		return _product;
	}

	public void setProduct(String product) {
		_product = product;
	}

	public String getInvoicedQuantity() {
		return _invoicedQuantity;
	}

	public void setInvoicedQuantity(String invoicedQuantity) {
		_invoicedQuantity = invoicedQuantity;
	}

	public String getAcceptedQuantity() {
		return _acceptedQuantity;
	}

	public void setAcceptedQuantity(String acceptedQuantity) {
		_acceptedQuantity = acceptedQuantity;
	}

	public String getUnitCost() {
		return _unitCost;
	}

	public void setUnitCost(String unitCost) {
		_unitCost = unitCost;
	}

	/**
	 * Always returns null; the product gives no name of its own for the BusinessBaseModel method.
	 */
	@Override
	public String getName() {
		return null;
	}
}
