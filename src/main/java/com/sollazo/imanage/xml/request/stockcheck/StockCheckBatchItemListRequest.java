/*
 * Filters the batch items listed within a stock check, serialised as reqValue together with the
 * XmlListRequest fields. All four criteria are optional strings. Any criterion left null is
 * omitted from the XML, so callers set only the filters they need.
 */
package com.sollazo.imanage.xml.request.stockcheck;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class StockCheckBatchItemListRequest extends XmlListRequest {

    @Element(name = "stockCheckId", required=false)
    private String _stockCheckId;

    @Element(name = "storageLocId", required=false)
    private String _storageLocId;

    @Element(name = "productId", required=false)
    private String _productId;

    /**
     * The batch is given as a batch number here, while StockCheckBatchNoScanRequest identifies a
     * batch by inventoryBatchId.
     */
    @Element(name = "batchNo", required=false)
    private String _batchNo;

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

    public String getBatchNo() {
        return _batchNo;
    }

    public void setBatchNo(String batchNo) {
        _batchNo = batchNo;
    }
}
