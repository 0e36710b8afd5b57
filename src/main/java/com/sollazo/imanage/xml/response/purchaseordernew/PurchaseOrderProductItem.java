/*
 * Maps one row of a purchase order's product list from a record element. Each row holds the name,
 * code, quantity, unit price, item id, default unit name and currency name, all as optional text.
 * PurchaseOrderProductListResponse holds these rows in its records list, while totals, tax and
 * permission flags live on that response rather than on each row. It carries fewer fields than
 * PurchaseOrderProductDetailItemResponse but adds a currency name that the detail form lacks.
 */
package com.sollazo.imanage.xml.response.purchaseordernew;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 
 * 
 * 采购订单 产品列表部分
 *
 */
@Root(name="record")
public class PurchaseOrderProductItem extends BusinessBaseModel{

	
	
	@Element(name="productName",required=false)
	@ImanageAPIDescription(des="产品名称")
	private String _productName;
	
	@Element(name="productCode",required=false)
	@ImanageAPIDescription(des="产品编号")
	private String _productCode;
	
	@Element(name="productQuantity",required=false)
	@ImanageAPIDescription(des="产品数量")
	private String _productQuantity;
	
	/**
	 * Its description labels it as the unit price. It is stored as text with no parsing.
	 */
	@Element(name="productUnit",required=false)
	@ImanageAPIDescription(des="产品单价")
	private String _productUnit;
	
	/**
	 * Uses the same element name, itemId, as PurchaseOrderProductDetailItemResponse.
	 */
	@Element(name="itemId",required=false)
	@ImanageAPIDescription(des="itemid")
	private String _itemId;
	
	@Element(name="measureUnitTypeName",required=false)
	@ImanageAPIDescription(des="默认单位")
	private String _measureUnitTypeName;
	
	@Element(name="currencyName",required=false)
	@ImanageAPIDescription(des="货币名称")
	private String _currencyName;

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

	public String getProductQuantity() {
		return _productQuantity;
	}

	public void setProductQuantity(String productQuantity) {
		_productQuantity = productQuantity;
	}

	public String getProductUnit() {
		return _productUnit;
	}

	public void setProductUnit(String productUnit) {
		_productUnit = productUnit;
	}

	public String getItemId() {
		return _itemId;
	}

	public void setItemId(String itemId) {
		_itemId = itemId;
	}

	public String getMeasureUnitTypeName() {
		return _measureUnitTypeName;
	}

	public void setMeasureUnitTypeName(String measureUnitTypeName) {
		_measureUnitTypeName = measureUnitTypeName;
	}

	public String getCurrencyName() {
		return _currencyName;
	}

	public void setCurrencyName(String currencyName) {
		_currencyName = currencyName;
	}

	/**
	 * Always returns null, because rows carry no name value.
	 */
	public String getName() {
		return null;
	}
	
	
	
}
