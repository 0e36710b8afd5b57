/*
 * Maps one record row of a received-detail list reply to plain strings through the Simple XML
 * framework. It reuses a subset of the element names in ReceivedDetailInfoRecord, namely the
 * detail id, product fields and count fields, and leaves out location, batch, serial and
 * permission data. ReceivedDetailListResponse gathers these rows into its records list. Absent
 * elements leave their fields null.
 */
package com.sollazo.imanage.xml.response.received;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class ReceivedDetailListRecord extends BusinessBaseModel {
	@Element(name = "receivedDetailId", required = false)
	private String _receivedDetailId;
	@Element(name = "productId", required = false)
	private String _productId;
	@Element(name = "productName", required = false)
	private String _productName;
	@Element(name = "productCode", required = false)
	private String _productCode;
	@Element(name = "productBarCode", required = false)
	private String _productBarCode;
	@Element(name = "productUnit", required = false)
	private String _productUnit;
	/**
	 * The counts are raw strings: an element reading 5 becomes "5", and callers must parse it and
	 * handle null or non-numeric text themselves.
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
	 * The increment number and its unit travel as two independent strings, with no conversion
	 * applied here.
	 */
	@Element(name = "inventoryIncrementNumber", required = false)
	private String _inventoryIncrementNumber;
	@Element(name = "inventoryIncrementUnit", required = false)
	private String _inventoryIncrementUnit;

	public String getReceivedDetailId() {
		return _receivedDetailId;
	}

	public void setReceivedDetailId(String receivedDetailId) {
		_receivedDetailId = receivedDetailId;
	}

	public String getProductId() {
		return _productId;
	}

	public void setProductId(String productId) {
		_productId = productId;
	}

	public String getProductName() {
		return _productName;
	}

	public void setProductName(String productName) {
		_productName = productName;
	}

	public String getProductCode() {
		return _productCode;
	}

	public void setProductCode(String productCode) {
		_productCode = productCode;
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

	/**
	 * Returns null for every instance.
	 */
	@Override
	public String getName() {
		return null;
	}
}
