/*
 * Carries the check, storage location, product and serial ID for a serial-item move request. It is
 * serialised as reqValue after the XmlRequest fields. All four elements are optional, so a null
 * one is left out.
 */
package com.sollazo.imanage.xml.request.stockcheck;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class StockCheckSerialItemMoveRequest extends XmlRequest {

    @Element(name = "stockCheckId", required=false)
    private String _stockCheckId;

    /**
     * Only one storage location is sent; this class has no separate source and target location
     * fields.
     */
    @Element(name = "storageLocId", required=false)
    private String _storageLocId;

    @Element(name = "productId", required=false)
    private String _productId;

    @Element(name = "serialId", required=false)
    private String _serialId;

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

    public String getSerialId() {
        return _serialId;
    }

    public void setSerialId(String serialId) {
        _serialId = serialId;
    }
}
