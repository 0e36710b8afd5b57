/*
 * Holds the details returned for one serial number during a stock check: the product it belongs
 * to, its storage location and an isNeedMove flag. Simple XML fills the private fields from a
 * record element, and every field is an optional String left null when its element is missing.
 * StockCheckSerialItemInfoResponse carries a single instance.
 */
package com.sollazo.imanage.xml.response.stockcheck;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="record")
public class StockCheckSerialItemInfoRecord extends BusinessBaseModel {

	/**
	 * isNeedMove stays as the server's text; no value is interpreted as true or false here.
	 */
	@Element(name = "isNeedMove", required = false)
	private String _isNeedMove;

	@Element(name = "storageLoc", required = false)
	private String _storageLoc;

	@Element(name = "productId", required = false)
	private String _productId;

	@Element(name = "productName", required = false)
	private String _productName;

	@Element(name = "serialNo", required = false)
	private String _serialNo;

	@Element(name = "serialId", required = false)
	private String _serialId;

	public String getIsNeedMove() {
		return _isNeedMove;
	}

	public void setIsNeedMove(String isNeedMove) {
		this._isNeedMove = isNeedMove;
	}

	public String getStorageLoc() {
		return _storageLoc;
	}

	public void setStorageLoc(String storageLoc) {
		this._storageLoc = storageLoc;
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

	public String getSerialId() {
		return _serialId;
	}

	public void setSerialId(String serialId) {
		this._serialId = serialId;
	}

	/**
	 * Always returns null.
	 */
	@Override
	public String getName() {
		return null;
	}

}
