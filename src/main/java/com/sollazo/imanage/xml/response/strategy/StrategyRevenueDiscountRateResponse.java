/*
 * Wraps the discount rate reply, whose retValue root holds at most one record element, parsed into
 * StrategyRevenueDiscountRateRecord.
 */
package com.sollazo.imanage.xml.response.strategy;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class StrategyRevenueDiscountRateResponse extends XmlResponse {

    /**
     * record
     */
    @Element(name = "record", required = false)
    private StrategyRevenueDiscountRateRecord record;

    /**
     * Returns null when the reply has no record element, so callers must check before reading
     * totalAmount.
     */
    public StrategyRevenueDiscountRateRecord getRecord() {
        return record;
    }

    public void setRecord(StrategyRevenueDiscountRateRecord record) {
        this.record = record;
    }
}
