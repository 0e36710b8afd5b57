/*
 * Wraps a single purchase-order detail. Simple XML reads a retValue root and its optional record
 * child into PurchaseOrderInfo, which stays null when record is absent.
 */
package com.sollazo.imanage.xml.response.purchaseordernew;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class PurchaseOrderInfoRespone extends XmlResponse {

    @Element(name = "record", required = false)
    private PurchaseOrderInfo _record;

    public PurchaseOrderInfo getRecord() {
        return _record;
    }

    public void setRecord(PurchaseOrderInfo record) {
        _record = record;
    }
}
