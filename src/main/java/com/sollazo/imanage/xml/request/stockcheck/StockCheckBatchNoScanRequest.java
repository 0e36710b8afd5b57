/*
 * Describes a batch scan within a stock check: the check, the storage location, the product and
 * the batch it refers to, plus an adjustment value. Simple XML writes it as reqValue after the
 * XmlRequest fields. Every element is optional, so null fields are left out.
 */
package com.sollazo.imanage.xml.request.stockcheck;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class StockCheckBatchNoScanRequest extends XmlRequest {

    @Element(name = "stockCheckId", required=false)
    private String _stockCheckId;

    @Element(name = "storageLocId", required=false)
    private String _storageLocId;

    @Element(name = "productId", required=false)
    private String _productId;

    /**
     * The batch is identified by its inventory batch ID rather than by a batch number.
     */
    @Element(name = "inventoryBatchId", required=false)
    private String _inventoryBatchId;

    /**
     * The element name ajustInventory must match what the receiver reads, spelling included; the
     * value is an unparsed string.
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

    public String getInventoryBatchId() {
        return _inventoryBatchId;
    }

    public void setInventoryBatchId(String inventoryBatchId) {
        _inventoryBatchId = inventoryBatchId;
    }

    public String getAjustInventory() {
        return _ajustInventory;
    }

    public void setAjustInventory(String ajustInventory) {
        _ajustInventory = ajustInventory;
    }
}
