/*
 * Binds a retValue response to an optional addAllowed flag held as text and an optional records
 * list of ObjectRecord entries, on top of what it inherits from XmlListResponse.
 */
package com.sollazo.imanage.xml.response.object;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ObjectListRespone extends XmlListResponse {

    private static final long serialVersionUID = -1487487267029677229L;

    @Element(name = "addAllowed", required = false)
    private String _addAllowed;

    public String getAddAllowed() {
        return _addAllowed;
    }

    public void setAddAllowed(String addAllowed) {
        _addAllowed = addAllowed;
    }

    /**
     * Declared as a raw List to match the method it overrides. Its elements are ObjectRecord, and
     * it is null when the records tag is absent.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public List getRecords() {
        return _records;
    }

    public void setRecords(List<ObjectRecord> records) {
        _records = records;
    }

    @SuppressWarnings("rawtypes")
    @ElementList(name = "records", required = false)
    private List<ObjectRecord> _records;

}
