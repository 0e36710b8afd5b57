/*
 * Holds one summary line of a stock check as read from a record XML element, adding currency,
 * price, summaryType, serial number and serial id to the item line fields. Simple XML writes the
 * private fields directly, so the setters matter only to code that builds records itself. Every
 * field is an optional String: a missing element leaves null, and price as well as the book,
 * current and adjusted inventory arrive as text, so callers must parse and guard them. The class
 * is the element type of the list in StockCheckSummaryItemUpdateResponse.
 */
package com.sollazo.imanage.xml.response.stockcheck;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="record")
public class StockCheckSummaryListRecord extends BusinessBaseModel {

	@Element(name = "itemId", required = false)
	private String _itemId;

	@Element(name = "productId", required = false)
	private String _productId;

	@Element(name = "productName", required = false)
	private String _productName;

	@Element(name = "productCode", required = false)
	private String _productCode;

	@Element(name = "productBarCode", required = false)
	private String _productBarCode;

	/**
	 * Currency comes as a display value and an id in separate elements, and either may be present
	 * without the other.
	 */
	@Element(name = "currency", required = false)
	private String _currency;

	@Element(name = "currencyId", required = false)
	private String _currencyId;

	/**
	 * Price is kept as text; a blank or malformed value passes through unchanged and only fails
	 * where a caller parses it.
	 */
	@Element(name = "price", required = false)
	private String _price;

	@Element(name = "storageLoc", required = false)
	private String _storageLoc;

	@Element(name = "storageLocId", required = false)
	private String _storageLocId;

	@Element(name = "batchNo", required = false)
	private String _batchNo;

	@Element(name = "inventoryBatchId", required = false)
	private String _inventoryBatchId;

	/**
	 * hasSerialNo is raw text and is never compared with the serialNo and serialId fields below.
	 */
	@Element(name = "hasSerialNo", required = false)
	private String _hasSerialNo;

	@Element(name = "bookInventory", required = false)
	private String _bookInventory;

	@Element(name = "currentInventory", required = false)
	private String _currentInventory;

	/**
	 * The element name ajustInventory must match the XML exactly; renaming it would stop the value
	 * from being read.
	 */
	@Element(name = "ajustInventory", required = false)
	private String _ajustInventory;

	@Element(name = "note", required = false)
	private String _note;

	@Element(name = "unitItemName", required = false)
	private String _unitItemName;

	/**
	 * summaryType is kept as text; no set of allowed values is defined or checked in this class.
	 */
	@Element(name = "summaryType", required = false)
	private String _summaryType;
	
	/**
	 * Serial number and serial id arrive as separate optional elements, so either can be null
	 * without the other.
	 */
	@Element(name = "serialNo", required = false)
	private String _serialNo;
	
	@Element(name = "serialId", required = false)
	private String _serialId;
	
	@Element(name = "manufactureDate", required = false)
	private String _manufactureDate;

	/**
	 * No-argument constructor through which Simple XML creates an instance before filling its
	 * fields.
	 */
	public StockCheckSummaryListRecord() {

	}

	public String getItemId() {
		return _itemId;
	}

	public void setItemId(String itemId) {
		this._itemId = itemId;
	}

	public String getProductName() {
		return _productName;
	}

	public void setProductName(String productName) {
		this._productName = productName;
	}

	public String getProductCode() {
		return _productCode;
	}

	public void setProductCode(String productCode) {
		this._productCode = productCode;
	}

	public String getProductBarCode() {
		return _productBarCode;
	}

	public void setProductBarCode(String productBarCode) {
		this._productBarCode = productBarCode;
	}

	public String getStorageLoc() {
		return _storageLoc;
	}

	public void setStorageLoc(String storageLoc) {
		this._storageLoc = storageLoc;
	}

	public String getStorageLocId() {
		return _storageLocId;
	}

	public void setStorageLocId(String storageLocId) {
		this._storageLocId = storageLocId;
	}

	public String getBatchNo() {
		return _batchNo;
	}

	public void setBatchNo(String batchNo) {
		this._batchNo = batchNo;
	}

	public String getInventoryBatchId() {
		return _inventoryBatchId;
	}

	public void setInventoryBatchId(String inventoryBatchId) {
		this._inventoryBatchId = inventoryBatchId;
	}

	public String getHasSerialNo() {
		return _hasSerialNo;
	}

	public void setHasSerialNo(String hasSerialNo) {
		this._hasSerialNo = hasSerialNo;
	}

	public String getBookInventory() {
		return _bookInventory;
	}

	public void setBookInventory(String bookInventory) {
		this._bookInventory = bookInventory;
	}

	public String getCurrentInventory() {
		return _currentInventory;
	}

	public void setCurrentInventory(String currentInventory) {
		this._currentInventory = currentInventory;
	}

	public String getAjustInventory() {
		return _ajustInventory;
	}

	public void setAjustInventory(String ajustInventory) {
		this._ajustInventory = ajustInventory;
	}

	public String getNote() {
		return _note;
	}

	public void setNote(String note) {
		this._note = note;
	}

	public String getUnitItemName() {
		return _unitItemName;
	}

	public void setUnitItemName(String unitItemName) {
		this._unitItemName = unitItemName;
	}

	public String getCurrency() {
		return _currency;
	}

	public void setCurrency(String currency) {
		this._currency = currency;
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

	public String getSummaryType() {
		return _summaryType;
	}

	public void setSummaryType(String summaryType) {
		this._summaryType = summaryType;
	}

	public String getProductId() {
		return _productId;
	}

	public void setProductId(String productId) {
		this._productId = productId;
	}

	public String getSerialNo() {
		return _serialNo;
	}

	/**
	 * The parameter shadows the field, so the explicit this prefix is what makes the assignment
	 * reach the field.
	 */
	public void setSerialNo(String _serialNo) {
		this._serialNo = _serialNo;
	}

	public String getSerialId() {
		return _serialId;
	}

	public void setSerialId(String _serialId) {
		this._serialId = _serialId;
	}

	public String getManufactureDate() {
		return _manufactureDate;
	}

	public void setManufactureDate(String _manufactureDate) {
		this._manufactureDate = _manufactureDate;
	}

	/**
	 * Always returns null, so BusinessBaseModel users get no name for a summary line.
	 */
	@Override
	public String getName() {
		return null;
	}

}
