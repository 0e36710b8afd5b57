/*
 * Maps a retValue root whose optional records element lists CalendarModuleResponse entries, one
 * per record child. getRecords returns null, not an empty list, when records is missing.
 */
package com.sollazo.imanage.xml.response.calendar;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class CalendarModuleListResponse extends XmlResponse {

    @ElementList(name = "records", required = false)
    private List<CalendarModuleResponse> _records;

    public List<CalendarModuleResponse> getRecords() {
        return _records;
    }

    public void setRecords(List<CalendarModuleResponse> records) {
        this._records = records;
    }
}
