/*
 * Holds one product batch record read from an XML record element by the Simple XML framework,
 * which puts each child element into the matching private field, with every value kept as raw
 * text. All elements are optional, so any the XML omits leave their field null. Callers read and
 * write the data through plain getters and setters, with no checks or conversion in between, and
 * getName always returns null for this type.
 */
package com.sollazo.imanage.xml.response.batchno;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class ProductBatchNoInfoRecord extends BusinessBaseModel{

	/**
	 * required = false on every field lets deserialization succeed when an element is missing; the
	 * field then stays null instead of the read failing.
	 */
	@Element(name = "productName", required = false)
	private String _productName;
	@Element(name = "productId", required = false)
	private String _productId;
	@Element(name = "batchNo", required = false)
	private String _batchNo;
	/**
	 * Dates are stored as the strings received, with no format enforced here, so parsing and
	 * validation are left to whoever reads them.
	 */
	@Element(name = "inventoryDate", required = false)
	private String _inventoryDate;
	@Element(name = "currency", required = false)
	private String _currency;
	@Element(name = "currencyId", required = false)
	private String _currencyId;
	/**
	 * Price is text too, so a value such as "12.50" keeps its exact digits, and any arithmetic
	 * needs an explicit conversion by the caller.
	 */
	@Element(name = "price", required = false)
	private String _price;
	@Element(name = "manufactureDate", required = false)
	private String _manufactureDate;
	@Element(name = "warrantyPeriodDate", required = false)
	private String _warrantyPeriodDate;
	/**
	 * Both auto-generation flags are strings rather than booleans, so whatever the XML sends is
	 * kept as is and any test must compare the text.
	 */
	@Element(name = "isBatchNoAutoGen", required = false)
	private String _isBatchNoAutoGen;
	@Element(name = "selectBatchNoAutoGen", required = false)
	private String _selectBatchNoAutoGen;
	
	
	/**
	 * @return the productName
	 */
	public String getProductName() {
		return _productName;
	}
	/**
	 * @param productName the productName to set
	 */
	public void setProductName(String productName) {
		_productName = productName;
	}
	/**
	 * @return the productId
	 */
	public String getProductId() {
		return _productId;
	}
	/**
	 * @param productId the productId to set
	 */
	public void setProductId(String productId) {
		_productId = productId;
	}
	/**
	 * @return the batchNo
	 */
	public String getBatchNo() {
		return _batchNo;
	}
	/**
	 * @param batchNo the batchNo to set
	 */
	public void setBatchNo(String batchNo) {
		_batchNo = batchNo;
	}
	/**
	 * @return the inventoryDate
	 */
	public String getInventoryDate() {
		return _inventoryDate;
	}
	/**
	 * @param inventoryDate the inventoryDate to set
	 */
	public void setInventoryDate(String inventoryDate) {
		_inventoryDate = inventoryDate;
	}
	/**
	 * @return the currency
	 */
	public String getCurrency() {
		return _currency;
	}
	/**
	 * @param currency the currency to set
	 */
	public void setCurrency(String currency) {
		_currency = currency;
	}
	/**
	 * @return the currencyId
	 */
	public String getCurrencyId() {
		return _currencyId;
	}
	/**
	 * @param currencyId the currencyId to set
	 */
	public void setCurrencyId(String currencyId) {
		_currencyId = currencyId;
	}
	/**
	 * @return the price
	 */
	public String getPrice() {
		return _price;
	}
	/**
	 * @param price the price to set
	 */
	public void setPrice(String price) {
		_price = price;
	}
	/**
	 * @return the manufactureDate
	 */
	public String getManufactureDate() {
		return _manufactureDate;
	}
	/**
	 * @param manufactureDate the manufactureDate to set
	 */
	public void setManufactureDate(String manufactureDate) {
		_manufactureDate = manufactureDate;
	}
	/**
	 * @return the warrantyPeriodDate
	 */
	public String getWarrantyPeriodDate() {
		return _warrantyPeriodDate;
	}
	/**
	 * @param warrantyPeriodDate the warrantyPeriodDate to set
	 */
	public void setWarrantyPeriodDate(String warrantyPeriodDate) {
		_warrantyPeriodDate = warrantyPeriodDate;
	}
	/**
	 * @return the isBatchNoAutoGen
	 */
	public String getIsBatchNoAutoGen() {
		return _isBatchNoAutoGen;
	}
	/**
	 * @param isBatchNoAutoGen the isBatchNoAutoGen to set
	 */
	public void setIsBatchNoAutoGen(String isBatchNoAutoGen) {
		_isBatchNoAutoGen = isBatchNoAutoGen;
	}
	/**
	 * @return the selectBatchNoAutoGen
	 */
	public String getSelectBatchNoAutoGen() {
		return _selectBatchNoAutoGen;
	}
	/**
	 * @param selectBatchNoAutoGen the selectBatchNoAutoGen to set
	 */
	public void setSelectBatchNoAutoGen(String selectBatchNoAutoGen) {
		_selectBatchNoAutoGen = selectBatchNoAutoGen;
	}
	/**
	 * Overrides the base model's getName with a constant null, so every batch record reports no
	 * name through it.
	 */
	@Override
	public String getName() {
		return null;
	}
	
	
}
