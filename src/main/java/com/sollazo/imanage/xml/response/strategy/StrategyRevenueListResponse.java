/*
 * Wraps a strategy revenue list reply whose retValue root holds one record element, parsed into
 * StrategyRevenueListRecord.
 */
package com.sollazo.imanage.xml.response.strategy;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class StrategyRevenueListResponse extends XmlResponse {

    /**
     * retValue-record
     */
    @Element(name = "record", required = false)
    private StrategyRevenueListRecord record;

    /**
     * Returns null when the reply carries no record element.
     */
    public StrategyRevenueListRecord getRecord() {
        return record;
    }

    public void setRecord(StrategyRevenueListRecord record) {
        this.record = record;
    }
}
