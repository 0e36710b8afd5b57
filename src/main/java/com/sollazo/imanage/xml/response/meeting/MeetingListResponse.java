/*
 * Maps a meeting list reply's "retValue" root: the "records" wrapper becomes a list of MeetingItem
 * and "recordsBelongTo" stays a plain string.
 */
package com.sollazo.imanage.xml.response.meeting;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 获取会议列表model
 */
@Root(name = "retValue")
public class MeetingListResponse extends XmlResponse {

    /**
     * This class extends XmlResponse, not XmlListResponse, so getRecords below is its own method
     * rather than an override; the list is null when "records" is absent.
     */
    @ElementList(name = "records", required = false)
    private List<MeetingItem> _records;
    @Element(name = "recordsBelongTo", required = false)
    private String _recordsBelongTo;

    public List<MeetingItem> getRecords() {
        return _records;
    }

    public void setRecords(final List<MeetingItem> records) {
        _records = records;
    }

    public String getRecordsBelongTo() {
        return _recordsBelongTo;
    }

    public void setRecordsBelongTo(final String recordsBelongTo) {
        _recordsBelongTo = recordsBelongTo;
    }
}
