/*
 * Maps a retValue XML reply that carries a single user record rather than a list.
 */
package com.sollazo.imanage.xml.response.user;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 用户应答
 *
 */
@Root(name = "retValue")
public class UserResponse extends XmlResponse {
    /**
     * Optional, so a reply without a record element makes getRecord return null.
     */
    @Element(name = "record", required = false)
    private UserRecord _record;

    public UserRecord getRecord() {
        return _record;
    }

    public void setRecord(UserRecord record) {
        _record = record;
    }
}
