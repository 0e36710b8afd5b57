/*
 * Reports a serial number scanned during a stock check at a given storage location, optionally
 * with an adjustment value. Simple XML writes it as reqValue on top of the XmlRequest fields, and
 * each of the four elements is optional.
 */
package com.sollazo.imanage.xml.request.stockcheck;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class StockCheckSerialScanRequest extends XmlRequest {

    @Element(name = "stockCheckId", required=false)
    private String _stockCheckId;

    @Element(name = "storageLocId", required=false)
    private String _storageLocId;

    /**
     * This is the raw serial number text, not a product or serial ID, and it is the only item
     * identifier this request carries.
     */
    @Element(name = "serialNo", required=false)
    private String _serialNo;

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

    public String getSerialNo() {
        return _serialNo;
    }

    public void setSerialNo(String serialNo) {
        _serialNo = serialNo;
    }

    public String getAjustInventory() {
        return _ajustInventory;
    }

    public void setAjustInventory(String ajustInventory) {
        _ajustInventory = ajustInventory;
    }
}
