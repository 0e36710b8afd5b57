/*
 * One purchase-order line, read by Simple XML from an item element inside the items list of
 * PurchaseOrderApprovalInfo. Every field is optional text, including quantities and prices, so
 * nothing is parsed, rounded or checked for consistency.
 */
package com.sollazo.imanage.xml.response.approval.po;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="item")
public class PurchaseOrderItem extends BusinessBaseModel{

	@Element(name="itemId",required=false)
	private String _itemId;
	
	@Element(name="product",required=false)
	private String _product;
	
	@Element(name="type",required=false)
	private String _type;
	
	@Element(name="inventory",required=false)
	private String _inventory;
	
	/**
	 * Stored as text, with its unit held separately in quantityUnit: quantity "3" with unit "box"
	 * stays as two separate strings.
	 */
	@Element(name="quantity",required=false)
	private String _quantity;
	
	@Element(name="listUnitPrice",required=false)
	private String _listUnitPrice;
	
	@Element(name="benchmarkUnitPrice",required=false)
	private String _benchmarkUnitPrice;
	
	/**
	 * The three unit prices are kept side by side as sent, and none is derived from another here.
	 */
	@Element(name="discountedUnitPrice",required=false)
	private String _discountedUnitPrice;
	
	/**
	 * Not recomputed: with quantity "3" and discountedUnitPrice "10.00", this field still holds
	 * whatever totalCost text arrived, not the product of the two.
	 */
	@Element(name="totalCost",required=false)
	private String _totalCost;
	
	@Element(name="quantityUnit",required=false)
	private String _quantityUnit;


	public String getItemId() {
		return _itemId;
	}


	public void setItemId(String itemId) {
		this._itemId = itemId;
	}


	public String getProduct() {
		return _product;
	}


	public void setProduct(String product) {
		this._product = product;
	}


	public String getType() {
		return _type;
	}


	public void setType(String type) {
		this._type = type;
	}


	public String getInventory() {
		return _inventory;
	}


	public void setInventory(String inventory) {
		this._inventory = inventory;
	}


	public String getQuantity() {
		return _quantity;
	}


	public void setQuantity(String quantity) {
		this._quantity = quantity;
	}


	public String getListUnitPrice() {
		return _listUnitPrice;
	}


	public void setListUnitPrice(String listUnitPrice) {
		this._listUnitPrice = listUnitPrice;
	}


	public String getBenchmarkUnitPrice() {
		return _benchmarkUnitPrice;
	}


	public void setBenchmarkUnitPrice(String benchmarkUnitPrice) {
		this._benchmarkUnitPrice = benchmarkUnitPrice;
	}


	public String getDiscountedUnitPrice() {
		return _discountedUnitPrice;
	}


	public void setDiscountedUnitPrice(String discountedUnitPrice) {
		this._discountedUnitPrice = discountedUnitPrice;
	}


	public String getTotalCost() {
		return _totalCost;
	}


	public void setTotalCost(String totalCost) {
		this._totalCost = totalCost;
	}


	public String getQuantityUnit() {
		return _quantityUnit;
	}


	public void setQuantityUnit(String quantityUnit) {
		this._quantityUnit = quantityUnit;
	}
	
	/**
	 * Uses the product text as the item's name, so an item without a product element has a null
	 * name.
	 */
	public String getName() {
		return _product;
	}

}
