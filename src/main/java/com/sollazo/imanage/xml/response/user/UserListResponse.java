/*
 * Maps a retValue XML reply carrying user entries into a list of UserRecord objects for the
 * list-response base type.
 */
package com.sollazo.imanage.xml.response.user;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 用户列表应答
 *
 */
@Root(name = "retValue")
public class UserListResponse extends XmlListResponse {

    /**
     * Optional, so when the reply has no records element the list stays null and getRecords
     * returns null.
     */
    @ElementList(name = "records", required = false)
    private List<UserRecord> _records;

    public void setRecords(List<UserRecord> records) {
        _records = records;
    }

    @Override
    public List<UserRecord> getRecords() {
        return _records;
    }
}
