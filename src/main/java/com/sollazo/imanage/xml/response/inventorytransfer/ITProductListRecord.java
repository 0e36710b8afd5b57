/*
 * Maps one row of an inventory-transfer product list from a "record" XML element, as read by the
 * Simple XML framework. Each row carries display names and three separate quantity texts, with no
 * ids other than itemId. All elements are optional strings, so a missing element leaves null and
 * no value is parsed or validated. Rows are collected into ITProductListResponse through its
 * "records" list, whose generic type picks this class for each entry.
 */
package com.sollazo.imanage.xml.response.inventorytransfer;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The root name "record" is shared with the other record classes. Inside ITProductListResponse the
 * list's element type, not this name, selects the class.
 */
@Root(name = "record")
public class ITProductListRecord extends BusinessBaseModel {
    @Element(name = "itemId", required = false)
    private String _itemId;

    @Element(name = "productName", required = false)
    private String _productName;

    @Element(name = "itemReceivingGroupName", required = false)
    private String _itemReceivingGroupName;

    @Element(name = "itemWareHouseLocFromName", required = false)
    private String _itemWareHouseLocFromName;

    @Element(name = "itemWareHouseLocToName", required = false)
    private String _itemWareHouseLocToName;

    /**
     * moveQty, rcvQuantity and recQuantity are three distinct elements, and two of their names
     * differ by a single letter. A typo in a name attribute would silently map the wrong value or
     * leave a field null, because every element is optional.
     */
    @Element(name = "moveQty", required = false)
    private String _moveQty;

    @Element(name = "rcvQuantity", required = false)
    private String _rcvQuantity;

    @Element(name = "recQuantity", required = false)
    private String _recQuantity;

    @Element(name = "quantityUnit", required = false)
    private String _quantityUnit;

    /**
     * Kept as raw text rather than a boolean. A caller that wants a true/false value must
     * interpret the string itself, and null means the element was missing.
     */
    @Element(name = "isDisableCheckBox", required = false)
    private String _isDisableCheckBox;

    /**
     * The no-argument constructor gives an all-null row until fields are filled by the reader or
     * by setters.
     */
    public ITProductListRecord() {
    }

    /**
     * Gets the _itemId value for this persistent object
     */
    public String getItemId() {
        return _itemId;
    }

    /**
     * Sets the _itemId value for this persistent object
     */
    public void setItemId(String value) {
        this._itemId = value;

    }

    /**
     * Gets the _productName value for this persistent object
     */
    public String getProductName() {
        return _productName;
    }

    /**
     * Sets the _productName value for this persistent object
     */
    public void setProductName(String value) {
        this._productName = value;

    }

    /**
     * Gets the _itemReceivingGroupName value for this persistent object
     */
    public String getItemReceivingGroupName() {
        return _itemReceivingGroupName;
    }

    /**
     * Sets the _itemReceivingGroupName value for this persistent object
     */
    public void setItemReceivingGroupName(String value) {
        this._itemReceivingGroupName = value;
    }

    /**
     * Gets the _itemWareHouseLocFromName value for this persistent object
     */
    public String getItemWareHouseLocFromName() {
        return _itemWareHouseLocFromName;
    }

    /**
     * Sets the _itemWareHouseLocFromName value for this persistent object
     */
    public void setItemWareHouseLocFromName(String value) {
        this._itemWareHouseLocFromName = value;
    }

    /**
     * Gets the _itemWareHouseLocToName value for this persistent object
     */
    public String getItemWareHouseLocToName() {
        return _itemWareHouseLocToName;
    }

    /**
     * Sets the _itemWareHouseLocToName value for this persistent object
     */
    public void setItemWareHouseLocToName(String value) {
        this._itemWareHouseLocToName = value;

    }

    /**
     * Gets the _moveQty value for this persistent object
     */
    public String getMoveQty() {
        return _moveQty;
    }

    /**
     * Sets the _moveQty value for this persistent object
     */
    public void setMoveQty(String value) {
        this._moveQty = value;
    }

    /**
     * Gets the _rcvQuantity value for this persistent object
     */
    public String getRcvQuantity() {
        return _rcvQuantity;
    }

    /**
     * Sets the _rcvQuantity value for this persistent object
     */
    public void setRcvQuantity(String value) {
        this._rcvQuantity = value;
    }

    /**
     * Gets the _recQuantity value for this persistent object
     */
    public String getRecQuantity() {
        return _recQuantity;
    }

    /**
     * Sets the _recQuantity value for this persistent object
     */
    public void setRecQuantity(String value) {
        this._recQuantity = value;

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
     * Gets the _isDisableCheckBox value for this persistent object
     */
    public String getIsDisableCheckBox() {
        return _isDisableCheckBox;
    }

    /**
     * Sets the _isDisableCheckBox value for this persistent object
     */
    public void setIsDisableCheckBox(String value) {
        this._isDisableCheckBox = value;

    }

    /**
     * Always returns null, so this row offers no name through the BusinessBaseModel contract.
     */
    @Override
    public String getName() {
        return null;
    }

}
