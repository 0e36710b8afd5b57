/*
 * Wraps a retValue XML document that carries a list of received rows in a records element, plus an
 * addAllowed flag kept as raw text. Both parts are optional, so a reply that lacks them still
 * parses, leaving the fields null.
 */
package com.sollazo.imanage.xml.response.received;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ReceivedListResponse extends XmlListResponse {
    /**
     * records records
     */
    @ElementList(name = "records", required = false)
    private List<ReceivedListRecord> _records;
    /**
     * addAllowed addAllowed
     */
    @Element(name = "addAllowed", required = false)
    private String _addAllowed;

    public String getAddAllowed() {
        return _addAllowed;
    }

    public void setAddAllowed(String addAllowed) {
        _addAllowed = addAllowed;
    }

    /**
     * Overrides the list accessor of XmlListResponse to expose the parsed rows. It returns the
     * stored list itself, not a copy, and returns null when no records element was present.
     */
    @Override
    public List<ReceivedListRecord> getRecords() {
        return _records;
    }

    public void setRecords(List<ReceivedListRecord> records) {
        _records = records;
    }
}
