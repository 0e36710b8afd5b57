/*
 * Maps a retValue reply that carries a single DeliverableInfoRecord under a record element.
 * getRecord returns null when the reply has no record.
 */
package com.sollazo.imanage.xml.response.deliverable;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * @see DeliverableInfoRecord
 */
@Root(name = "retValue")
public class DeliverableInfoResponse extends XmlResponse {

    @Element(name = "record", required = false)
    private DeliverableInfoRecord record;


    public DeliverableInfoRecord getRecord() {
        return record;
    }

    public void setRecord(DeliverableInfoRecord record) {
        this.record = record;
    }
}
