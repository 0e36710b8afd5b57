/*
 * Maps a retValue reply whose optional records wrapper holds SerialNoListRecord entries, and
 * exposes them through the list accessor declared by XmlListResponse.
 */
package com.sollazo.imanage.xml.response.inventorytransfer;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class SerialNoListResponse extends XmlListResponse {

    @ElementList(name = "records", required = false)
    private List<SerialNoListRecord> _records;

    /**
     * Returns null, not an empty list, when the reply has no records element.
     */
    @Override
    public List<SerialNoListRecord> getRecords() {
        return _records;
    }

    public void setRecords(List<SerialNoListRecord> _records) {
        this._records = _records;
    }
}
