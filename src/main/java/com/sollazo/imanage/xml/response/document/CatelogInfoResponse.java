/*
 * Maps a retValue reply that carries one CatelogInfo under a record element. getRecord returns
 * null when the reply has none, and that record is the only content this class reads.
 */
package com.sollazo.imanage.xml.response.document;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * @see CatelogInfo
 */
@Root(name = "retValue")
public class CatelogInfoResponse extends XmlResponse {

    @Element(name = "record", required = false)
    private CatelogInfo _record;

    public CatelogInfo getRecord() {
        return _record;
    }

    public void setRecord(CatelogInfo info) {
        _record = info;
    }
}
