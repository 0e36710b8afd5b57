/*
 * Filters the serial-numbered items listed for a stock check, serialised as reqValue together with
 * the XmlListRequest fields. The check, storage location, product and item can each narrow the
 * list. All of them are optional, and a null one is omitted.
 */
package com.sollazo.imanage.xml.request.stockcheck;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class StockCheckSerialItemListRequest extends XmlListRequest {

    @Element(name = "stockCheckId", required=false)
    private String _stockCheckId;

    @Element(name = "storageLocId", required=false)
    private String _storageLocId;

    @Element(name = "productId", required=false)
    private String _productId;

    /**
     * Unlike StockCheckBatchItemListRequest, which filters on batchNo, this request narrows the
     * list by itemId.
     */
    @Element(name = "itemId", required=false)
    private String _itemId;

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
}
