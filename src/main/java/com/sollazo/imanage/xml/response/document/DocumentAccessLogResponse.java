/*
 * Maps a retValue reply whose records wrapper holds DocumentAccessLog entries. Because it extends
 * XmlResponse rather than XmlListResponse, its getRecords overrides nothing, and it returns null
 * when records is absent.
 */
package com.sollazo.imanage.xml.response.document;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * @see DocumentAccessLog
 */
@Root(name = "retValue")
public class DocumentAccessLogResponse extends XmlResponse {

    @ElementList(name = "records", required = false)
    private List<DocumentAccessLog> _records;

    public List<DocumentAccessLog> getRecords() {
        return _records;
    }

    public void setRecords(List<DocumentAccessLog> records) {
        _records = records;
    }
}
