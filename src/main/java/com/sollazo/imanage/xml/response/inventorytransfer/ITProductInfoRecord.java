/*
 * Maps one product line of an inventory transfer from a "record" XML element into a plain object
 * that is read by the Simple XML framework. Every mapped element is optional and is held as raw
 * text, so a missing element leaves its field null and quantities, flags and ids are never parsed
 * or checked here. The reader fills the private fields directly through their annotations. The
 * getters and setters only expose those fields, or let code build a record by hand. The record is
 * normally reached through ITProductInfoResponse, whose single "record" child is deserialized into
 * this type.
 */
package com.sollazo.imanage.xml.response.inventorytransfer;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Several classes in this package use the same root name "record". Which class a given element
 * becomes depends on the field or list type that encloses it, not on the element name. Changing
 * the name here only matters when this class is read or written as a document root.
 */
@Root(name = "record")
public class ITProductInfoRecord extends BusinessBaseModel {

    /**
     * The XML element names carry no underscore, while the Java field names do. Renaming a field
     * is therefore harmless, but editing a name attribute changes which element is matched. The
     * flag is kept as text, so callers must compare the string themselves, and a null result means
     * the element was absent.
     */
    @Element(name = "editAllowed", required = false)
    private String _editAllowed;

    @Element(name = "itemId", required = false)
    private String _itemId;

    @Element(name = "productName", required = false)
    private String _productName;

    /**
     * productName and productId are mapped independently. Nothing here checks that they describe
     * the same product, so one may be null while the other is set.
     */
    @Element(name = "productId", required = false)
    private String _productId;

    /**
     * The shipping group name and the shipping group id come from separate elements and are not
     * tied to each other. The receiving group pair is declared apart, at itemReceivingGroupId and
     * itemReceivingGroupName, but behaves the same way.
     */
    @Element(name = "itemShippingGroupName", required = false)
    private String _itemShippingGroupName;

    @Element(name = "itemShippingGroupId", required = false)
    private String _itemShippingGroupId;

    @Element(name = "itemReceivingGroupId", required = false)
    private String _itemReceivingGroupId;

    /**
     * The "from" and "to" warehouse location pairs are stored exactly as sent. No comparison
     * between them is made, so identical from and to values are accepted without complaint.
     */
    @Element(name = "itemWareHouseLocFromName", required = false)
    private String _itemWareHouseLocFromName;

    @Element(name = "itemWareHouseLocFromId", required = false)
    private String _itemWareHouseLocFromId;

    @Element(name = "itemReceivingGroupName", required = false)
    private String _itemReceivingGroupName;

    @Element(name = "itemWareHouseLocToName", required = false)
    private String _itemWareHouseLocToName;

    @Element(name = "itemWareHouseLocToId", required = false)
    private String _itemWareHouseLocToId;

    /**
     * Both actInvQty and itemQuantity stay strings. For example, a value of "12.5" is returned as
     * "12.5", and a non-numeric value passes through unchanged. Any arithmetic or range check must
     * happen in the caller after parsing.
     */
    @Element(name = "actInvQty", required = false)
    private String _actInvQty;

    @Element(name = "itemQuantity", required = false)
    private String _itemQuantity;

    /**
     * The unit is plain text attached to the quantities above. Nothing here links it to them or
     * converts between units.
     */
    @Element(name = "quantityUnit", required = false)
    private String _quantityUnit;

    /**
     * The same element name, moreReceivingGroup, is also mapped on ITProductListResponse and
     * InventoryTransferInfoRecord. Each copy is filled only from the XML where it appears.
     */
    @Element(name = "moreReceivingGroup", required = false)
    private String _moreReceivingGroup;

    /**
     * The empty no-argument constructor leaves every field null until the XML reader or a setter
     * assigns it.
     */
    public ITProductInfoRecord() {
    }

    /**
     * Gets the _editAllowed value for this persistent object
     */
    public String getEditAllowed() {
        return _editAllowed;
    }

    /**
     * Sets the _editAllowed value for this persistent object
     */
    public void setEditAllowed(String value) {
        this._editAllowed = value;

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
     * Gets the _productId value for this persistent object
     */
    public String getProductId() {
        return _productId;
    }

    /**
     * Sets the _productId value for this persistent object
     */
    public void setProductId(String value) {
        this._productId = value;

    }

    /**
     * Gets the _itemShippingGroupName value for this persistent object
     */
    public String getItemShippingGroupName() {
        return _itemShippingGroupName;
    }

    /**
     * Sets the _itemShippingGroupName value for this persistent object
     */
    public void setItemShippingGroupName(String value) {
        this._itemShippingGroupName = value;
    }

    /**
     * Gets the _itemShippingGroupId value for this persistent object
     */
    public String getItemShippingGroupId() {
        return _itemShippingGroupId;
    }

    /**
     * Sets the _itemShippingGroupId value for this persistent object
     */
    public void setItemShippingGroupId(String value) {
        this._itemShippingGroupId = value;

    }

    /**
     * Gets the _itemReceivingGroupId value for this persistent object
     */
    public String getItemReceivingGroupId() {
        return _itemReceivingGroupId;
    }

    /**
     * Sets the _itemReceivingGroupId value for this persistent object
     */
    public void setItemReceivingGroupId(String value) {
        this._itemReceivingGroupId = value;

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
     * Gets the _itemWareHouseLocFromId value for this persistent object
     */
    public String getItemWareHouseLocFromId() {
        return _itemWareHouseLocFromId;
    }

    /**
     * Sets the _itemWareHouseLocFromId value for this persistent object
     */
    public void setItemWareHouseLocFromId(String value) {
        this._itemWareHouseLocFromId = value;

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
     * Gets the _itemWareHouseLocToId value for this persistent object
     */
    public String getItemWareHouseLocToId() {
        return _itemWareHouseLocToId;
    }

    /**
     * Sets the _itemWareHouseLocToId value for this persistent object
     */
    public void setItemWareHouseLocToId(String value) {
        this._itemWareHouseLocToId = value;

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
     * Gets the _itemQuantity value for this persistent object
     */
    public String getItemQuantity() {
        return _itemQuantity;
    }

    /**
     * Sets the _itemQuantity value for this persistent object
     */
    public void setItemQuantity(String value) {
        this._itemQuantity = value;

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
     * Gets the _moreReceivingGroup value for this persistent object
     */
    public String getMoreReceivingGroup() {
        return _moreReceivingGroup;
    }

    /**
     * Sets the _moreReceivingGroup value for this persistent object
     */
    public void setMoreReceivingGroup(String value) {
        this._moreReceivingGroup = value;

    }

    /**
     * Always returns null, whatever was parsed, so any code that relies on the BusinessBaseModel
     * name gets no label for this record.
     */
    @Override
    public String getName() {
        return null;
    }
}
