/*
 * Simple XML request body with a reqValue root that adds only an optional userId element to those
 * of XmlListRequest; a null userId is omitted from the output.
 */
package com.sollazo.imanage.xml.request.calendar;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="reqValue")
public class CalendarResponRequest extends XmlListRequest {

    @Element(name = "userId", required = false)
    private String _userId;

    public String getUserId() {
        return _userId;
    }

    public void setUserId(String userId) {
        this._userId = userId;
    }
}
