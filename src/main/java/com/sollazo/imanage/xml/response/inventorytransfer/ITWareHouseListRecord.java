/*
 * Maps one warehouse stock entry from a "record" XML element. An entry holds a warehouse location,
 * a storage location, a batch, a warranty date and a quantity with its unit, all as optional raw
 * strings. Rows are collected by ITWareHouseListResponse. Unlike the other records in this
 * package, it gives a non-null name through getName whenever a warehouse location name was
 * present.
 */
package com.sollazo.imanage.xml.response.inventorytransfer;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class ITWareHouseListRecord extends BusinessBaseModel {

    /**
     * The name and id of the warehouse location, and likewise of the storage location, are
     * separate optional elements. Nothing here keeps each pair consistent.
     */
    @Element(name = "wareHouseLocName", required = false)
    private String _wareHouseLocName;

    @Element(name = "wareHouseLocId", required = false)
    private String _wareHouseLocId;

    @Element(name = "storageLocName", required = false)
    private String _storageLocName;

    @Element(name = "storageLocId", required = false)
    private String _storageLocId;

    /**
     * batchNo is kept exactly as sent, and an empty or missing batch is not distinguished from any
     * other value beyond being null when absent.
     */
    @Element(name = "batchNo", required = false)
    private String _batchNo;

    /**
     * The date stays a string with no parsing or format check, so comparisons or sorting on it are
     * textual unless the caller converts it.
     */
    @Element(name = "warrantyPeriodDate", required = false)
    private String _warrantyPeriodDate;

    /**
     * Quantity text is not parsed. For example, "7" and "7.000" remain different strings.
     */
    @Element(name = "actInvQty", required = false)
    private String _actInvQty;

    @Element(name = "quantityUnit", required = false)
    private String _quantityUnit;

    /**
     * The no-argument constructor leaves all fields null until they are populated.
     */
    public ITWareHouseListRecord() {
    }


    /**
     * Gets the _wareHouseLocName value for this persistent object
     */
    public String getWareHouseLocName() {
        return _wareHouseLocName;
    }

    /**
     * Sets the _wareHouseLocName value for this persistent object
     */
    public void setWareHouseLocName(String value) {
        this._wareHouseLocName = value;
    }


    /**
     * Gets the _wareHouseLocId value for this persistent object
     */
    public String getWareHouseLocId() {
        return _wareHouseLocId;
    }

    /**
     * Sets the _wareHouseLocId value for this persistent object
     */
    public void setWareHouseLocId(String value) {
        this._wareHouseLocId = value;

    }

    /**
     * Gets the _storageLocName value for this persistent object
     */
    public String getStorageLocName() {
        return _storageLocName;
    }

    /**
     * Sets the _storageLocName value for this persistent object
     */
    public void setStorageLocName(String value) {
        this._storageLocName = value;
    }

    /**
     * Gets the _storageLocId value for this persistent object
     */
    public String getStorageLocId() {
        return _storageLocId;
    }

    /**
     * Sets the _storageLocId value for this persistent object
     */
    public void setStorageLocId(String value) {
        this._storageLocId = value;

    }

    /**
     * Gets the _batchNo value for this persistent object
     */
    public String getBatchNo() {
        return _batchNo;
    }

    /**
     * Sets the _batchNo value for this persistent object
     */
    public void setBatchNo(String value) {
        this._batchNo = value;
    }

    /**
     * Gets the _warrantyPeriodDate value for this persistent object
     */
    public String getWarrantyPeriodDate() {
        return _warrantyPeriodDate;
    }

    /**
     * Sets the _warrantyPeriodDate value for this persistent object
     */
    public void setWarrantyPeriodDate(String value) {
        this._warrantyPeriodDate = value;

    }

    /**
     * Gets the _actInvQty value for this persistent object
     */
    public String getActInvQty() {
        return _actInvQty;
    }

    /**
     * Sets the _actInvQty value for this persistent object
     */
    public void setActInvQty(String value) {
        this._actInvQty = value;
    }

    /**
     * Gets the _quantityUnit value for this persistent object
     */
    public String getQuantityUnit() {
        return _quantityUnit;
    }

    /**
     * Sets the _quantityUnit value for this persistent object
     */
    public void setQuantityUnit(String value) {
        this._quantityUnit = value;
    }

    /**
     * Returns the warehouse location name as this record's BusinessBaseModel name. It is null when
     * the wareHouseLocName element was absent, and it changes if setWareHouseLocName is called
     * later.
     */
    @Override
    public String getName() {
        return _wareHouseLocName;
    }

}
