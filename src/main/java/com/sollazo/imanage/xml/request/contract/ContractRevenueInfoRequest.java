/*
 * Carries the fields of one contract revenue item as a Simple XML request body whose root element
 * is named reqValue, built on XmlRequest. Each private field is bound to a child element through
 * its @Element annotation, so Simple reads and writes the fields directly, and the getters and
 * setters serve only calling code. Every element is optional and every value is a String: a field
 * left null is skipped when writing, and it stays null when its element is absent on reading. No
 * number, flag or date is parsed or checked here. No setter depends on another, so they can be
 * called in any order before the object is serialized.
 */
package com.sollazo.imanage.xml.request.contract;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The root name reqValue is shared by the other request bodies in these packages, so the XML alone
 * does not tell which request class produced it; the target class the caller chooses decides how
 * it is read.
 */
@Root(name = "reqValue")
public class ContractRevenueInfoRequest extends XmlRequest {
    /**
     * The name strings in these annotations, not the underscored field names, form the wire
     * format: renaming a field leaves the XML unchanged, while editing a name string changes what
     * the receiving side sees.
     */
    @Element(name = "strategyId", required = false)
    private String _strategyId;
    @Element(name = "revenueId", required = false)
    private String _revenueId;
    @Element(name = "description", required = false)
    private String _description;
    @Element(name = "productId", required = false)
    private String _productId;
    @Element(name = "revenueTypeId", required = false)
    private String _revenueTypeId;
    @Element(name = "unitTypeId", required = false)
    private String _unitTypeId;
    @Element(name = "currencyId", required = false)
    private String _currencyId;
    /**
     * Flags such as isUDCurrencyRate and isIncludeTax are plain strings, so whatever text the
     * caller sets is sent as is, and a null means the element is left out rather than sent empty.
     */
    @Element(name = "isUDCurrencyRate", required = false)
    private String _isUDCurrencyRate;
    @Element(name = "currencyRate", required = false)
    private String _currencyRate;
    @Element(name = "periodAmount", required = false)
    private String _periodAmount;
    @Element(name = "periods", required = false)
    private String _periods;
    @Element(name = "shipGroupId", required = false)
    private String _shipGroupId;
    @Element(name = "warehouseId", required = false)
    private String _warehouseId;
    @Element(name = "amountMethod", required = false)
    private String _amountMethod;
    @Element(name = "discountRate", required = false)
    private String _discountRate;
    @Element(name = "amount", required = false)
    private String _amount;
    @Element(name = "isIncludeTax", required = false)
    private String _isIncludeTax;
    /**
     * agreementDate is also only text; its format is whatever the caller passes in, since nothing
     * here formats or parses it.
     */
    @Element(name = "agreementDate", required = false)
    private String _agreementDate;
    /**
     * taxIds is a single string rather than a list, so if several ids are sent they travel inside
     * this one value.
     */
    @Element(name = "taxIds", required = false)
    private String _taxIds;
    @Element(name = "revenueItemTax", required = false)
    private String _revenueItemTax;
    @Element(name = "costMethod", required = false)
    private String _costMethod;
    @Element(name = "unitCost", required = false)
    private String _unitCost;

    /**
     * The accessors only store and return the reference; setting null removes that element from
     * the next serialized output.
     */
    public String getStrategyId() {
        return _strategyId;
    }

    public void setStrategyId(String value) {
        this._strategyId = value;
    }

    public String getRevenueId() {
        return _revenueId;
    }

    public void setRevenueId(String value) {
        this._revenueId = value;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String value) {
        this._description = value;
    }

    public String getProductId() {
        return _productId;
    }

    public void setProductId(String value) {
        this._productId = value;
    }

    public String getRevenueTypeId() {
        return _revenueTypeId;
    }

    public void setRevenueTypeId(String value) {
        this._revenueTypeId = value;
    }

    public String getUnitTypeId() {
        return _unitTypeId;
    }

    public void setUnitTypeId(String value) {
        this._unitTypeId = value;
    }

    public String getCurrencyId() {
        return _currencyId;
    }

    public void setCurrencyId(String value) {
        this._currencyId = value;
    }

    public String getIsUDCurrencyRate() {
        return _isUDCurrencyRate;
    }

    public void setIsUDCurrencyRate(String value) {
        this._isUDCurrencyRate = value;
    }

    public String getCurrencyRate() {
        return _currencyRate;
    }

    public void setCurrencyRate(String value) {
        this._currencyRate = value;
    }

    public String getPeriodAmount() {
        return _periodAmount;
    }

    public void setPeriodAmount(String value) {
        this._periodAmount = value;
    }

    public String getPeriods() {
        return _periods;
    }

    public void setPeriods(String value) {
        this._periods = value;
    }

    public String getShipGroupId() {
        return _shipGroupId;
    }

    public void setShipGroupId(String value) {
        this._shipGroupId = value;
    }

    public String getWarehouseId() {
        return _warehouseId;
    }

    public void setWarehouseId(String value) {
        this._warehouseId = value;
    }

    public String getAmountMethod() {
        return _amountMethod;
    }

    public void setAmountMethod(String value) {
        this._amountMethod = value;
    }

    public String getDiscountRate() {
        return _discountRate;
    }

    public void setDiscountRate(String value) {
        this._discountRate = value;
    }

    public String getAmount() {
        return _amount;
    }

    public void setAmount(String value) {
        this._amount = value;
    }

    public String getIsIncludeTax() {
        return _isIncludeTax;
    }

    public void setIsIncludeTax(String value) {
        this._isIncludeTax = value;
    }

    public String getAgreementDate() {
        return _agreementDate;
    }

    public void setAgreementDate(String value) {
        this._agreementDate = value;
    }

    public String getTaxIds() {
        return _taxIds;
    }

    public void setTaxIds(String value) {
        this._taxIds = value;
    }

    public String getRevenueItemTax() {
        return _revenueItemTax;
    }

    public void setRevenueItemTax(String value) {
        this._revenueItemTax = value;
    }

    public String getCostMethod() {
        return _costMethod;
    }

    public void setCostMethod(String value) {
        this._costMethod = value;
    }

    public String getUnitCost() {
        return _unitCost;
    }

    public void setUnitCost(String value) {
        this._unitCost = value;
    }

}
