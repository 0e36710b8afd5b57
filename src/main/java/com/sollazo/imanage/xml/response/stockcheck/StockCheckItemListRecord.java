/*
 * Holds one item line of a stock check as read from a record XML element by Simple XML, which
 * fills the private fields directly by reflection, so the setters serve only code that builds or
 * edits a line itself. Every field is an optional String, so a missing element leaves null, and
 * quantities such as the book, current and adjusted inventory arrive as text that callers must
 * parse. It is the entry type of the records list in StockCheckItemListResponse.
 */
package com.sollazo.imanage.xml.response.stockcheck;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="record")
public class StockCheckItemListRecord extends BusinessBaseModel {

	/**
	 * Identifies this line within the stock check; this and the other id fields hold server
	 * identifiers as text and are never parsed here.
	 */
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

	@Element(name = "storageLoc", required = false)
	private String _storageLoc;

	@Element(name = "storageLocId", required = false)
	private String _storageLocId;

	@Element(name = "batchNo", required = false)
	private String _batchNo;

	@Element(name = "inventoryBatchId", required = false)
	private String _inventoryBatchId;

	/**
	 * The serial flag is kept as the raw text the server sends; no value is interpreted in this
	 * class.
	 */
	@Element(name = "hasSerialNo", required = false)
	private String _hasSerialNo;

	/**
	 * bookInventory, currentInventory and ajustInventory are all strings, so an empty or
	 * non-numeric value passes through unchanged and only fails where a caller converts it.
	 */
	@Element(name = "bookInventory", required = false)
	private String _bookInventory;

	@Element(name = "currentInventory", required = false)
	private String _currentInventory;

	/**
	 * The element name ajustInventory must match the XML exactly; correcting its spelling here
	 * would stop the value from being read.
	 */
	@Element(name = "ajustInventory", required = false)
	private String _ajustInventory;

	@Element(name = "note", required = false)
	private String _note;

	@Element(name = "unitItemName", required = false)
	private String _unitItemName;
	
	/**
	 * Manufacture date as text; no date format is checked or converted in this class.
	 */
	@Element(name = "manufactureDate", required = false)
	private String _manufactureDate;
	
	public StockCheckItemListRecord() {

	}

	public String getItemId() {
		return _itemId;
	}

	public void setItemId(String itemId) {
		this._itemId = itemId;
	}

	public String getProductId() {
		return _productId;
	}

	public void setProductId(String productId) {
		this._productId = productId;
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

	public String getManufactureDate() {
		return _manufactureDate;
	}

	public void setManufactureDate(String _manufactureDate) {
		this._manufactureDate = _manufactureDate;
	}

	/**
	 * Returns null, so any use of getName from BusinessBaseModel gets no name for this record.
	 */
	@Override
	public String getName() {
		return null;
	}

}
