/*
 * Holds the outcome of scanning one serial number during a stock check, read by Simple XML from a
 * record element. Alongside the product, serial and location fields it carries isNeedAdd and
 * isNeedMove flags as raw strings. Each field is optional, so a reply missing an element leaves
 * that value null. StockCheckSerialScanRespone wraps one instance.
 */
package com.sollazo.imanage.xml.response.stockcheck;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="record")
public class StockCheckSerialScanRecord extends BusinessBaseModel {

	/**
	 * isNeedAdd and isNeedMove are separate elements; each can be present or absent on its own,
	 * and neither is interpreted here.
	 */
	@Element(name = "isNeedAdd", required = false)
	private String _isNeedAdd;

	@Element(name = "isNeedMove", required = false)
	private String _isNeedMove;

	@Element(name = "productId", required = false)
	private String _productId;

	@Element(name = "productName", required = false)
	private String _productName;

	@Element(name = "serialNo", required = false)
	private String _serialNo;

	@Element(name = "storageLoc", required = false)
	private String _storageLoc;

	@Element(name = "serialId", required = false)
	private String _serialId;

	public StockCheckSerialScanRecord() {

	}

	public String getIsNeedAdd() {
		return _isNeedAdd;
	}

	public void setIsNeedAdd(String isNeedAdd) {
		this._isNeedAdd = isNeedAdd;
	}

	public String getIsNeedMove() {
		return _isNeedMove;
	}

	public void setIsNeedMove(String isNeedMove) {
		this._isNeedMove = isNeedMove;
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

	public String getSerialNo() {
		return _serialNo;
	}

	public void setSerialNo(String serialNo) {
		this._serialNo = serialNo;
	}

	public String getStorageLoc() {
		return _storageLoc;
	}

	public void setStorageLoc(String storageLoc) {
		this._storageLoc = storageLoc;
	}

	public String getSerialId() {
		return _serialId;
	}

	public void setSerialId(String serialId) {
		this._serialId = serialId;
	}

	/**
	 * Always returns null, so the BusinessBaseModel name is never supplied.
	 */
	@Override
	public String getName() {
		return null;
	}

}
