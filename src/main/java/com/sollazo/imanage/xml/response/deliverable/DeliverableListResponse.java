/*
 * Maps a retValue reply whose records wrapper holds DeliverableListRecord rows and exposes them
 * through the XmlListResponse getRecords contract. An absent records element leaves the list null.
 */
package com.sollazo.imanage.xml.response.deliverable;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * @see DeliverableListRecord
 */
@Root(name = "retValue")
public class DeliverableListResponse extends XmlListResponse {

    @ElementList(name = "records", required = false)
    private List<DeliverableListRecord> _records;

    @Override
    public List<DeliverableListRecord> getRecords() {
        return _records;
    }

    public void setRecords(List<DeliverableListRecord> records) {
        _records = records;
    }

}
