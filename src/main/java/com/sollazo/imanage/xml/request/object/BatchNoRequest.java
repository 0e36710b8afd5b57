/*
 * Filters a batch-number list by stock check, storage location and product, on top of the
 * inherited search name. All three are optional strings, so any combination may be set, and unset
 * ones are dropped from the XML.
 */
package com.sollazo.imanage.xml.request.object;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class BatchNoRequest extends BaseObjectListRequest {

    /**
     * StockCheckBatchNoRequest declares the same three ids and adds history and batch-number
     * filters.
     */
    @Element(name = "stockCheckId", required = false)
    private String _stockCheckId;

    @Element(name = "storageLocId", required = false)
    private String _storageLocId;

    @Element(name = "productId", required = false)
    private String _productId;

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
}
