/*
 * Top-level <retValue> reply holding one optional revenue item. getRecord returns null when the
 * reply has no <record> element.
 */
package com.sollazo.imanage.xml.response.contract;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ContractRevenueInfoResponse extends XmlResponse {
    @Element(name = "record", required = false)
    private ContractRevenueInfoRecord record;

    public ContractRevenueInfoRecord getRecord() {
        return record;
    }

    public void setRecord(ContractRevenueInfoRecord record) {
        this.record = record;
    }
}
