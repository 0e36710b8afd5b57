/*
 * One record element of a calendar detail list: a calendarDate string and an optional others list
 * of Other entries. Simple XML fills the fields on read, and both stay null when their elements
 * are absent.
 */
package com.sollazo.imanage.xml.response.calendar;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.object.Other;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class CalendarDetailResponse extends BusinessBaseModel {

    /**
     * Kept as raw text; no date parsing is done here.
     */
    @Element(name = "calendarDate", required = false)
    private String _calendarDate;

    @ElementList(name = "others", required = false)
    private List<Other> _others;

    public String getCalendarDate() {
        return _calendarDate;
    }

    public void setCalendarDate(String _calendardate) {
        this._calendarDate = _calendardate;
    }

    public List<Other> getOthers() {
        return _others;
    }

    public void setOthers(List<Other> _others) {
        this._others = _others;
    }

    /**
     * 返回CalendarDetailResponse的name
     *
     * @return null
     */
    @Override
    public String getName() {
        // Always returns null, because no name element is mapped.
        return null;
    }
}
