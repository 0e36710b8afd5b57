/*
 * Maps a retValue reply whose records wrapper holds ObjCodeTableRecord entries. The wrapper is
 * required here, so a reply without it fails to parse instead of leaving the list null.
 */
package com.sollazo.imanage.xml.response.layout;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class CompanyLayOutCodeTableXmlResponse extends XmlResponse{

    @ElementList(name = "records")
    private List<ObjCodeTableRecord> _records;

    public List<ObjCodeTableRecord> getRecords() {
        return _records;
    }

    public void setRecords(List<ObjCodeTableRecord> _records) {
        this._records = _records;
    }
}
