/*
 * Sends a quick change to one stock-check item at a storage location: the item, an adjustment
 * value and a note. It serialises as reqValue after the XmlRequest fields, and all of its elements
 * are optional.
 */
package com.sollazo.imanage.xml.request.stockcheck;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class StockCheckItemQuickUpdateRequest extends XmlRequest {

    @Element(name = "stockCheckId", required=false)
    private String _stockCheckId;

    @Element(name = "storageLocId", required=false)
    private String _storageLocId;

    /**
     * The item is targeted by itemId rather than by product plus serial or batch, as the scan
     * requests do.
     */
    @Element(name = "itemId", required=false)
    private String _itemId;

    /**
     * This uses the same ajustInventory element name as the scan requests, spelling included.
     */
    @Element(name = "ajustInventory", required=false)
    private String _ajustInventory;

    /**
     * The note is free text; when it is null, it is left out of the XML.
     */
    @Element(name = "note", required=false)
    private String _note;

    public String getStockCheckId() {
        return _stockCheckId;
    }

    public void setStockCheckId(String stockCheckId) {
        _stockCheckId = stockCheckId;
    }

    public String getStorageLocId() {
        return _storageLocId;
    }

    public void setStorageLocId(String storageLocId) {
        _storageLocId = storageLocId;
    }

    public String getItemId() {
        return _itemId;
    }

    public void setItemId(String itemId) {
        _itemId = itemId;
    }

    public String getAjustInventory() {
        return _ajustInventory;
    }

    public void setAjustInventory(String ajustInventory) {
        _ajustInventory = ajustInventory;
    }

    public String getNote() {
        return _note;
    }

    public void setNote(String note) {
        _note = note;
    }
}
