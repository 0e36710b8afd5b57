/*
 * Holds one revenue entry of a strategy, which Simple XML parses from a record element. The entry
 * covers ordering and display flags, revenue type, currency and base currency, amount, conversion
 * rate, periods and discount rate. Every element is optional and all values are kept as raw text,
 * so flags, numbers and IDs reach callers unparsed and may be null. The accessors only read and
 * replace fields, because Simple writes the fields itself during parsing. The getName taken from
 * BusinessBaseModel is fixed at null.
 */
package com.sollazo.imanage.xml.response.strategy;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class StrategyRevenueInfoRecord extends BusinessBaseModel {

    /**
     * 編集可能フラグ
     */
    @Element(name = "editAllowed", required = false)
    private String _editAllowed;

    /**
     * 収益種別ID
     */
    @Element(name = "revenueId", required = false)
    private String _revenueId;

    /**
     * 内容
     */
    @Element(name = "description", required = false)
    private String _description;

    /**
     * 収益順序
     */
    @Element(name = "ord", required = false)
    private String _ord;

    /**
     * 収益種別名を表示するかどうか
     */
    @Element(name = "isShowRevenueTypeName", required = false)
    private String _isShowRevenueTypeName;

    /**
     * 収益種別名
     */
    @Element(name = "revenueType", required = false)
    private String _revenueType;

    /**
     * 収益種別名ID
     */
    @Element(name = "revenueTypeId", required = false)
    private String _revenueTypeId;

    /**
     * 通貨
     */
    @Element(name = "currency", required = false)
    private String _currency;

    /**
     * 通貨ID
     */
    @Element(name = "currencyId", required = false)
    private String _currencyId;

    /**
     * デフォルト設定通貨名
     */
    @Element(name = "defaultCurrencyName", required = false)
    private String _defaultCurrencyName;

    /**
     * 基本通貨表示名
     */
    @Element(name = "basicCurrencyName", required = false)
    private String _basicCurrencyName;

    /**
     * 基本通貨ID
     */
    @Element(name = "basicCurrencyId", required = false)
    private String _basicCurrencyId;

    /**
     * 金額
     */
    @Element(name = "amount", required = false)
    private String _amount;

    /**
     * 収益区分フラグ
     */
    @Element(name = "isRevenueClass", required = false)
    private String _isRevenueClass;

    /**
     * 換算率を指定するかどうか
     */
    @Element(name = "isUDCurrencyRate", required = false)
    private String _isUDCurrencyRate;

    /**
     * 換算率
     */
    @Element(name = "currencyRate", required = false)
    private String _currencyRate;

    /**
     * 期間
     */
    @Element(name = "periods", required = false)
    private String _periods;

    /**
     * 割引率
     */
    @Element(name = "discountRate", required = false)
    private String _discountRate;

    /**
     * Returns the edit flag as raw text. Code that tests it must compare against the exact string
     * the server sends and treat null as the element being absent.
     */
    public String getEditAllowed() {
        return _editAllowed;
    }

    public void setEditAllowed(String editAllowed) {
        this._editAllowed = editAllowed;
    }

    public String getRevenueId() {
        return _revenueId;
    }

    public void setRevenueId(String revenueId) {
        this._revenueId = revenueId;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        this._description = description;
    }

    /**
     * The order value is a String, so sorting records by it directly compares text. For example,
     * "10" sorts before "9" unless the caller parses it first.
     */
    public String getOrd() {
        return _ord;
    }

    public void setOrd(String ord) {
        this._ord = ord;
    }

    /**
     * This flag text is only stored here; nothing in this class uses it to decide whether the
     * revenue type name is shown.
     */
    public String getIsShowRevenueTypeName() {
        return _isShowRevenueTypeName;
    }

    public void setIsShowRevenueTypeName(String isShowRevenueTypeName) {
        this._isShowRevenueTypeName = isShowRevenueTypeName;
    }

    public String getRevenueType() {
        return _revenueType;
    }

    public void setRevenueType(String revenueType) {
        this._revenueType = revenueType;
    }

    public String getRevenueTypeId() {
        return _revenueTypeId;
    }

    public void setRevenueTypeId(String revenueTypeId) {
        this._revenueTypeId = revenueTypeId;
    }

    public String getCurrency() {
        return _currency;
    }

    public void setCurrency(String currency) {
        this._currency = currency;
    }

    /**
     * The currency name and its ID arrive as separate elements and are not checked against each
     * other here, so either may be set without the other.
     */
    public String getCurrencyId() {
        return _currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this._currencyId = currencyId;
    }

    public String getBasicCurrencyName() {
        return _basicCurrencyName;
    }

    public void setBasicCurrencyName(String basicCurrencyName) {
        this._basicCurrencyName = basicCurrencyName;
    }

    public String getBasicCurrencyId() {
        return _basicCurrencyId;
    }

    public void setBasicCurrencyId(String basicCurrencyId) {
        this._basicCurrencyId = basicCurrencyId;
    }

    /**
     * Returns the amount as sent, with no rounding or currency conversion applied here; combining
     * it with currencyRate is left to callers.
     */
    public String getAmount() {
        return _amount;
    }

    public void setAmount(String amount) {
        this._amount = amount;
    }

    /**
     * This flag travels with currencyRate in the XML, but this class does not require currencyRate
     * to be present when the flag is set.
     */
    public String getIsUDCurrencyRate() {
        return _isUDCurrencyRate;
    }

    public void setIsUDCurrencyRate(String isUDCurrencyRate) {
        this._isUDCurrencyRate = isUDCurrencyRate;
    }

    public String getCurrencyRate() {
        return _currencyRate;
    }

    public void setCurrencyRate(String currencyRate) {
        this._currencyRate = currencyRate;
    }

    public String getPeriods() {
        return _periods;
    }

    public void setPeriods(String periods) {
        this._periods = periods;
    }

    public String getDiscountRate() {
        return _discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this._discountRate = discountRate;
    }

    /**
     * These accessors sit after the others, but accessor order has no effect on the XML mapping,
     * which follows the field annotations.
     */
    public String getDefaultCurrencyName() {
        return _defaultCurrencyName;
    }

    public void setDefaultCurrencyName(String defaultCurrencyName) {
        this._defaultCurrencyName = defaultCurrencyName;
    }

    /**
     * Fixes the name inherited from BusinessBaseModel at null, whatever the record holds.
     */
    @Override
    public String getName() {
        return null;
    }
}
