/*
 * Gathers the details for checking an item in during a stock check: the location, the product, its
 * serial number or batch, the quantity, the price with its currency, and the dates. Simple XML
 * serialises it as reqValue after the XmlRequest fields. Every element is optional, so a null
 * field is dropped from the XML rather than sent empty. Numbers and dates are carried as strings,
 * with no parsing or format check here.
 */
package com.sollazo.imanage.xml.request.stockcheck;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class StockCheckCheckInInfoRequest extends XmlRequest {

    @Element(name = "stockCheckId", required=false)
    private String _stockCheckId;

    @Element(name = "storageLocId", required=false)
    private String _storageLocId;

    @Element(name = "productId", required=false)
    private String _productId;

    /**
     * Serial number and inventoryBatchId are separate optional elements; nothing in this class
     * stops both, or neither, from being set.
     */
    @Element(name = "serialNo", required=false)
    private String _serialNo;

    @Element(name = "inventoryBatchId", required=false)
    private String _inventoryBatchId;

    @Element(name = "inventoryDate", required=false)
    private String _inventoryDate;

    /**
     * Quantity is text, so a value such as 3 is sent exactly as set, with no check for zero or
     * negative input.
     */
    @Element(name = "quantity", required=false)
    private String _quantity;

    @Element(name = "currencyId", required=false)
    private String _currencyId;

    /**
     * Price and currencyId are set independently; this class does not require one when the other
     * is present.
     */
    @Element(name = "price", required=false)
    private String _price;

    @Element(name = "manufactureDate", required=false)
    private String _manufactureDate;

    /**
     * Like inventoryDate and manufactureDate, this date is a plain string whose format is left to
     * the caller.
     */
    @Element(name = "warrantyPeriodDate", required=false)
    private String _warrantyPeriodDate;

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

    public String getSerialNo() {
        return _serialNo;
    }

    public void setSerialNo(String serialNo) {
        _serialNo = serialNo;
    }

    public String getInventoryBatchId() {
        return _inventoryBatchId;
    }

    public void setInventoryBatchId(String inventoryBatchId) {
        _inventoryBatchId = inventoryBatchId;
    }

    public String getInventoryDate() {
        return _inventoryDate;
    }

    public void setInventoryDate(String inventoryDate) {
        _inventoryDate = inventoryDate;
    }

    public String getQuantity() {
        return _quantity;
    }

    public void setQuantity(String quantity) {
        _quantity = quantity;
    }

    public String getCurrencyId() {
        return _currencyId;
    }

    public void setCurrencyId(String currencyId) {
        _currencyId = currencyId;
    }

    public String getPrice() {
        return _price;
    }

    public void setPrice(String price) {
        _price = price;
    }

    public String getManufactureDate() {
        return _manufactureDate;
    }

    public void setManufactureDate(String manufactureDate) {
        _manufactureDate = manufactureDate;
    }

    public String getWarrantyPeriodDate() {
        return _warrantyPeriodDate;
    }

    public void setWarrantyPeriodDate(String warrantyPeriodDate) {
        _warrantyPeriodDate = warrantyPeriodDate;
    }
}
