/*
 * Read-only holder for one notification record: the XML reader fills its three optional text
 * elements, and only getters are exposed.
 */
package com.sollazo.imanage.xml.response.workbench;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 通知消息
 */

@Root(name = "record")
public class NotificationMessage implements Serializable {

    /**
     * searchTime stays a raw string; no time parsing is done here.
     */
    @Element(name = "searchTime", required = false)
    private String _searchTime;

    @Element(name = "type", required = false)
    private String _type;

    @Element(name = "message", required = false)
    private String _message;

    public String getSearchTime() {
        return _searchTime;
    }

    public String getType() {
        return _type;
    }

    public String getMessage() {
        return _message;
    }
}
