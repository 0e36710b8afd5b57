/*
 * Holds one access-log entry of a document: the date, the acting user, the event, and the old and
 * new values. Each is read from an optional child element as raw text and is null when that
 * element is missing.
 */
package com.sollazo.imanage.xml.response.document;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;

public class DocumentAccessLog extends BusinessBaseModel {

    /**
     * Stored exactly as delivered; no date format is parsed here.
     */
    @Element(name = "date", required = false)
    private String _date;

    @Element(name = "event", required = false)
    private String _event;

    @Element(name = "newValue", required = false)
    private String _newValue;

    @Element(name = "oldValue", required = false)
    private String _oldValue;

    @Element(name = "user", required = false)
    private String _user;

    public String getDate() {
        return _date;
    }

    public void setDate(String date) {
        _date = date;
    }

    public String getUser() {
        return _user;
    }

    public void setUser(String user) {
        _user = user;
    }

    public String getEvent() {
        return _event;
    }

    public void setEvent(String event) {
        _event = event;
    }

    public String getOldValue() {
        return _oldValue;
    }

    public void setOldValue(String oldValue) {
        _oldValue = oldValue;
    }

    public String getNewValue() {
        return _newValue;
    }

    public void setNewValue(String newValue) {
        _newValue = newValue;
    }

    /**
     * Always returns null, because a log entry has no name, so BusinessBaseModel name readers get
     * null for it.
     */
    @Override
    public String getName() {
        return null;
    }
}
