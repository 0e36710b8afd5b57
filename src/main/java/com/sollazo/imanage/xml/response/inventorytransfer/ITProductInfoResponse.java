/*
 * Wraps the "retValue" XML root of a single-product reply, holding at most one
 * ITProductInfoRecord. getRecord returns null when the "record" child is absent.
 */
package com.sollazo.imanage.xml.response.inventorytransfer;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ITProductInfoResponse extends XmlResponse {
    @Element(name = "record", required = false)
    private ITProductInfoRecord record;

    public ITProductInfoRecord getRecord() {

        return record;
    }

    public void setRecord(ITProductInfoRecord record) {

        this.record = record;
    }
}
