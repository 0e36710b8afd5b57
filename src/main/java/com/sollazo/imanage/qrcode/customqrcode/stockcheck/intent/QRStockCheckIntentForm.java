/*
 * Carries stock-check context (check, storage location, product, barcode number, location name and
 * inventory batch) on top of the generic scan form, and points the launch at the stock-check
 * scanning screen instead of the generic one. The constructor only hands the JSON to the parent;
 * this class assigns none of its own fields from it, so callers fill them through the setters.
 */
package com.sollazo.imanage.qrcode.customqrcode.stockcheck.intent;

import com.sollazo.imanage.qrcode.customqrcode.stockcheck.QRCodeStockCheckActivity;
import com.sollazo.imanage.qrcode.model.intent.QRScanIntentForm;

public class QRStockCheckIntentForm extends QRScanIntentForm{
    private String _stockCheckId;
    private String _storageLocId;
    private String _productId;
    private String _productBarCodeNumber;
    private String _storageLocName;
    private String _inventoryBatchId;

    public QRStockCheckIntentForm(String json){
        super(json);
    }

    /**
     * @param json
     * @return the activity class to start
     */
    protected Class SwitchIntentActivity(String json){
        // Overrides the parent's choice, so this form always targets QRCodeStockCheckActivity
        // whatever the JSON holds.
        return QRCodeStockCheckActivity.class;
    }

    public String getStockCheckId() {
        return _stockCheckId;
    }

    public void setStockCheckId(String stockCheckId) {
        this._stockCheckId = stockCheckId;
    }

    public String getStorageLocId() {
        return _storageLocId;
    }

    public void setStorageLocId(String storageLocId) {
        this._storageLocId = storageLocId;
    }

    public String getProductId() {
        return _productId;
    }

    public void setProductId(String productId) {
        this._productId = productId;
    }

    public String getProductBarCodeNumber() {
        return _productBarCodeNumber;
    }

    public void setProductBarCodeNumber(String productBarCodeNumber) {
        this._productBarCodeNumber = productBarCodeNumber;
    }

    public String getStorageLocName() {
        return _storageLocName;
    }

    public void setStorageLocName(String storageLocName) {
        this._storageLocName = storageLocName;
    }

    public String getInventoryBatchId() {
        return _inventoryBatchId;
    }

    public void setInventoryBatchId(String inventoryBatchId) {
        this._inventoryBatchId = inventoryBatchId;
    }
}
