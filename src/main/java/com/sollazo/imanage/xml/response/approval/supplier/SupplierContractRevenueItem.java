/*
 * Holds one supplier contract revenue line as the Simple XML framework reads it, with every value
 * kept as the raw string from the XML. It appears as an entry of the revenueItems list in
 * SupplierContractInfo and as the single record of SupplierContractRevenueItemResponse. All
 * elements are optional, so missing ones leave their fields null.
 */
package com.sollazo.imanage.xml.response.approval.supplier;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "revenueItem")
public class SupplierContractRevenueItem extends BusinessBaseModel {
	
	/**
	 * Pins the version id that Java serialization uses for this class; changing it makes earlier
	 * serialized forms incompatible.
	 */
	private static final long serialVersionUID = 7590249827636731121L;

	@Element(name = "agreementDate", required = false)
	private String _agreementDate;

	/**
	 * Here the field shares its name with the costBase element, unlike SupplierContractCostItem,
	 * which maps the same element to a priceBase field.
	 */
	@Element(name = "costBase", required = false)
	private String _costBase;

	@Element(name = "description", required = false)
	private String _description;

	@Element(name = "id", required = false)
	private String _id;

	@Element(name = "ourDiscount", required = false)
	private String _ourDiscount;

	@Element(name = "quantity", required = false)
	private String _quantity;

	@Element(name = "salesTax", required = false)
	private String _salesTax;

	@Element(name = "salesTaxIncludedInCost", required = false)
	private String _salesTaxIncludedInCost;

	/**
	 * totalPrice is stored as sent and never derived from unitPrice, quantity or ourDiscount.
	 */
	@Element(name = "totalPrice", required = false)
	private String _totalPrice;

	@Element(name = "unitListPrice", required = false)
	private String _unitListPrice;

	@Element(name = "unitPrice", required = false)
	private String _unitPrice;

	/**
	 * Kept as a string flag that nothing here parses, so callers decide which text counts as true
	 * before showing the product.
	 */
	@Element(name = "isShowProduct", required = false)
	private String _isShowProduct;

	@Element(name = "product", required = false)
	private String _product;

	/**
	 * Uses the description as the BusinessBaseModel name, which gives null when the description
	 * element was missing.
	 */
	@Override
	public String getName() {
		return _description;
	}

	public String getId() {
		return _id;
	}

	public void setId(String id) {
		this._id = id;
	}

	public String getDescription() {
		return _description;
	}

	public void setDescription(String description) {
		this._description = description;
	}

	public String getUnitListPrice() {
		return _unitListPrice;
	}

	public void setUnitListPrice(String unitListPrice) {
		this._unitListPrice = unitListPrice;
	}

	public String getQuantity() {
		return _quantity;
	}

	public void setQuantity(String quantity) {
		this._quantity = quantity;
	}

	public String getCostBase() {
		return _costBase;
	}

	public void setCostBase(String costBase) {
		this._costBase = costBase;
	}

	public String getOurDiscount() {
		return _ourDiscount;
	}

	public void setOurDiscount(String ourDiscount) {
		this._ourDiscount = ourDiscount;
	}

	public String getUnitPrice() {
		return _unitPrice;
	}

	public void setUnitPrice(String unitPrice) {
		this._unitPrice = unitPrice;
	}

	public String getTotalPrice() {
		return _totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this._totalPrice = totalPrice;
	}

	public String getSalesTaxIncludedInCost() {
		return _salesTaxIncludedInCost;
	}

	public void setSalesTaxIncludedInCost(String salesTaxIncludedInCost) {
		this._salesTaxIncludedInCost = salesTaxIncludedInCost;
	}

	public String getSalesTax() {
		return _salesTax;
	}

	public void setSalesTax(String salesTax) {
		this._salesTax = salesTax;
	}

	public String getAgreementDate() {
		return _agreementDate;
	}

	public void setAgreementDate(String agreementDate) {
		this._agreementDate = agreementDate;
	}

	public String getIsShowProduct() {
		return _isShowProduct;
	}

	public void setIsShowProduct(String isShowProduct) {
		this._isShowProduct = isShowProduct;
	}

	public String getProduct() {
		return _product;
	}

	public void setProduct(String product) {
		this._product = product;
	}
}
