/*
 * Maps the detail of one contract revenue item, together with permission and display flags sent by
 * the server, into String fields that Simple XML fills by reflection. ContractRevenueInfoResponse
 * reads it from its <record> element and exposes it through getRecord. Every tag is optional, so a
 * missing value leaves a null field. Numbers, rates, dates and yes/no flags all arrive as unparsed
 * text that callers must convert. The class only stores values: it computes, rounds and
 * cross-checks nothing.
 */
package com.sollazo.imanage.xml.response.contract;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The retValue root name applies only when this class is read as a document root. As the field in
 * ContractRevenueInfoResponse, it is read from the <record> element named by that field's
 * annotation.
 */
@Root(name = "retValue")
public class ContractRevenueInfoRecord extends BusinessBaseModel {
    /**
     * editAllowed and deleteAllowed are separate string flags that this class never turns into
     * booleans, so callers compare the raw text and must treat null as a possible value.
     */
    @Element(name = "editAllowed", required = false)
    private String _editAllowed;
    @Element(name = "deleteAllowed", required = false)
    private String _deleteAllowed;
    /**
     * The isShow flags here and further down are plain strings, each read from its own tag, with
     * no default when the tag is absent.
     */
    @Element(name = "isShowRevenueType", required = false)
    private String _isShowRevenueType;
    @Element(name = "isShowWareHouse", required = false)
    private String _isShowWareHouse;
    /**
     * decimalPlaces and periodDigit stay text. Any rounding of amounts or periods that depends on
     * them has to be done by the caller after parsing.
     */
    @Element(name = "decimalPlaces", required = false)
    private String _decimalPlaces;
    @Element(name = "periodDigit", required = false)
    private String _periodDigit;
    @Element(name = "isShowProduct", required = false)
    private String _isShowProduct;
    @Element(name = "isShowProductCost", required = false)
    private String _isShowProductCost;
    @Element(name = "isShowGpRate", required = false)
    private String _isShowGpRate;
    /**
     * costMethod, unitCost, totalCost, grossProfit and gpRate are taken from the reply exactly as
     * sent. Nothing here derives totalCost, grossProfit or gpRate from the other values, so
     * editing one does not update the rest.
     */
    @Element(name = "costMethod", required = false)
    private String _costMethod;
    @Element(name = "unitCost", required = false)
    private String _unitCost;
    @Element(name = "totalCost", required = false)
    private String _totalCost;
    @Element(name = "grossProfit", required = false)
    private String _grossProfit;
    @Element(name = "gpRate", required = false)
    private String _gpRate;
    /**
     * shipGroupId and shipGroupName form an id-and-name pair, each optional on its own.
     */
    @Element(name = "shipGroupId", required = false)
    private String _shipGroupId;
    @Element(name = "shipGroupName", required = false)
    private String _shipGroupName;
    /**
     * The warehouse id and name here are independent of ContractRevenueDefaultWareHouseRecord.
     * Nothing in this class fills them from that default.
     */
    @Element(name = "warehouseId", required = false)
    private String _warehouseId;
    @Element(name = "warehouse", required = false)
    private String _warehouse;
    /**
     * agreementDate is kept in whatever text format the server uses; no date parsing or validation
     * takes place.
     */
    @Element(name = "agreementDate", required = false)
    private String _agreementDate;
    /**
     * revenueItemTax and isIncludeTax are stored side by side. Whether the amount below includes
     * tax is left for the caller to work out from isIncludeTax.
     */
    @Element(name = "revenueItemTax", required = false)
    private String _revenueItemTax;
    @Element(name = "isIncludeTax", required = false)
    private String _isIncludeTax;
    /**
     * amount, discountAmount and discountRate are three separate tags with no check between them,
     * so a reply can carry any combination, including a rate without an amount.
     */
    @Element(name = "amount", required = false)
    private String _amount;
    @Element(name = "discountAmount", required = false)
    private String _discountAmount;
    @Element(name = "discountRate", required = false)
    private String _discountRate;
    /**
     * amountMethod, periods and periodAmount are each stored as sent. This class neither computes
     * periodAmount from amount and periods nor checks them against each other.
     */
    @Element(name = "amountMethod", required = false)
    private String _amountMethod;
    @Element(name = "periods", required = false)
    private String _periods;
    @Element(name = "periodAmount", required = false)
    private String _periodAmount;
    /**
     * currencyId and currency name the item's currency. The base currency and exchange rate fields
     * near the end are read separately.
     */
    @Element(name = "currencyId", required = false)
    private String _currencyId;
    @Element(name = "currency", required = false)
    private String _currency;
    /**
     * Unit type, revenue type and product each arrive as an id and a display name read from
     * separate tags, so either half of a pair may be null.
     */
    @Element(name = "unitTypeId", required = false)
    private String _unitTypeId;
    @Element(name = "unitType", required = false)
    private String _unitType;
    @Element(name = "revenueTypeId", required = false)
    private String _revenueTypeId;
    @Element(name = "revenueTypeName", required = false)
    private String _revenueTypeName;
    @Element(name = "productId", required = false)
    private String _productId;
    @Element(name = "productName", required = false)
    private String _productName;
    /**
     * Free-text description, kept as sent, including null when the tag is missing.
     */
    @Element(name = "description", required = false)
    private String _description;
    /**
     * revenueOrd and revenueId are separate tags. The class does not require either one, so code
     * that identifies an item by them must handle null.
     */
    @Element(name = "revenueOrd", required = false)
    private String _revenueOrd;
    @Element(name = "revenueId", required = false)
    private String _revenueId;
    /**
     * These display flags, like the earlier isShow fields, are kept as raw strings.
     */
    @Element(name = "isShowCurrency", required = false)
    private String _isShowCurrency;
    @Element(name = "isShowTax", required = false)
    private String _isShowTax;
    /**
     * eachItemHasCurrency, isUDCurrencyRate and currencyRate are independent strings. Nothing here
     * applies currencyRate to any amount or checks it against the flag.
     */
    @Element(name = "eachItemHasCurrency", required = false)
    private String _eachItemHasCurrency;
    @Element(name = "isUDCurrencyRate", required = false)
    private String _isUDCurrencyRate;
    @Element(name = "currencyRate", required = false)
    private String _currencyRate;
    /**
     * The base currency pair is read separately from currencyId and currency. No conversion
     * between the two currencies happens in this class.
     */
    @Element(name = "baseCurrencyId", required = false)
    private String _baseCurrencyId;
    @Element(name = "baseCurrency", required = false)
    private String _baseCurrency;

