/*
 * Maps a retValue reply to a list of CodeTableRecord entries. The records wrapper is required, so
 * its absence, or any entry missing a required child, fails the parse.
 */
package com.sollazo.imanage.xml.response.layout;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class LayOutCodeTableXmlResponse extends XmlResponse {
    @ElementList(name = "records")
    private List<CodeTableRecord> _records;

    public List<CodeTableRecord> getRecords() {
        return _records;
    }

    public void setRecords(List<CodeTableRecord> _records) {
        this._records = _records;
    }
}
