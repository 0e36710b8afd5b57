/*
 * Describes one supplier's entry within an auction item, bound from a "supplierInfo" element. It
 * holds linking ids, rank and icon, quantities, unit price, delivery split into time, hour and
 * minute, the canQuote, canEdit and isMySelf flags, and supplier and product names. Every field is
 * an optional string with a plain getter and setter. Nothing is parsed, checked or kept consistent
 * between fields. getName always returns null.
 */
package com.sollazo.imanage.xml.response.supplier.tender;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Supplier Tender Supplier Info
 *
 */
@Root(name = "supplierInfo")
public class SupplierTenderSupplierInfo extends BusinessBaseModel {

	/**
	 * parentId, ppItemId and supplierItemVerId are three separate id strings. Nothing here links
	 * them to SupplierTenderRoundInfo's itemId, so any matching is done by the caller.
	 */
	@Element(name = "parentId", required = false)
	private String _parentId;
	@Element(name = "ppItemId", required = false)
	private String _ppItemId;
	@Element(name = "supplierItemVerId", required = false)
	private String _supplierItemVerId;
	/**
	 * rank is text, so sorting suppliers on it as strings puts "10" before "2". Parse it before
	 * ordering.
	 */
	@Element(name = "rank", required = false)
	private String _rank;
	@Element(name = "icon", required = false)
	private String _icon;
	/**
	 * sellingQty and freeQty are separate text values, and nothing here adds them. A total such as
	 * 10 sold plus 2 free giving 12 needs both parsed first.
	 */
	@Element(name = "sellingQty", required = false)
	private String _sellingQty;
	@Element(name = "freeQty", required = false)
	private String _freeQty;
	@Element(name = "unitPrice", required = false)
	private String _unitPrice;
	/**
	 * Delivery arrives as three independent elements. Nothing here combines deliveryHour and
	 * deliveryMinute with deliveryTime or checks their ranges, so an hour of "25" is stored as
	 * given.
	 */
	@Element(name = "deliveryTime", required = false)
	private String _deliveryTime;
	@Element(name = "deliveryHour", required = false)
	private String _deliveryHour;
	@Element(name = "deliveryMinute", required = false)
	private String _deliveryMinute;
	/**
	 * These flags are strings, not booleans. Callers decide which values mean true, and a missing
	 * element leaves null.
	 */
	@Element(name = "canQuote", required = false)
	private String _canQuote;
	@Element(name = "canEdit", required = false)
	private String _canEdit;
	@Element(name = "isMySelf", required = false)
	private String _isMySelf;
	@Element(name = "supplierName", required = false)
	private String _supplierName;
	/**
	 * SupplierTenderRoundInfo also binds an element named productName. The two copies are filled
	 * independently and can differ.
	 */
	@Element(name = "productName", required = false)
	private String _productName;
	
	public String getParentId() {
		return _parentId;
	}

	public void setParentId(String parentId) {
		_parentId = parentId;
	}

	public String getPpItemId() {
		return _ppItemId;
	}

	public void setPpItemId(String ppItemId) {
		_ppItemId = ppItemId;
	}

	public String getSupplierItemVerId() {
		return _supplierItemVerId;
	}

	public void setSupplierItemVerId(String supplierItemVerId) {
		_supplierItemVerId = supplierItemVerId;
	}

	public String getRank() {
		return _rank;
	}

	public void setRank(String rank) {
		_rank = rank;
	}

	public String getIcon() {
		return _icon;
	}

	public void setIcon(String icon) {
		_icon = icon;
	}

	public String getSellingQty() {
		return _sellingQty;
	}

	public void setSellingQty(String sellingQty) {
		_sellingQty = sellingQty;
	}

	public String getFreeQty() {
		return _freeQty;
	}

	public void setFreeQty(String freeQty) {
		_freeQty = freeQty;
	}

	public String getUnitPrice() {
		return _unitPrice;
	}

	public void setUnitPrice(String unitPrice) {
		_unitPrice = unitPrice;
	}

	public String getDeliveryTime() {
		return _deliveryTime;
	}

	public void setDeliveryTime(String deliveryTime) {
		_deliveryTime = deliveryTime;
	}

	public String getDeliveryHour() {
		return _deliveryHour;
	}

	public void setDeliveryHour(String deliveryHour) {
		_deliveryHour = deliveryHour;
	}

	public String getDeliveryMinute() {
		return _deliveryMinute;
	}

	public void setDeliveryMinute(String deliveryMinute) {
		_deliveryMinute = deliveryMinute;
	}

	public String getCanQuote() {
		return _canQuote;
	}

	public void setCanQuote(String canQuote) {
		_canQuote = canQuote;
	}

	public String getCanEdit() {
		return _canEdit;
	}

	public void setCanEdit(String canEdit) {
		_canEdit = canEdit;
	}

	public String getIsMySelf() {
		return _isMySelf;
	}

	public void setIsMySelf(String isMySelf) {
		_isMySelf = isMySelf;
	}

	public String getSupplierName() {
		return _supplierName;
	}

	public void setSupplierName(String supplierName) {
		_supplierName = supplierName;
	}

	public String getProductName() {
		return _productName;
	}

	public void setProductName(String productName) {
		_productName = productName;
	}

	@Override
	public String getName() {
		return null;
	}

}
