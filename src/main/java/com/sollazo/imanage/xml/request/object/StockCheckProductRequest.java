/*
 * Looks up products within a stock check, narrowed by storage location, barcode number or product
 * name. Each is an optional string added to the inherited list request, and any that are null are
 * omitted.
 */
package com.sollazo.imanage.xml.request.object;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class StockCheckProductRequest extends BaseObjectListRequest {

    @Element(name = "stockCheckId", required = false)
    private String _stockCheckId;

    @Element(name = "storageLocId", required = false)
    private String _storageLocId;

    /**
     * Sent under the tag barCodeNumber, which differs from ProductRequest's barCode tag, so the
     * same value goes out under different names in the two classes.
     */
    @Element(name = "barCodeNumber", required = false)
    private String _barCodeNumber;

    /**
     * productName is its own element, separate from the inherited searchName, so both may be sent
     * at once.
     */
    @Element(name = "productName", required = false)
    private String _productName;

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

    public String getBarCodeNumber() {
        return _barCodeNumber;
    }

    public void setBarCodeNumber(String param) {
        this._barCodeNumber = param;
    }

    public String getProductName() {
        return _productName;
    }

    public void setProductName(String param) {
        this._productName = param;
    }
}
