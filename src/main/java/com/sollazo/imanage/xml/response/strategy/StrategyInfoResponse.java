/*
 * Reads a <retValue> document whose one optional <record> child becomes a StrategyInfoRecord;
 * without that child, getRecord() returns null, so callers must check for it.
 */
package com.sollazo.imanage.xml.response.strategy;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class StrategyInfoResponse extends XmlResponse {
    @Element(name = "record", required = false)
    private StrategyInfoRecord record;

    public StrategyInfoRecord getRecord() {
        return record;
    }

    public void setRecord(StrategyInfoRecord record) {
        this.record = record;
    }
}
