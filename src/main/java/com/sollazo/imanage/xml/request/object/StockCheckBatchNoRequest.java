/*
 * Filters batch numbers within a stock check by storage location and product, and adds a history
 * switch and a batch number to match. All are optional strings on the inherited list request. Any
 * subset may be set, and null fields are left out of the XML.
 */
package com.sollazo.imanage.xml.request.object;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class StockCheckBatchNoRequest extends BaseObjectListRequest {

    @Element(name = "stockCheckId", required = false)
    private String _stockCheckId;

    @Element(name = "storageLocId", required = false)
    private String _storageLocId;

    @Element(name = "productId", required = false)
    private String _productId;

    /**
     * A String, not a boolean, so the caller's exact text is sent. This class applies no default
     * when it is null.
     */
    @Element(name = "isSearchHistoryBatchNo", required = false)
    private String _isSearchHistoryBatchNo;

    /**
     * Separate from the inherited searchName, so a batch number and a free-text search can be sent
     * in the same request.
     */
    @Element(name = "batchNo", required = false)
    private String _batchNo;

    public String getStockCheckId() {
        return _stockCheckId;
    }

    public void setStockCheckId(String param) {
        this._stockCheckId = param;
    }

    public String getStorageLocId() {
        return _storageLocId;
    }

    public void setStorageLocId(String param) {
        this._storageLocId = param;
    }

    public String getProductId() {
        return _productId;
    }

    public void setProductId(String param) {
        this._productId = param;
    }

    public String getIsSearchHistoryBatchNo() {
        return _isSearchHistoryBatchNo;
    }

    public void setIsSearchHistoryBatchNo(String param) {
        this._isSearchHistoryBatchNo = param;
    }

    public String getBatchNo() {
        return _batchNo;
    }

    public void setBatchNo(String param) {
        this._batchNo = param;
    }
}
