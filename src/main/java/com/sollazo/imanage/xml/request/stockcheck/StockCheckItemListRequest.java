/*
 * Filters the items listed for one stock check, serialised as reqValue together with the
 * XmlListRequest fields. Items can be narrowed by storage location, product name, barcode, batch
 * number or serial number. Every criterion is optional, and a null one is simply not written.
 */
package com.sollazo.imanage.xml.request.stockcheck;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class StockCheckItemListRequest extends XmlListRequest {

    @Element(name = "stockCheckId", required=false)
    private String _stockCheckId;

    @Element(name = "storageLocId", required=false)
    private String _storageLocId;

    /**
     * Items are matched by product name and barcode text rather than by productId, which the batch
     * and serial list requests use instead.
     */
    @Element(name = "productName", required=false)
    private String _productName;

    @Element(name = "barCodeNumber", required=false)
    private String _barCodeNumber;

    /**
     * Batch number and serial number are independent filters, so setting both sends both.
     */
    @Element(name = "batchNo", required=false)
    private String _batchNo;

    @Element(name = "serialNo", required=false)
    private String _serialNo;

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

    public String getProductName() {
        return _productName;
    }

    public void setProductName(String productName) {
        _productName = productName;
    }

    public String getBarCodeNumber() {
        return _barCodeNumber;
    }

    public void setBarCodeNumber(String barCodeNumber) {
        _barCodeNumber = barCodeNumber;
    }

    public String getBatchNo() {
        return _batchNo;
    }

    public void setBatchNo(String batchNo) {
        _batchNo = batchNo;
    }

    public String getSerialNo() {
        return _serialNo;
    }

    public void setSerialNo(String serialNo) {
        _serialNo = serialNo;
    }
}
