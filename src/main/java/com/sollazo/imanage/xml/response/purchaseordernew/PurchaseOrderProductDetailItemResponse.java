/*
 * Describes one product line of a purchase order as read from a record element. It carries the
 * order and item ids, product identity, quantity and unit price, tax settings and default measure
 * unit, each as optional text. PurchaseOrderProductDetailResponse carries one of these under its
 * retValue root. The accessors only store and return the strings and never parse quantities or
 * prices, so any arithmetic belongs to callers.
 */
package com.sollazo.imanage.xml.response.purchaseordernew;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="record")
public class PurchaseOrderProductDetailItemResponse extends BusinessBaseModel{
	
	
	/**
	 * Text flag that is null when the element is absent, so callers must compare it as a string
	 * and handle null.
	 */
	@ImanageAPIDescription(des="编辑权限")
	@Element(name="editAllowed",required=false)
	private String _editAllowed;
	
	
	@ImanageAPIDescription(des="采购订单id")
	@Element(name="orderId",required=false)
	private String _orderId;
	
	
	@ImanageAPIDescription(des="id")
	@Element(name="itemId",required=false)
	private String _itemId;

	@ImanageAPIDescription(des="产品名称")
	@Element(name="productName",required=false)
	private String _productName;
	
	@ImanageAPIDescription(des="产品编号")
	@Element(name="productCode",required=false)
	private String _productCode;
	
	/**
	 * Its description labels it the product's unit price. It is the one field here without the
	 * underscore prefix, so its setter must qualify it with this.
	 */
	@ImanageAPIDescription(des="产品单价")
	@Element(name="productUnit",required=false)
	private String productUnit;
	
	
	@ImanageAPIDescription(des="产品数量")
	@Element(name="productQuantity",required=false)
	private String _productQuantity;
	
	@ImanageAPIDescription(des="产品id")
	@Element(name="productId",required=false)
	private String _productId;
	
	/**
	 * The tax-inclusion flag, the tax value and the public-tax flag arrive as separate text
	 * values, and nothing here keeps them consistent. For example, a tax value may be present
	 * while the inclusion flag is absent.
	 */
	@ImanageAPIDescription(des="是否包含销售税")
	@Element(name="isIncludeTax",required=false)
	private String _isIncludeTax;
	
	@ImanageAPIDescription(des="计算税")
	@Element(name="tax",required=false)
	private String _tax;
	
	@ImanageAPIDescription(des="是否是公共税")
	@Element(name="isPublicTax",required=false)
	private String _isPublicTax;
	
	/**
	 * The display name and the id of the default unit come as a pair, and neither is checked
	 * against the other.
	 */
	@ImanageAPIDescription(des="默认单位")
	@Element(name="measureUnitTypeName",required=false)
	private String _measureUnitTypeName;
	
	
	@ImanageAPIDescription(des="默认单位id")
	@Element(name="measureUnitTypeId",required=false)
	private String _measureUnitTypeId;


	public String getEditAllowed() {
		return _editAllowed;
	}


	public void setEditAllowed(String editAllowed) {
		_editAllowed = editAllowed;
	}


	public String getOrderId() {
		return _orderId;
	}


	public void setOrderId(String orderId) {
		_orderId = orderId;
	}


	public String getItemId() {
		return _itemId;
	}


	public void setItemId(String itemId) {
		_itemId = itemId;
	}


	public String getProductName() {
		return _productName;
	}


	public void setProductName(String productName) {
		_productName = productName;
	}


	public String getProductCode() {
		return _productCode;
	}


	public void setProductCode(String productCode) {
		_productCode = productCode;
	}


	public String getProductUnit() {
		return productUnit;
	}


	public void setProductUnit(String productUnit) {
		this.productUnit = productUnit;
	}


	public String getProductQuantity() {
		return _productQuantity;
	}


	public void setProductQuantity(String productQuantity) {
		_productQuantity = productQuantity;
	}


	public String getProductId() {
		return _productId;
	}


	public void setProductId(String productId) {
		_productId = productId;
	}


	public String getIsIncludeTax() {
		return _isIncludeTax;
	}


	public void setIsIncludeTax(String isIncludeTax) {
		_isIncludeTax = isIncludeTax;
	}


	public String getTax() {
		return _tax;
	}


	public void setTax(String tax) {
		_tax = tax;
	}


	public String getIsPublicTax() {
		return _isPublicTax;
	}


	public void setIsPublicTax(String isPublicTax) {
		_isPublicTax = isPublicTax;
	}


	public String getMeasureUnitTypeName() {
		return _measureUnitTypeName;
	}


	public void setMeasureUnitTypeName(String measureUnitTypeName) {
		_measureUnitTypeName = measureUnitTypeName;
	}


	public String getMeasureUnitTypeId() {
		return _measureUnitTypeId;
	}


	public void setMeasureUnitTypeId(String measureUnitTypeId) {
		_measureUnitTypeId = measureUnitTypeId;
	}


	/**
	 * Always returns null.
	 */
	public String getName() {
		return null;
	}

	

}
