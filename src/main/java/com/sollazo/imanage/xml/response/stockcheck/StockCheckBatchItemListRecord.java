/*
 * Holds one batch line as a <record> element read by Simple XML into optional String fields. It
 * carries both book and current inventory figures for a batch at a storage location, along with
 * product and unit text. Quantities and the manufacture date remain text, so comparing the two
 * inventory figures requires the caller to parse them first. A missing element simply leaves its
 * field null.
 */
package com.sollazo.imanage.xml.response.stockcheck;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class StockCheckBatchItemListRecord extends BusinessBaseModel {
	@Element(name="itemId", required = false)
	private String _itemId;
	/**
	 * storageLoc and storageLocId are bound from separate elements and are not checked against
	 * each other here.
	 */
	@Element(name="storageLoc", required = false)
	private String _storageLoc;
	@Element(name="storageLocId", required = false)
	private String _storageLocId;
	@Element(name="batchNo", required = false)
	private String _batchNo;
	@Element(name="inventoryBatchId", required = false)
	private String _inventoryBatchId;
	/**
	 * Both inventory counts are strings. For example, a book value of "10" and a current value of
	 * "8" must each be parsed before a difference of 2 can be computed, and a non-numeric value
	 * fails only at that parse.
	 */
	@Element(name="bookInventory", required = false)
	private String _bookInventory;
	@Element(name="currentInventory", required = false)
	private String _currentInventory;
	@Element(name="productName", required = false)
	private String _productName;
	@Element(name="note", required = false)
	private String _note;
	@Element(name="unitItemName", required = false)
	private String _unitItemName;
	@Element(name="manufactureDate", required = false)
	private String _manufactureDate;
	
	public String getItemId() {
		return _itemId;
	}
	public void setItemId(String _itemId) {
		this._itemId = _itemId;
	}
	public String getStorageLoc() {
		return _storageLoc;
	}
	public void setStorageLoc(String _storageLoc) {
		this._storageLoc = _storageLoc;
	}
	public String getStorageLocId() {
		return _storageLocId;
	}
	public void setStorageLocId(String _storageLocId) {
		this._storageLocId = _storageLocId;
	}
	public String getBatchNo() {
		return _batchNo;
	}
	public void setBatchNo(String _batchNo) {
		this._batchNo = _batchNo;
	}
	public String getInventoryBatchId() {
		return _inventoryBatchId;
	}
	public void setInventoryBatchId(String _inventoryBatchId) {
		this._inventoryBatchId = _inventoryBatchId;
	}
	public String getBookInventory() {
		return _bookInventory;
	}
	public void setBookInventory(String _bookInventory) {
		this._bookInventory = _bookInventory;
	}
	public String getCurrentInventory() {
		return _currentInventory;
	}
	public void setCurrentInventory(String _currentInventory) {
		this._currentInventory = _currentInventory;
	}
	public String getProductName() {
		return _productName;
	}
	public void setProductName(String _productName) {
		this._productName = _productName;
	}
	public String getNote() {
		return _note;
	}
	public void setNote(String _note) {
		this._note = _note;
	}
	public String getUnitItemName() {
		return _unitItemName;
	}
	public void setUnitItemName(String _unitItemName) {
		this._unitItemName = _unitItemName;
	}
	public String getManufactureDate() {
		return _manufactureDate;
	}
	public void setManufactureDate(String _manufactureDate) {
		this._manufactureDate = _manufactureDate;
	}
	
	/**
	 * Always returns null, regardless of productName.
	 */
	@Override
	public String getName() {
		return null;
	}
	
}
