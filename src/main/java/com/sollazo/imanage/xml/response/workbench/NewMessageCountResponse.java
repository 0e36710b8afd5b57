/*
 * Maps a retValue XML reply that lists per-module NewMessageCount entries together with an
 * optional lastTS value.
 */
package com.sollazo.imanage.xml.response.workbench;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 工作台图标数量应答
 */
@Root(name = "retValue")
public class NewMessageCountResponse extends XmlListResponse{

    /**
     * Optional: when lastTS is absent, getLastTS returns null.
     */
    @Element(name = "lastTS", required = false)
    private String _lastTS;

    /**
     * Left null, not empty, when the reply has no records element, so getRecords can return null.
     */
    @ElementList(name = "records", required = false)
    private List<NewMessageCount> _records;

    public String getLastTS() {
        return _lastTS;
    }

    public void setLastTS(String _lastTS) {
        this._lastTS = _lastTS;
    }

    public void setRecords(List<NewMessageCount> records) {
        this._records = records;
    }

    @Override
    public List<NewMessageCount> getRecords() {
        return _records;
    }
}
