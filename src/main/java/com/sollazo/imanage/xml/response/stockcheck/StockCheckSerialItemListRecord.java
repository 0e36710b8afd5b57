/*
 * Holds one serial-number line of a stock check item as read by Simple XML from a record element.
 * Besides location, batch and serial identifiers it carries three flags, isAddSerial,
 * isCheckSerial and isMoveSerial, all kept as raw strings. There is no explicit constructor, so
 * the implicit no-argument one is what the framework uses to create instances. Every field is
 * optional and stays null when its element is missing.
 */
package com.sollazo.imanage.xml.response.stockcheck;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="record")
public class StockCheckSerialItemListRecord extends BusinessBaseModel {

	/**
	 * Identifiers here are strings, so comparisons with other records must use equals rather than
	 * ==.
	 */
	@Element(name = "itemId", required = false)
	private String _itemId;

	@Element(name = "storageLoc", required = false)
	private String _storageLoc;

	@Element(name = "storageLocId", required = false)
	private String _storageLocId;

	@Element(name = "batchNo", required = false)
	private String _batchNo;

	@Element(name = "inventoryBatchId", required = false)
	private String _inventoryBatchId;


	@Element(name = "serialNo", required = false)
	private String _serialNo;

	/**
	 * The three serial flags are independent elements; none is derived from another, and their
	 * values are not checked here.
	 */
	@Element(name = "isAddSerial", required = false)
	private String _isAddSerial;

	@Element(name = "isCheckSerial", required = false)
	private String _isCheckSerial;

	@Element(name = "serialId", required = false)
	private String _serialId;

	@Element(name = "isMoveSerial", required = false)
	private String _isMoveSerial;
	
	/**
	 * Manufacture date kept as text with no format check.
	 */
	@Element(name = "manufactureDate", required = false)
	private String _manufactureDate;
	

	public String getItemId() {
		return _itemId;
	}

	public void setItemId(String itemId) {
		this._itemId = itemId;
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

	public String getSerialNo() {
		return _serialNo;
	}

	public void setSerialNo(String serialNo) {
		this._serialNo = serialNo;
	}

	public String getIsAddSerial() {
		return _isAddSerial;
	}

	public void setIsAddSerial(String isAddSerial) {
		this._isAddSerial = isAddSerial;
	}

	public String getIsCheckSerial() {
		return _isCheckSerial;
	}

	public void setIsCheckSerial(String isCheckSerial) {
		this._isCheckSerial = isCheckSerial;
	}

	public String getSerialId() {
		return _serialId;
	}

	public void setSerialId(String serialId) {
		this._serialId = serialId;
	}

	public String getIsMoveSerial() {
		return _isMoveSerial;
	}

	public void setIsMoveSerial(String isMoveSerial) {
		this._isMoveSerial = isMoveSerial;
	}

	public String getManufactureDate() {
		return _manufactureDate;
	}

	public void setManufactureDate(String _manufactureDate) {
		this._manufactureDate = _manufactureDate;
	}

	/**
	 * Returns null for every instance, so the inherited name is never available.
	 */
	@Override
	public String getName() {
		return null;
	}

}
