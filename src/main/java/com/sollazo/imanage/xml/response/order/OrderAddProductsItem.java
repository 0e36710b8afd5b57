/*
 * Maps one item element of an add-products response to three optional strings, product name, type
 * and id, filled by Simple XML; missing elements leave nulls, and the capitalized element names
 * must match the XML's case exactly.
 */
package com.sollazo.imanage.xml.response.order;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "item")
public class OrderAddProductsItem implements Serializable {

	@Element(name = "ProductName", required = false)
	private String _ProductName;

	@Element(name = "ProductType", required = false)
	private String _ProductType;

	@Element(name = "ProductID", required = false)
	private String _ProductID;

	public String getProductID() {
		return _ProductID;
	}

	public void setProductID(String value) {
		_ProductID = value;
	}

	public String getProductName() {
		return _ProductName;
	}

	public void setProductName(String value) {
		_ProductName = value;
	}

	public String getProductType() {
		return _ProductType;
	}

	public void setProductType(String value) {
		_ProductType = value;
	}

}
