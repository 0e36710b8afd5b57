/*
 * Binds a retValue reply that carries one optional purchase plan detail record over the shared
 * XmlResponse fields; getRecord is null when the record element is missing.
 */
package com.sollazo.imanage.xml.response.purchase;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 采购申请详细信息
 *
 *
 */
@Root(name ="retValue")
public class PurchasePlanInfoResponse extends XmlResponse {
    @Element(name="record", required = false)
    private PurchasePlanInfoRecord record;

    public PurchasePlanInfoRecord getRecord() {
        return record;
    }

    public void setRecord(PurchasePlanInfoRecord record) {
        this.record = record;
    }
}
