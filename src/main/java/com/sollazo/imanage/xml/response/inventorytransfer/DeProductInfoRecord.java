/*
 * Holds one product's detail, read by Simple XML from a record element. Each annotated field
 * receives the text of the child element with the matching name. Every element is optional, so a
 * missing tag leaves its field null. All values stay strings, including quantities and flags, so
 * callers must parse and null-check them. Accessors only read and write the fields, with no
 * validation or derived values, and DeProductInfoResponse is the wrapper that carries one
 * instance.
 */
package com.sollazo.imanage.xml.response.inventorytransfer;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 出库管理 产品详细信息 解析模型
 */
@Root(name= "record")
public class DeProductInfoRecord extends BusinessBaseModel {

	/**
	 * The name string in each annotation decides which XML tag fills the field, not the Java field
	 * name. Renaming a field is harmless, but editing the name string unbinds that tag.
	 */
	@Element(name= "editAllowed",required = false)
	private String _editAllowed;

	@Element(name= "itemId",required = false)
	private String _itemId;

	@Element(name= "rcvType",required = false)
	private String _rcvType;

	@Element(name= "productId",required = false)
	private String _productId;

	@Element(name= "productName",required = false)
	private String _productName;

	@Element(name= "productCode",required = false)
	private String _productCode;

	@Element(name= "productBarCode",required = false)
	private String _productBarCode;

	@Element(name= "itemCompanyName",required = false)
	private String _itemCompanyName;

	@Element(name= "itemCompanyId",required = false)
	private String _itemCompanyId;

	@Element(name= "itemWarehouseName",required = false)
	private String _itemWarehouseName;

	@Element(name= "itemWarehouseId",required = false)
	private String _itemWarehouseId;

	@Element(name= "itemStorageLocName",required = false)
	private String _itemStorageLocName;

	@Element(name= "itemStorageLocId",required = false)
	private String _itemStorageLocId;

	/**
	 * Quantity kept as raw text; any arithmetic needs a parse first, plus a null check for when
	 * the tag was absent.
	 */
	@Element(name= "actInvQty",required = false)
	private String _actInvQty;

	/**
	 * itemBatchNo and showItemBatchNo are bound as two independent tags; nothing here derives one
	 * from the other or keeps them consistent.
	 */
	@Element(name= "itemBatchNo",required = false)
	private String _itemBatchNo;

	@Element(name= "showItemBatchNo",required = false)
	private String _showItemBatchNo;

	/**
	 * itemSerial, serialNoNumber and showItemSerial are three separate tags filled independently;
	 * no field is computed from another.
	 */
	@Element(name= "itemSerial",required = false)
	private String _itemSerial;

	@Element(name= "serialNoNumber",required = false)
	private String _serialNoNumber;

	@Element(name= "showItemSerial",required = false)
	private String _showItemSerial;

	@Element(name= "notDeliverQty",required = false)
	private String _notDeliverQty;

	/**
	 * The tag keeps the spelling itemDelivredQuantity, and the annotation must match the incoming
	 * tag letter for letter or this field stays null.
	 */
	@Element(name= "itemDelivredQuantity",required = false)
	private String _itemDelivredQuantity;

	@Element(name= "quantityUnit",required = false)
	private String _quantityUnit;

	/**
	 * Always returns null, so this record gives no label through the base type's getName, unlike
	 * DeProductListRecord, which returns its product name.
	 */
	@Override
	public String getName() {
		return null;
	}

	/**
	 * Plain accessors: getters return the stored field, possibly null, and setters overwrite it
	 * without any check.
	 */
	public String getEditAllowed() {
		return _editAllowed;
	}

	public void setEditAllowed(String _editAllowed) {
		this._editAllowed = _editAllowed;
	}

	public String getItemId() {
		return _itemId;
	}

	public void setItemId(String _itemId) {
		this._itemId = _itemId;
	}

	public String getRcvType() {
		return _rcvType;
	}

	public void setRcvType(String _rcvType) {
		this._rcvType = _rcvType;
	}

	public String getProductId() {
		return _productId;
	}

	public void setProductId(String _productId) {
		this._productId = _productId;
	}

	public String getProductName() {
		return _productName;
	}

	public void setProductName(String _productName) {
		this._productName = _productName;
	}

	public String getProductCode() {
		return _productCode;
	}

	public void setProductCode(String _productCode) {
		this._productCode = _productCode;
	}

	public String getProductBarCode() {
		return _productBarCode;
	}

	public void setProductBarCode(String _productBarCode) {
		this._productBarCode = _productBarCode;
	}

	public String getItemCompanyName() {
		return _itemCompanyName;
	}

	public void setItemCompanyName(String _itemCompanyName) {
		this._itemCompanyName = _itemCompanyName;
	}

	public String getItemCompanyId() {
		return _itemCompanyId;
	}

	public void setItemCompanyId(String _itemCompanyId) {
		this._itemCompanyId = _itemCompanyId;
	}

	public String getItemWarehouseName() {
		return _itemWarehouseName;
	}

	public void setItemWarehouseName(String _itemWarehouseName) {
		this._itemWarehouseName = _itemWarehouseName;
	}

	public String getItemWarehouseId() {
		return _itemWarehouseId;
	}

	public void setItemWarehouseId(String _itemWarehouseId) {
		this._itemWarehouseId = _itemWarehouseId;
	}

	public String getItemStorageLocName() {
		return _itemStorageLocName;
	}

	public void setItemStorageLocName(String _itemStorageLocName) {
		this._itemStorageLocName = _itemStorageLocName;
	}

	public String getItemStorageLocId() {
		return _itemStorageLocId;
	}

	public void setItemStorageLocId(String _itemStorageLocId) {
		this._itemStorageLocId = _itemStorageLocId;
	}

	public String getActInvQty() {
		return _actInvQty;
	}

	public void setActInvQty(String _actInvQty) {
		this._actInvQty = _actInvQty;
	}

	public String getItemBatchNo() {
		return _itemBatchNo;
	}

	public void setItemBatchNo(String _itemBatchNo) {
		this._itemBatchNo = _itemBatchNo;
	}

	public String getShowItemBatchNo() {
		return _showItemBatchNo;
	}

	public void setShowItemBatchNo(String _showItemBatchNo) {
		this._showItemBatchNo = _showItemBatchNo;
	}

	public String getItemSerial() {
		return _itemSerial;
	}

	public void setItemSerial(String _itemSerial) {
		this._itemSerial = _itemSerial;
	}

	public String getSerialNoNumber() {
		return _serialNoNumber;
	}

	public void setSerialNoNumber(String _serialNoNumber) {
		this._serialNoNumber = _serialNoNumber;
	}

	public String getShowItemSerial() {
		return _showItemSerial;
	}

	public void setShowItemSerial(String _showItemSerial) {
		this._showItemSerial = _showItemSerial;
	}

	public String getNotDeliverQty() {
		return _notDeliverQty;
	}

	public void setNotDeliverQty(String _notDeliverQty) {
		this._notDeliverQty = _notDeliverQty;
	}

	public String getItemDelivredQuantity() {
		return _itemDelivredQuantity;
	}

	public void setItemDelivredQuantity(String _itemDelivredQuantity) {
		this._itemDelivredQuantity = _itemDelivredQuantity;
	}

	public String getQuantityUnit() {
		return _quantityUnit;
	}

	public void setQuantityUnit(String _quantityUnit) {
		this._quantityUnit = _quantityUnit;
	}
}
