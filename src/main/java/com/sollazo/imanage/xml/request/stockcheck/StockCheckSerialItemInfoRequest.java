/*
 * Identifies one serialised item inside a stock check by its check, storage location, product,
 * item and serial ID, plus an adjustment value. Simple XML writes it as reqValue after the
 * XmlRequest fields, and every element is optional.
 */
package com.sollazo.imanage.xml.request.stockcheck;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class StockCheckSerialItemInfoRequest extends XmlRequest {

    @Element(name = "stockCheckId", required=false)
    private String _stockCheckId;

    @Element(name = "storageLocId", required=false)
    private String _storageLocId;

    @Element(name = "productId", required=false)
    private String _productId;

    /**
     * itemId and serialId are both optional and independent; nothing here checks that they agree.
     */
    @Element(name = "itemId", required=false)
    private String _itemId;

    /**
     * This sends serialId, an ID, whereas StockCheckSerialScanRequest sends the scanned serialNo
     * text.
     */
    @Element(name = "serialId", required=false)
    private String _serialId;

    /**
     * The adjustment value is an unparsed string, sent under the same ajustInventory element that
     * the scan requests use.
     */
    @Element(name = "ajustInventory", required=false)
    private String _ajustInventory;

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

    public String getProductId() {
        return _productId;
    }

    public void setProductId(String productId) {
        _productId = productId;
    }

    public String getItemId() {
        return _itemId;
    }

    public void setItemId(String itemId) {
        _itemId = itemId;
    }

    public String getSerialId() {
        return _serialId;
    }

    public void setSerialId(String serialId) {
        _serialId = serialId;
    }

    public String getAjustInventory() {
        return _ajustInventory;
    }

    public void setAjustInventory(String ajustInventory) {
        _ajustInventory = ajustInventory;
    }
}
