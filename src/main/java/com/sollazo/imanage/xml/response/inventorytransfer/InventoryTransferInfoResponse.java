/*
 * Wraps the "retValue" root of a transfer-detail reply, carrying at most one
 * InventoryTransferInfoRecord under a "record" child. The setter replaces the held record
 * directly.
 */
package com.sollazo.imanage.xml.response.inventorytransfer;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class InventoryTransferInfoResponse extends XmlResponse {

    /**
     * The field is null when the reply has no "record" element, so getRecord must be null-checked.
     */
    @Element(name = "record", required = false)
    private InventoryTransferInfoRecord record;

    public InventoryTransferInfoResponse() {

    }

    /**
     * Gets the record value for this persistent object
     */
    public InventoryTransferInfoRecord getRecord() {

        return record;
    }

    /**
     * Sets the record value for this persistent object
     */
    public void setRecord(InventoryTransferInfoRecord value) {

        this.record = value;

    }
}
