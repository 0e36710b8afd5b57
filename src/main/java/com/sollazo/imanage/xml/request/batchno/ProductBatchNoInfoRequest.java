/*
 * Describes one product batch for Simple XML: the product and batch number, inventory, manufacture
 * and warranty dates, a currency and price, and an auto-generation selector. Each is an optional
 * child of a reqValue root. Every value, dates and price included, travels as a plain string, so
 * formatting and parsing happen outside this class and nothing here checks them.
 */
package com.sollazo.imanage.xml.request.batchno;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 获取商品批次信息。
 *
 */
@Root(name = "reqValue")
public class ProductBatchNoInfoRequest extends XmlRequest {
	@Element(name = "productId", required = false)
	private String _productId;
	
	@Element(name = "batchNo", required = false)
	private String _batchNo;
	
	@Element(name = "inventoryDate", required = false)
	private String _inventoryDate;
	
	@Element(name = "currencyId", required = false)
	private String _currencyId;
	
	/**
	 * The price is kept as text rather than a number. It is written exactly as set, with no
	 * rounding or locale conversion, and a malformed value passes through unchanged.
	 */
	@Element(name = "price", required = false)
	private String _price;
	
	@Element(name = "manufactureDate", required = false)
	private String _manufactureDate;
	
	@Element(name = "warrantyPeriodDate", required = false)
	private String _warrantyPeriodDate;
	
	/**
	 * This is an unvalidated string flag, and a null value drops the element.
	 */
	@Element(name = "selectBatchNoAutoGen", required = false)
	private String _selectBatchNoAutoGen;
	
	public String getProductId() {
		return _productId;
	}

	public void setProductId(String productId) {
		this._productId = productId;
	}

	public String getBatchNo() {
		return _batchNo;
	}

	public void setBatchNo(String batchNo) {
		this._batchNo = batchNo;
	}

	public String getInventoryDate() {
		return _inventoryDate;
	}

	public void setInventoryDate(String inventoryDate) {
		this._inventoryDate = inventoryDate;
	}
	
	public String getCurrencyId() {
		return _currencyId;
	}
	
	public void setCurrencyId(String currencyId) {
		this._currencyId = currencyId;
	}
	
	public String getPrice() {
		return _price;
	}
	
	public void setPrice(String price) {
		this._price = price;
	}

	public String getManufactureDate() {
		return _manufactureDate;
	}

	public void setManufactureDate(String manufactureDate) {
		this._manufactureDate = manufactureDate;
	}

	public String getWarrantyPeriodDate() {
		return _warrantyPeriodDate;
	}

	public void setWarrantyPeriodDate(String warrantyPeriodDate) {
		this._warrantyPeriodDate = warrantyPeriodDate;
	}
	
	public String getSelectBatchNoAutoGen() {
		return _selectBatchNoAutoGen;
	}
	
	public void setSelectBatchNoAutoGen(String selectBatchNoAutoGen) {
		this._selectBatchNoAutoGen = selectBatchNoAutoGen;
	}
}
