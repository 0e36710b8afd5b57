/*
 * Maps a retValue XML reply into a list of DeliverableInfoRecord entries held under a records
 * wrapper, along with the raw text of a delItems element. Both elements are optional, so either
 * field stays null when the reply leaves it out.
 */
package com.sollazo.imanage.xml.response.deliverable;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * @see DeliverableInfoRecord
 */
@Root(name = "retValue")
public class DeliverableCacheInfoListResponse extends XmlListResponse {

    @ElementList(name = "records", required = false)
    private List<DeliverableInfoRecord> _records;

    @Element(name = "delItems", required = false)
    private String _delItems;

    public void setRecords(List<DeliverableInfoRecord> records) {
        _records = records;
    }

    @Override
    public List<DeliverableInfoRecord> getRecords() {
        return _records;
    }

    public String getDelItems() {
        return _delItems;
    }

    public void setDelItems(String delItems) {
        _delItems = delItems;
    }
}
