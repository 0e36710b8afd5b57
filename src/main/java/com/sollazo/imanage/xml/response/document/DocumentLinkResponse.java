/*
 * Maps a retValue reply whose records wrapper holds DocumentLink entries. As an XmlResponse rather
 * than an XmlListResponse, its getRecords is a plain method, and it returns null when records is
 * absent.
 */
package com.sollazo.imanage.xml.response.document;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * @see DocumentLink
 */
@Root(name = "retValue")
public class DocumentLinkResponse extends XmlResponse {

    @ElementList(name = "records", required = false)
    private List<DocumentLink> _records;

    public List<DocumentLink> getRecords() {
        return _records;
    }

    public void setRecords(List<DocumentLink> records) {
        _records = records;
    }
}
