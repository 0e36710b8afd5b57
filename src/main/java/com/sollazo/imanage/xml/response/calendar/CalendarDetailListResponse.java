/*
 * Maps a retValue root that carries a records list of CalendarDetailResponse entries and an
 * objTypes string. Both elements are optional, so either getter can return null when its element
 * is missing.
 */
package com.sollazo.imanage.xml.response.calendar;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class CalendarDetailListResponse extends XmlResponse {

    @ElementList(name = "records", required = false)
    private List<CalendarDetailResponse> _records;

    @Element(name = "objTypes", required = false)
    private String _objTypes;

    public List<CalendarDetailResponse> getRecords() {
        return _records;
    }

    public void setRecords(List<CalendarDetailResponse> records) {
        this._records = records;
    }

    public String getObjTypes() {
        return _objTypes;
    }

    public void setObjTypes(String objTypes) {
        this._objTypes = objTypes;
    }
}