    public String getEachItemHasCurrency() {
        return _eachItemHasCurrency;
    }

    public void setEachItemHasCurrency(String value) {
        this._eachItemHasCurrency = value;
    }

    public String getIsShowTax() {
        return _isShowTax;
    }

    public void setIsShowTax(String value) {
        this._isShowTax = value;
    }

    public String getIsShowCurrency() {
        return _isShowCurrency;
    }

    public void setIsShowCurrency(String value) {
        this._isShowCurrency = value;
    }

    public String getRevenueId() {
        return _revenueId;
    }

    public void setRevenueId(String value) {
        this._revenueId = value;
    }

    public String getRevenueOrd() {
        return _revenueOrd;
    }

    public void setRevenueOrd(String value) {
        this._revenueOrd = value;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String value) {
        this._description = value;
    }

    public String getProductName() {
        return _productName;
    }

    public void setProductName(String value) {
        this._productName = value;
    }

    public String getProductId() {
        return _productId;
    }

    public void setProductId(String value) {
        this._productId = value;
    }

    public String getRevenueTypeName() {
        return _revenueTypeName;
    }

    public void setRevenueTypeName(String value) {
        this._revenueTypeName = value;
    }

    public String getRevenueTypeId() {
        return _revenueTypeId;
    }

    public void setRevenueTypeId(String value) {
        this._revenueTypeId = value;
    }

