/*
 * Maps a retValue reply that carries one DocumentInfo under a record element. getRecord returns
 * null when the reply has no record.
 */
package com.sollazo.imanage.xml.response.document;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * @see DocumentInfo
 */
@Root(name = "retValue")
public class DocumentInfoResponse extends XmlResponse {

    @Element(name = "record", required = false)
    private DocumentInfo _record;

    public DocumentInfo getRecord() {
        return _record;
    }

    public void setRecord(DocumentInfo info) {
        _record = info;
    }
}
