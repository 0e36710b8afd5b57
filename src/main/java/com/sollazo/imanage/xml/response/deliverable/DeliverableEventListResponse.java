/*
 * Maps a retValue reply whose eventList wrapper holds DeliverableEventListRecord entries, exposing
 * them through the XmlListResponse getRecords contract. The list is null when eventList is absent.
 */
package com.sollazo.imanage.xml.response.deliverable;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * @see DeliverableEventListRecord
 */
@Root(name = "retValue")
public class DeliverableEventListResponse extends XmlListResponse {

    @ElementList(name = "eventList", required = false)
    private List<DeliverableEventListRecord> _records;

    @Override
    public List<DeliverableEventListRecord> getRecords() {
        return _records;
    }

    public void setRecords(List<DeliverableEventListRecord> records) {
        _records = records;
    }
}
