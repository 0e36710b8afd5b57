/*
 * Holds one supplier contract cost line as the Simple XML framework reads it, with every value
 * kept as the raw string from the XML and never parsed here, including prices, quantities, tax and
 * dates. Every element is optional, so an element missing from the response leaves its field null.
 * The class serves both as an entry of the costItems list in SupplierContractInfo and as the
 * single record of SupplierContractCostItemResponse, where the field annotation's record name
 * takes the place of the costItem root name. Its description doubles as the display name through
 * getName.
 */
package com.sollazo.imanage.xml.response.approval.supplier;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "costItem")
public class SupplierContractCostItem extends BusinessBaseModel {
	@Element(name = "agreementDate", required = false)
	private String _agreementDate;

	/**
	 * commitmentQuantity and quantityCommitment are read as two separate elements with separate
	 * accessors; neither is derived from the other, so changing one leaves the other untouched.
	 */
	@Element(name = "commitmentQuantity", required = false)
	private String _commitmentQuantity;

	@Element(name = "description", required = false)
	private String _description;

	@Element(name = "differentPeriods", required = false)
	private String _differentPeriods;

	@Element(name = "id", required = false)
	private String _id;

	@Element(name = "maximumQuantity", required = false)
	private String _maximumQuantity;

	@Element(name = "minimumQuantity", required = false)
	private String _minimumQuantity;

	@Element(name = "ourDiscount", required = false)
	private String _ourDiscount;

	@Element(name = "perOrderLimits", required = false)
	private String _perOrderLimits;

	@Element(name = "periods", required = false)
	private String _periods;

	/**
	 * The XML element is costBase but the field and its accessors are named priceBase, so renaming
	 * the accessors does not change the wire name; only this annotation does.
	 */
	@Element(name = "costBase", required = false)
	private String _priceBase;

	@Element(name = "product", required = false)
	private String _product;

	@Element(name = "quantity", required = false)
	private String _quantity;

	@Element(name = "quantityCommitment", required = false)
	private String _quantityCommitment;

	/**
	 * salesTax and salesTaxIncludedInCost are independent strings; any tax arithmetic is left to
	 * the caller.
	 */
	@Element(name = "salesTax", required = false)
	private String _salesTax;

	@Element(name = "salesTaxIncludedInCost", required = false)
	private String _salesTaxIncludedInCost;

	/**
	 * totalPrice is taken as sent; nothing here computes it from unitPrice, quantity or
	 * ourDiscount, so these values are never reconciled with each other.
	 */
	@Element(name = "totalPrice", required = false)
	private String _totalPrice;

	@Element(name = "unitListPrice", required = false)
	private String _unitListPrice;

	@Element(name = "unitPrice", required = false)
	private String _unitPrice;

	/**
	 * Uses the description as the name BusinessBaseModel requires, so this returns null when the
	 * description element was absent.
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

	public String getProduct() {
		return _product;
	}

	public void setProduct(String product) {
		this._product = product;
	}

	public String getDifferentPeriods() {
		return _differentPeriods;
	}

	public void setDifferentPeriods(String differentPeriods) {
		this._differentPeriods = differentPeriods;
	}

	public String getPeriods() {
		return _periods;
	}

	public void setPeriods(String periods) {
		this._periods = periods;
	}

	public String getPerOrderLimits() {
		return _perOrderLimits;
	}

	public void setPerOrderLimits(String perOrderLimits) {
		this._perOrderLimits = perOrderLimits;
	}

	public String getMinimumQuantity() {
		return _minimumQuantity;
	}

	public void setMinimumQuantity(String minimumQuantity) {
		this._minimumQuantity = minimumQuantity;
	}

	public String getMaximumQuantity() {
		return _maximumQuantity;
	}

	public void setMaximumQuantity(String maximumQuantity) {
		this._maximumQuantity = maximumQuantity;
	}

	public String getQuantityCommitment() {
		return _quantityCommitment;
	}

	public void setQuantityCommitment(String quantityCommitment) {
		this._quantityCommitment = quantityCommitment;
	}

	public String getCommitmentQuantity() {
		return _commitmentQuantity;
	}

	public void setCommitmentQuantity(String commitmentQuantity) {
		this._commitmentQuantity = commitmentQuantity;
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

	public String getPriceBase() {
		return _priceBase;
	}

	public void setPriceBase(String priceBase) {
		this._priceBase = priceBase;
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
}
