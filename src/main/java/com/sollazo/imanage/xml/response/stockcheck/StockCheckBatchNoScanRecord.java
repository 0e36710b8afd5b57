/*
 * Holds one <record> element read by Simple XML that describes a product line, with its book,
 * current and adjusted inventory, unit name and note. All of these are optional String text
 * fields, and each stays null when its element is missing.
 */
package com.sollazo.imanage.xml.response.stockcheck;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class StockCheckBatchNoScanRecord extends BusinessBaseModel {
	/**
	 * productId and itemId are bound from separate elements. Both may be present, and each stays
	 * null independently of the other.
	 */
	@Element(name="productId", required = false)
	private String _productId;
	@Element(name="productName", required = false)
	private String _productName;
	@Element(name="currentInventory", required = false)
	private String _currentInventory;
	@Element(name="unitItemName", required = false)
	private String _unitItemName;
	@Element(name="note", required = false)
	private String _note;
	@Element(name="itemId", required = false)
	private String _itemId;
	/**
	 * The book and adjusted inventory values are independent strings. Nothing here computes one
	 * from the other or from currentInventory.
	 */
	@Element(name="bookInventory", required = false)
	private String _bookInventory;
	/**
	 * Bound from the element spelled ajustInventory. The annotation value must match the incoming
	 * element name exactly, so changing that spelling would stop this field from being filled.
	 */
	@Element(name="ajustInventory", required = false)
	private String _ajustInventory;
	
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
	public String getCurrentInventory() {
		return _currentInventory;
	}
	public void setCurrentInventory(String _currentInventory) {
		this._currentInventory = _currentInventory;
	}
	public String getUnitItemName() {
		return _unitItemName;
	}
	public void setUnitItemName(String _unitItemName) {
		this._unitItemName = _unitItemName;
	}
	public String getNote() {
		return _note;
	}
	public void setNote(String _note) {
		this._note = _note;
	}
	public String getItemId() {
		return _itemId;
	}
	public void setItemId(String _itemId) {
		this._itemId = _itemId;
	}
	public String getBookInventory() {
		return _bookInventory;
	}
	public void setBookInventory(String _bookInventory) {
		this._bookInventory = _bookInventory;
	}
	public String getAjustInventory() {
		return _ajustInventory;
	}
	public void setAjustInventory(String _ajustInventory) {
		this._ajustInventory = _ajustInventory;
	}
	
	/**
	 * Always returns null.
	 */
	@Override
	public String getName() {
		return null;
	}
	
}
