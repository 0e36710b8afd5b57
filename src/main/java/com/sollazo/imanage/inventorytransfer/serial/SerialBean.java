/*
 * The line whose serial numbers are listed, picked, added or scanned, passed between the detail
 * screens and the serial screens as the intent extra "SerialRecord".
 */
package com.sollazo.imanage.inventorytransfer.serial;

import java.io.Serializable;

/**
 * Every field is a String or a boolean, so default Java serialization carries the whole bean; a
 * new field of a type that is not serializable would make serializing it throw
 * NotSerializableException unless marked transient.
 */
public class SerialBean implements Serializable {

	/**
	 * Each String field stays null until its setter runs, and nothing here checks or defaults it,
	 * so code reading the bean must cope with null for any value the sending screen did not set.
	 */
	private String productId;
	private String objType;
	private String objId;
	private String objItemId;
	private String objItemType;
	private String citedObjType;
	private String citedObjId;
	private String wareHouseLocId;
	private String storageLocId;
	private String companyId;
	private String searchType;
	private String searchId;
	private String batchNo;
	/**
	 * The shipped quantity is held as text, not as a number; any arithmetic on it needs parsing by
	 * the caller, and the bean accepts any string, empty or null included.
	 */
	private String actShippedQuantity;
	/**
	 * Defaults to false, so a bean whose setter is never called reads as not editable.
	 */
	private boolean editAllowed;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getObjType() {
		return objType;
	}

	public void setObjType(String objType) {
		this.objType = objType;
	}

	public String getObjId() {
		return objId;
	}

	public void setObjId(String objId) {
		this.objId = objId;
	}

	public String getObjItemId() {
		return objItemId;
	}

	public void setObjItemId(String objItemId) {
		this.objItemId = objItemId;
	}

	public String getObjItemType() {
		return objItemType;
	}

	public void setObjItemType(String objItemType) {
		this.objItemType = objItemType;
	}

	public String getCitedObjType() {
		return citedObjType;
	}

	public void setCitedObjType(String citedObjType) {
		this.citedObjType = citedObjType;
	}

	public String getCitedObjId() {
		return citedObjId;
	}

	public void setCitedObjId(String citedObjId) {
		this.citedObjId = citedObjId;
	}

	public String getWareHouseLocId() {
		return wareHouseLocId;
	}

	public void setWareHouseLocId(String wareHouseLocId) {
		this.wareHouseLocId = wareHouseLocId;
	}

	public String getStorageLocId() {
		return storageLocId;
	}

	public void setStorageLocId(String storageLocId) {
		this.storageLocId = storageLocId;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getSearchType() {
		return searchType;
	}

	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}

	public String getSearchId() {
		return searchId;
	}

	public void setSearchId(String searchId) {
		this.searchId = searchId;
	}

	public String getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public String getActShippedQuantity() {
		return actShippedQuantity;
	}

	public void setActShippedQuantity(String actShippedQuantity) {
		// Stored as given: no parsing, trimming or range check happens here.
		this.actShippedQuantity = actShippedQuantity;
	}

	public boolean isEditAllowed() {
		return editAllowed;
	}

	public void setEditAllowed(boolean editAllowed) {
		this.editAllowed = editAllowed;
	}
}
