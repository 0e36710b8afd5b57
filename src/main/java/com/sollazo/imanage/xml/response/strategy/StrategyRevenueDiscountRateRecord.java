/*
 * Carries the single record of a discount rate reply, read from a record element and holding only
 * the totalAmount text.
 */
package com.sollazo.imanage.xml.response.strategy;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class StrategyRevenueDiscountRateRecord extends BusinessBaseModel {

    /**
     * 金額合計
     */
    @Element(name = "totalAmount", required = false)
    private String _totalAmount;

    public String getTotalAmount() {
        return _totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this._totalAmount = totalAmount;
    }

    /**
     * Fixes the name taken from BusinessBaseModel at null.
     */
    @Override
    public String getName() {
        return null;
    }
}
