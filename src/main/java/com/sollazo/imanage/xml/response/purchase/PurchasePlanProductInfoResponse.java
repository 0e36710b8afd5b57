/*
 * Binds a retValue reply carrying one optional purchase plan product record over the shared
 * XmlResponse fields; getRecord returns null when that element is missing.
 */
package com.sollazo.imanage.xml.response.purchase;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 采购申请产品列表
 */
@Root(name ="retValue")
public class PurchasePlanProductInfoResponse extends XmlResponse {
    @Element(name="record", required = false)
    private PurchasePlanProductInfoRecord record;

    public PurchasePlanProductInfoRecord getRecord() {
        return record;
    }

    public void setRecord(PurchasePlanProductInfoRecord record) {
        this.record = record;
    }
}
