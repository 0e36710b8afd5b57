/*
 * Holds one revenue line inside a strategy revenue list, which Simple XML reads from a revenueItem
 * element. Each optional child element fills the matching field, and values stay as raw text or
 * null.
 */
package com.sollazo.imanage.xml.response.strategy;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "revenueItem")
public class StrategyRevenueItem extends BusinessBaseModel {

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
     * 通貨名
     */
    @Element(name = "currency", required = false)
    private String _currency;

    /**
     * 金額
     */
    @Element(name = "amount", required = false)
    private String _amount;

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
     * 金額合計
     */
    @Element(name = "totalAmount", required = false)
    private String _totalAmount;

    /**
     * Simple sets the fields directly during parsing, so any logic added to these setters would
     * not run for parsed data.
     */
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
     * Holds the currency name only; unlike StrategyRevenueInfoRecord, there is no currency ID
     * element here.
     */
    public String getCurrency() {
        return _currency;
    }

    public void setCurrency(String currency) {
        this._currency = currency;
    }

    /**
     * The amount, periods, discountRate and totalAmount values arrive as separate texts, and this
     * class derives none of them from the others. So totalAmount is whatever the server sent, not
     * a value computed from amount and discountRate.
     */
    public String getAmount() {
        return _amount;
    }

    public void setAmount(String amount) {
        this._amount = amount;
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

    public String getTotalAmount() {
        return _totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this._totalAmount = totalAmount;
    }

    /**
     * Fixes the BusinessBaseModel name at null for every item.
     */
    @Override
    public String getName() {
        return null;
    }
}
