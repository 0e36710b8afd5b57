/*
 * Maps a retValue XML reply listing NotificationMessage entries; with no setter, only the XML
 * reader fills the list.
 */
package com.sollazo.imanage.xml.response.workbench;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 通知应答
 */
@Root(name = "retValue")
public class NotificationResponse extends XmlListResponse {

    /**
     * Null when the records element is absent.
     */
    @ElementList(name = "records", required = false)
    private List<NotificationMessage> _records;

    @Override
    public List<NotificationMessage> getRecords() {
        return _records;
    }
}
