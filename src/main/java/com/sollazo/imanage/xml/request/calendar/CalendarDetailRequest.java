/*
 * Carries the parameters of a calendar detail query as a Simple XML document with a reqValue root,
 * adding optional userId, objTypes, fromDate and toDate string elements to those of
 * XmlListRequest. A null field is left out when written, and a missing element reads back as null.
 */
package com.sollazo.imanage.xml.request.calendar;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

// 日程模块详细请求
@Root(name="reqValue")
public class CalendarDetailRequest extends XmlListRequest {

    /**
     * The XML element names come from the annotations, so renaming a field does not change what is
     * sent.
     */
    @Element(name = "userId", required = false)
    private String _userId;

    @Element(name = "objTypes", required = false)
    private String _objTypes;

    /**
     * Dates are sent exactly as set, because no format is checked or converted here.
     */
    @Element(name = "fromDate", required = false)
    private String _fromDate;

    @Element(name = "toDate", required = false)
    private String _toDate;

    public String getUserId() {
        return _userId;
    }

    public void setUserId(String userId) {
        this._userId = userId;
    }

    public String getObjTypes() {
        return _objTypes;
    }

    public void setObjTypes(String objTypes) {
        this._objTypes = objTypes;
    }

    public String getFromDate() {
        return _fromDate;
    }

    public void setFromDate(String fromDate) {
        this._fromDate = fromDate;
    }

    public String getToDate() {
        return _toDate;
    }

    public void setToDate(String toDate) {
        this._toDate = toDate;
    }
}
