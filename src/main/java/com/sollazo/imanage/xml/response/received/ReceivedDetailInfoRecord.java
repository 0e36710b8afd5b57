/*
 * Maps the single record element of a received-detail reply onto a flat bean through the Simple
 * XML framework, one String field per child element. Product, station, warehouse, location, count,
 * batch, serial and date values all arrive as text and are never parsed or checked here.
 * ReceivedDetailInfoResponse wraps one of these, and ReceivedDetailListRecord carries a smaller
 * subset of the same element names for list rows. Setters only store the reference they are given.
 */
package com.sollazo.imanage.xml.response.received;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class ReceivedDetailInfoRecord extends BusinessBaseModel {
	/**
	 * Like the other allowed and included flags in this record, this stays a string and is never
	 * turned into a boolean, so callers compare the text themselves and must treat null as a
	 * separate case.
	 */
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;
	@Element(name = "receivedDetailId", required = false)
	private String _receivedDetailId;
	@Element(name = "relationId", required = false)
	private String _relationId;
	@Element(name = "includedInInventory", required = false)
	private String _includedInInventory;
	/**
	 * The product is copied flat into the record: id, code, name, bar code and unit each come from
	 * their own element, and no nested product object is built.
	 */
	@Element(name = "productId", required = false)
	private String _productId;
	@Element(name = "productCode", required = false)
	private String _productCode;
	@Element(name = "productName", required = false)
	private String _productName;
	@Element(name = "productBarCode", required = false)
	private String _productBarCode;
	@Element(name = "productUnit", required = false)
	private String _productUnit;
	@Element(name = "receivedGroupId", required = false)
	private String _receivedGroupId;
	/**
	 * Station, warehouse and inventory location each carry an id and a display name side by side;
	 * nothing ties the pair together, so setting one leaves the other unchanged.
	 */
	@Element(name = "stationId", required = false)
	private String _stationId;
	@Element(name = "stationName", required = false)
	private String _stationName;
	@Element(name = "warehouseId", required = false)
	private String _warehouseId;
	@Element(name = "warehouseName", required = false)
	private String _warehouseName;
	@Element(name = "inventoryLocationId", required = false)
	private String _inventoryLocationId;
	@Element(name = "inventoryLocationName", required = false)
	private String _inventoryLocationName;
	/**
	 * The count fields are strings, so an element reading 12 is stored as the text "12"; a missing
	 * element leaves null, and any arithmetic needs a parse that can fail on null, blank or
	 * non-numeric text.
	 */
	@Element(name = "receivedNumber", required = false)
	private String _receivedNumber;
	@Element(name = "returnedNumber", required = false)
	private String _returnedNumber;
	@Element(name = "acceptedNumber", required = false)
	private String _acceptedNumber;
	@Element(name = "inventoryNumber", required = false)
	private String _inventoryNumber;
	/**
	 * Increment number and increment unit are separate strings, and this record does no conversion
	 * between them.
	 */
	@Element(name = "inventoryIncrementNumber", required = false)
	private String _inventoryIncrementNumber;
	@Element(name = "inventoryIncrementUnit", required = false)
	private String _inventoryIncrementUnit;
	/**
	 * batchNo is paired with two independent flag strings, one for showing and one for editing;
	 * this record only carries them and applies neither.
	 */
	@Element(name = "batchNo", required = false)
	private String _batchNo;
	@Element(name = "showAllowedBatchNo", required = false)
	private String _showAllowedBatchNo;
	@Element(name = "editAllowedBatchNo", required = false)
	private String _editAllowedBatchNo;
	/**
	 * serialNo and serialNoNumber are separate elements, each with its own show and edit flags,
	 * and no count check between them happens here.
	 */
	@Element(name = "serialNo", required = false)
	private String _serialNo;
	@Element(name = "serialNoNumber", required = false)
	private String _serialNoNumber;
	@Element(name = "showAllowedSerialNo", required = false)
	private String _showAllowedSerialNo;
	@Element(name = "editAllowedSerialNo", required = false)
	private String _editAllowedSerialNo;
	/**
	 * Held as raw element text with no date parsing, so the format is whatever the XML sends.
	 */
	@Element(name = "manufactureDate", required = false)
	private String _manufactureDate;
	/**
	 * The element name is matched case-sensitively, so this lowercase m must match the XML
	 * exactly, and the getter and setter keep the same spelling.
	 */
	@Element(name = "editAllowedmanufactureDate", required = false)
	private String _editAllowedmanufactureDate;
	@Element(name = "rcvId", required = false)
	private String _rcvId;
	public String getEditAllowed() {
		return _editAllowed;
	}
	public void setEditAllowed(String editAllowed) {
		_editAllowed = editAllowed;
	}
	public String getReceivedDetailId() {
		return _receivedDetailId;
	}
	public void setReceivedDetailId(String receivedDetailId) {
		_receivedDetailId = receivedDetailId;
	}
	public String getRelationId() {
		return _relationId;
	}
	public void setRelationId(String relationId) {
		_relationId = relationId;
	}
	public String getIncludedInInventory() {
		return _includedInInventory;
	}
	public void setIncludedInInventory(String includedInInventory) {
		_includedInInventory = includedInInventory;
	}
	public String getProductId() {
		return _productId;
	}
	public void setProductId(String productId) {
		_productId = productId;
	}
	public String getProductCode() {
		return _productCode;
	}
	public void setProductCode(String productCode) {
		_productCode = productCode;
	}
	public String getProductName() {
		return _productName;
	}
	public void setProductName(String productName) {
		_productName = productName;
	}
	public String getProductBarCode() {
		return _productBarCode;
	}
	public void setProductBarCode(String productBarCode) {
		_productBarCode = productBarCode;
	}
	public String getProductUnit() {
		return _productUnit;
	}
	public void setProductUnit(String productUnit) {
		_productUnit = productUnit;
	}
	public String getReceivedGroupId() {
		return _receivedGroupId;
	}
	public void setReceivedGroupId(String receivedGroupId) {
		_receivedGroupId = receivedGroupId;
	}
	public String getStationId() {
		return _stationId;
	}
	public void setStationId(String stationId) {
		_stationId = stationId;
	}
	public String getStationName() {
		return _stationName;
	}
	public void setStationName(String stationName) {
		_stationName = stationName;
	}
	public String getWarehouseId() {
		return _warehouseId;
	}
	public void setWarehouseId(String warehouseId) {
		_warehouseId = warehouseId;
	}
	public String getWarehouseName() {
		return _warehouseName;
	}
	public void setWarehouseName(String warehouseName) {
		_warehouseName = warehouseName;
	}
	public String getInventoryLocationId() {
		return _inventoryLocationId;
	}
	public void setInventoryLocationId(String inventoryLocationId) {
		_inventoryLocationId = inventoryLocationId;
	}
	public String getInventoryLocationName() {
		return _inventoryLocationName;
	}
	public void setInventoryLocationName(String inventoryLocationName) {
		_inventoryLocationName = inventoryLocationName;
	}
	public String getReceivedNumber() {
		return _receivedNumber;
	}
	public void setReceivedNumber(String receivedNumber) {
		_receivedNumber = receivedNumber;
	}
	public String getReturnedNumber() {
		return _returnedNumber;
	}
	public void setReturnedNumber(String returnedNumber) {
		_returnedNumber = returnedNumber;
	}
	public String getAcceptedNumber() {
		return _acceptedNumber;
	}
	public void setAcceptedNumber(String acceptedNumber) {
		_acceptedNumber = acceptedNumber;
	}
	public String getInventoryNumber() {
		return _inventoryNumber;
	}
	public void setInventoryNumber(String inventoryNumber) {
		_inventoryNumber = inventoryNumber;
	}
	public String getInventoryIncrementNumber() {
		return _inventoryIncrementNumber;
	}
	public void setInventoryIncrementNumber(String inventoryIncrementNumber) {
		_inventoryIncrementNumber = inventoryIncrementNumber;
	}
	public String getInventoryIncrementUnit() {
		return _inventoryIncrementUnit;
	}
	public void setInventoryIncrementUnit(String inventoryIncrementUnit) {
		_inventoryIncrementUnit = inventoryIncrementUnit;
	}
	public String getBatchNo() {
		return _batchNo;
	}
	public void setBatchNo(String batchNo) {
		_batchNo = batchNo;
	}
	public String getShowAllowedBatchNo() {
		return _showAllowedBatchNo;
	}
	public void setShowAllowedBatchNo(String showAllowedBatchNo) {
		_showAllowedBatchNo = showAllowedBatchNo;
	}
	public String getEditAllowedBatchNo() {
		return _editAllowedBatchNo;
	}
	public void setEditAllowedBatchNo(String editAllowedBatchNo) {
		_editAllowedBatchNo = editAllowedBatchNo;
	}
	public String getSerialNo() {
		return _serialNo;
	}
	public void setSerialNo(String serialNo) {
		_serialNo = serialNo;
	}
	public String getSerialNoNumber() {
		return _serialNoNumber;
	}
	public void setSerialNoNumber(String serialNoNumber) {
		_serialNoNumber = serialNoNumber;
	}
	public String getShowAllowedSerialNo() {
		return _showAllowedSerialNo;
	}
	public void setShowAllowedSerialNo(String showAllowedSerialNo) {
		_showAllowedSerialNo = showAllowedSerialNo;
	}
	public String getEditAllowedSerialNo() {
		return _editAllowedSerialNo;
	}
	public void setEditAllowedSerialNo(String editAllowedSerialNo) {
		_editAllowedSerialNo = editAllowedSerialNo;
	}
	public String getManufactureDate() {
		return _manufactureDate;
	}
	public void setManufactureDate(String manufactureDate) {
		_manufactureDate = manufactureDate;
	}
	public String getEditAllowedmanufactureDate() {
		return _editAllowedmanufactureDate;
	}
	public void setEditAllowedmanufactureDate(String editAllowedmanufactureDate) {
		_editAllowedmanufactureDate = editAllowedmanufactureDate;
	}
	public String getRcvId() {
		return _rcvId;
	}
	public void setRcvId(String rcvId) {
		_rcvId = rcvId;
	}
	/**
	 * Returns null for every instance.
	 */
	@Override
	public String getName() {
		return null;
	}

}
