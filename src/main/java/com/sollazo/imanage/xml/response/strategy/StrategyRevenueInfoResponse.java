/*
 * Wraps a revenue info reply whose retValue root holds at most one record element, parsed into
 * StrategyRevenueInfoRecord.
 */
package com.sollazo.imanage.xml.response.strategy;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class StrategyRevenueInfoResponse extends XmlResponse {

    /**
     * record
     */
    @Element(name = "record", required = false)
    private StrategyRevenueInfoRecord record;

    /**
     * Returns null when the record element is missing from the reply.
     */
    public StrategyRevenueInfoRecord getRecord() {
        return record;
    }

    public void setRecord(StrategyRevenueInfoRecord record) {
        this.record = record;
    }
}
