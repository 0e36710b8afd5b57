/*
 * Holds the product details of a contract line, read from a <record> element that
 * ContractProductInfoResponse wraps. Simple XML fills the fields by reflection. Every tag is
 * optional, so each getter returns null when its tag is absent. Prices, rates, costs, digit counts
 * and flags are all kept as the text the server sent, and callers do any parsing. The class
 * extends BusinessBaseModel, but its getName override always returns null, so it supplies no name
 * through that base type.
 */
package com.sollazo.imanage.xml.response.contract;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class ContractProductInfoRecord extends BusinessBaseModel {
    /**
     * productId, productName and productCode are separate tags. Nothing here keeps them consistent
     * or requires any of them to be present.
     */
    @Element(name = "productId", required = false)
    private String _productId;
    @Element(name = "productName", required = false)
    private String _productName;
    /**
     * unit and unitId form a display-name and id pair, read independently, so one can be null
     * while the other is set.
     */
    @Element(name = "unit", required = false)
    private String _unit;
    @Element(name = "unitId", required = false)
    private String _unitId;
    /**
     * rate and amount stay text; converting them to numbers, and handling empty or malformed
     * values, is up to the caller.
     */
    @Element(name = "rate", required = false)
    private String _rate;
    @Element(name = "amount", required = false)
    private String _amount;
    /**
     * currencyId and currency are another id-and-name pair, each optional on its own.
     */
    @Element(name = "currencyId", required = false)
    private String _currencyId;
    @Element(name = "currency", required = false)
    private String _currency;
    /**
     * allowDiscount is not turned into a boolean here; callers compare the raw string, which is
     * null when the tag is missing.
     */
    @Element(name = "allowDiscount", required = false)
    private String _allowDiscount;
    /**
     * discountRate is stored whatever allowDiscount says; this class never links the two.
     */
    @Element(name = "discountRate", required = false)
    private String _discountRate;
    /**
     * unitCost, lowestPrice and fhkCost0 are each stored as sent, with no comparison between them.
     */
    @Element(name = "unitCost", required = false)
    private String _unitCost;
    @Element(name = "lowestPrice", required = false)
    private String _lowestPrice;
    @Element(name = "fhkCost0", required = false)
    private String _fhkCost0;
    @Element(name = "productTypeId", required = false)
    private String _productTypeId;
    @Element(name = "productTypeName", required = false)
    private String _productTypeName;
    /**
     * pcsDigit and needDecimal stay strings. Any rounding or digit limit based on them must be
     * applied by the caller after parsing.
     */
    @Element(name = "pcsDigit", required = false)
    private String _pcsDigit;
    @Element(name = "needDecimal", required = false)
    private String _needDecimal;
    @Element(name = "productCode", required = false)
    private String _productCode;
    /**
     * Revenue type id and name are read as a pair, like the unit and currency pairs above.
     */
    @Element(name = "revenueTypeId", required = false)
    private String _revenueTypeId;
    @Element(name = "revenueTypeName", required = false)
    private String _revenueTypeName;
    /**
     * productDesc and productDescTw come from two distinct tags, and a getter returns null for
     * whichever one the reply omits.
     */
    @Element(name = "productDesc", required = false)
    private String _productDesc;
    @Element(name = "productDescTw", required = false)
    private String _productDescTw;
    /**
     * The default unit type id, name and rate are three independent tags and may differ from the
     * unit and unitId fields above.
     */
    @Element(name = "defaultUnitTypeId", required = false)
    private String _defaultUnitTypeId;
    @Element(name = "defaultUnitTypeName", required = false)
    private String _defaultUnitTypeName;
    @Element(name = "defaultUnitTypeRate", required = false)
    private String _defaultUnitTypeRate;

    public String getProductId() {
        return _productId;
    }

    public void setProductId(String value) {
        this._productId = value;
    }

    public String getProductName() {
        return _productName;
    }

    public void setProductName(String value) {
        this._productName = value;
    }

    public String getUnit() {
        return _unit;
    }

    public void setUnit(String value) {
        this._unit = value;
    }

    public String getUnitId() {
        return _unitId;
    }

    public void setUnitId(String value) {
        this._unitId = value;
    }

    public String getRate() {
        return _rate;
    }

    public void setRate(String value) {
        this._rate = value;
    }

    public String getAmount() {
        return _amount;
    }

    public void setAmount(String value) {
        this._amount = value;
    }

    public String getCurrencyId() {
        return _currencyId;
    }

    public void setCurrencyId(String value) {
        this._currencyId = value;
    }

    public String getCurrency() {
        return _currency;
    }

    public void setCurrency(String value) {
        this._currency = value;
    }

    public String getAllowDiscount() {
        return _allowDiscount;
    }

    public void setAllowDiscount(String value) {
        this._allowDiscount = value;
    }

    public String getDiscountRate() {
        return _discountRate;
    }

    public void setDiscountRate(String value) {
        this._discountRate = value;
    }

    public String getUnitCost() {
        return _unitCost;
    }

    public void setUnitCost(String value) {
        this._unitCost = value;
    }

    public String getLowestPrice() {
        return _lowestPrice;
    }

    public void setLowestPrice(String value) {
        this._lowestPrice = value;
    }

    public String getFhkCost0() {
        return _fhkCost0;
    }

    public void setFhkCost0(String value) {
        this._fhkCost0 = value;
    }

    public String getProductTypeId() {
        return _productTypeId;
    }

    public void setProductTypeId(String value) {
        this._productTypeId = value;
    }

    public String getProductTypeName() {
        return _productTypeName;
    }

    public void setProductTypeName(String value) {
        this._productTypeName = value;
    }

    public String getPcsDigit() {
        return _pcsDigit;
    }

    public void setPcsDigit(String value) {
        this._pcsDigit = value;
    }

    public String getNeedDecimal() {
        return _needDecimal;
    }

    public void setNeedDecimal(String value) {
        this._needDecimal = value;
    }

    public String getProductCode() {
        return _productCode;
    }

    public void setProductCode(String value) {
        this._productCode = value;
    }

    public String getRevenueTypeId() {
        return _revenueTypeId;
    }

    public void setRevenueTypeId(String value) {
        this._revenueTypeId = value;
    }

    public String getRevenueTypeName() {
        return _revenueTypeName;
    }

    public void setRevenueTypeName(String value) {
        this._revenueTypeName = value;
    }

    public String getProductDesc() {
        return _productDesc;
    }

    public void setProductDesc(String value) {
        this._productDesc = value;
    }

    public String getProductDescTw() {
        return _productDescTw;
    }

    public void setProductDescTw(String value) {
        this._productDescTw = value;
    }

    public String getDefaultUnitTypeId() {
        return _defaultUnitTypeId;
    }

    public void setDefaultUnitTypeId(String value) {
        this._defaultUnitTypeId = value;
    }

    public String getDefaultUnitTypeName() {
        return _defaultUnitTypeName;
    }

    public void setDefaultUnitTypeName(String value) {
        this._defaultUnitTypeName = value;
    }

    public String getDefaultUnitTypeRate() {
        return _defaultUnitTypeRate;
    }

    public void setDefaultUnitTypeRate(String value) {
        this._defaultUnitTypeRate = value;
    }

    /**
     * Always returns null, whatever the parsed fields hold, so code that reads names through
     * BusinessBaseModel gets no name for a product record even when productName is set.
     */
    @Override
    public String getName() {
        return null;
    }
}