    public String getUnitType() {
        return _unitType;
    }

    public void setUnitType(String value) {
        this._unitType = value;
    }

    public String getUnitTypeId() {
        return _unitTypeId;
    }

    public void setUnitTypeId(String value) {
        this._unitTypeId = value;
    }

    public String getCurrency() {
        return _currency;
    }

    public void setCurrency(String value) {
        this._currency = value;
    }

    public String getCurrencyId() {
        return _currencyId;
    }

    public void setCurrencyId(String value) {
        this._currencyId = value;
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

    public String getShipGroupName() {
        return _shipGroupName;
    }

    public void setShipGroupName(String value) {
        this._shipGroupName = value;
    }

    public String getShipGroupId() {
        return _shipGroupId;
    }

    public void setShipGroupId(String value) {
        this._shipGroupId = value;
    }

    public String getWarehouse() {
        return _warehouse;
    }

    public void setWarehouse(String value) {
        this._warehouse = value;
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

    public String getDiscountAmount() {
        return _discountAmount;
    }

    public void setDiscountAmount(String value) {
        this._discountAmount = value;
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

    public String getRevenueItemTax() {
        return _revenueItemTax;
    }

    public void setRevenueItemTax(String value) {
        this._revenueItemTax = value;
    }

    public String getAgreementDate() {
        return _agreementDate;
    }

    public void setAgreementDate(String value) {
        this._agreementDate = value;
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

    public String getBaseCurrencyId() {
        return _baseCurrencyId;
    }

    public void setBaseCurrencyId(String value) {
        this._baseCurrencyId = value;
    }

    public String getBaseCurrency() {
        return _baseCurrency;
    }

    public void setBaseCurrency(String value) {
        this._baseCurrency = value;
    }

    public String getEditAllowed() {
        return _editAllowed;
    }

    public void setEditAllowed(String value) {
        this._editAllowed = value;
    }

    public String getDeleteAllowed() {
        return _deleteAllowed;
    }

    public void setDeleteAllowed(String value) {
        this._deleteAllowed = value;
    }

    public String getIsShowRevenueType() {
        return _isShowRevenueType;
    }

    public void setIsShowRevenueType(String value) {
        this._isShowRevenueType = value;
    }

    public String getIsShowWareHouse() {
        return _isShowWareHouse;
    }

    public void setIsShowWareHouse(String value) {
        this._isShowWareHouse = value;
    }

    public String getDecimalPlaces() {
        return _decimalPlaces;
    }

    public void setDecimalPlaces(String value) {
        this._decimalPlaces = value;
    }

    public String getPeriodDigit() {
        return _periodDigit;
    }

    public void setPeriodDigit(String value) {
        this._periodDigit = value;
    }

    public String getIsShowProduct() {
        return _isShowProduct;
    }

    public void setIsShowProduct(String value) {
        this._isShowProduct = value;
    }

    public String getIsShowProductCost() {
        return _isShowProductCost;
    }

    public void setIsShowProductCost(String value) {
        this._isShowProductCost = value;
    }

    public String getIsShowGpRate() {
        return _isShowGpRate;
    }

    public void setIsShowGpRate(String value) {
        this._isShowGpRate = value;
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

    public String getTotalCost() {
        return _totalCost;
    }

    public void setTotalCost(String value) {
        this._totalCost = value;
    }

    public String getGrossProfit() {
        return _grossProfit;
    }

    public void setGrossProfit(String value) {
        this._grossProfit = value;
    }

    public String getGpRate() {
        return _gpRate;
    }

    public void setGpRate(String value) {
        this._gpRate = value;
    }

    /**
     * Always returns null whatever the parsed fields hold, so this record gives
     * BusinessBaseModel's name accessor no value even when productName or description is set.
     */
    @Override
    public String getName() {
        return null;
    }
}
