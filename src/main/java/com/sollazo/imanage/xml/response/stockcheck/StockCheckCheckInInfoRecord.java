/*
 * Describes one product line for a check-in as a <record> element bound by Simple XML. It combines
 * product identity, flags for serial and batch numbering, the serial or batch values themselves, a
 * quantity with its unit, a price with its currency, storage location, and manufacture and
 * warranty dates. Several concepts arrive as a name plus an id from separate elements. All values,
 * including flags, numbers and dates, are kept as unparsed text and are null when absent.
 */
package com.sollazo.imanage.xml.response.stockcheck;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class StockCheckCheckInInfoRecord extends BusinessBaseModel {
	@Element(name="productId", required = false)
	private String _productId;
	@Element(name="productName", required = false)
	private String _productName;
	/**
	 * The two enable flags are plain strings. Nothing here ties them to serialNo or batchNo or
	 * validates their values, so deciding which of those fields is meaningful is left to callers.
	 */
	@Element(name="isEnableSerialNo", required = false)
	private String _isEnableSerialNo;
	@Element(name="isEnableBatchNumber", required = false)
	private String _isEnableBatchNumber;
	@Element(name="serialNo", required = false)
	private String _serialNo;
	@Element(name="batchNo", required = false)
	private String _batchNo;
	@Element(name="inventoryBatchId", required = false)
	private String _inventoryBatchId;
	@Element(name="inventoryDate", required = false)
	private String _inventoryDate;
	/**
	 * The quantity is text and carries no unit of its own. For example, "3" stays the string "3",
	 * and its unit is read separately from unitItem and unitItemId.
	 */
	@Element(name="quantity", required = false)
	private String _quantity;
	@Element(name="unitItem", required = false)
	private String _unitItem;
	@Element(name="unitItemId", required = false)
	private String _unitItemId;
	/**
	 * Currency and price come from separate elements and are not linked here. A price without a
	 * currency, or a currency without a price, is accepted as is.
	 */
	@Element(name="currency", required = false)
	private String _currency;
	@Element(name="currencyId", required = false)
	private String _currencyId;
	@Element(name="price", required = false)
	private String _price;
	/**
	 * The storage location name, the warehouse location id and the storage location id are bound
	 * independently, and no consistency between the two ids is enforced.
	 */
	@Element(name="storageLoc", required = false)
	private String _storageLoc;
	@Element(name="wareHouseLocId", required = false)
	private String _wareHouseLocId;
	@Element(name="storageLocId", required = false)
	private String _storageLocId;
	/**
	 * Both dates are raw strings in whatever format the reply uses. No parsing happens, and there
	 * is no ordering check between the manufacture and warranty dates.
	 */
	@Element(name="manufactureDate", required = false)
	private String _manufactureDate;
	@Element(name="warrantyPeriodDate", required = false)
	private String _warrantyPeriodDate;
	
	
	/**
	 * The accessors below only read or replace a field; none of them trims or validates its value.
	 */
	public String getProductName() {
		return _productName;
	}
	public void setProductName(String _productName) {
		this._productName = _productName;
	}
	public String getProductId() {
		return _productId;
	}
	public void setProductId(String _productId) {
		this._productId = _productId;
	}
	public String getIsEnableSerialNo() {
		return _isEnableSerialNo;
	}
	public void setIsEnableSerialNo(String _isEnableSerialNo) {
		this._isEnableSerialNo = _isEnableSerialNo;
	}
	public String getIsEnableBatchNumber() {
		return _isEnableBatchNumber;
	}
	public void setIsEnableBatchNumber(String _isEnableBatchNumber) {
		this._isEnableBatchNumber = _isEnableBatchNumber;
	}
	public String getSerialNo() {
		return _serialNo;
	}
	public void setSerialNo(String _serialNo) {
		this._serialNo = _serialNo;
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
	public String getInventoryDate() {
		return _inventoryDate;
	}
	public void setInventoryDate(String _inventoryDate) {
		this._inventoryDate = _inventoryDate;
	}
	public String getQuantity() {
		return _quantity;
	}
	public void setQuantity(String _quantity) {
		this._quantity = _quantity;
	}
	public String getUnitItem() {
		return _unitItem;
	}
	public void setUnitItem(String _unitItem) {
		this._unitItem = _unitItem;
	}
	public String getUnitItemId() {
		return _unitItemId;
	}
	public void setUnitItemId(String _unitItemId) {
		this._unitItemId = _unitItemId;
	}
	public String getCurrency() {
		return _currency;
	}
	public void setCurrency(String _currency) {
		this._currency = _currency;
	}
	public String getCurrencyId() {
		return _currencyId;
	}
	public void setCurrencyId(String _currencyId) {
		this._currencyId = _currencyId;
	}
	public String getPrice() {
		return _price;
	}
	public void setPrice(String _price) {
		this._price = _price;
	}
	public String getStorageLoc() {
		return _storageLoc;
	}
	public void setStorageLoc(String _storageLoc) {
		this._storageLoc = _storageLoc;
	}
	public String getWareHouseLocId() {
		return _wareHouseLocId;
	}
	public void setWareHouseLocId(String _wareHouseLocId) {
		this._wareHouseLocId = _wareHouseLocId;
	}
	public String getStorageLocId() {
		return _storageLocId;
	}
	public void setStorageLocId(String _storageLocId) {
		this._storageLocId = _storageLocId;
	}
	public String getManufactureDate() {
		return _manufactureDate;
	}
	public void setManufactureDate(String _manufactureDate) {
		this._manufactureDate = _manufactureDate;
	}
	public String getWarrantyPeriodDate() {
		return _warrantyPeriodDate;
	}
	public void setWarrantyPeriodDate(String _warrantyPeriodDate) {
		this._warrantyPeriodDate = _warrantyPeriodDate;
	}
	
	/**
	 * Always returns null, even when productName is set.
	 */
	@Override
	public String getName() {
		return null;
	}
	
}
