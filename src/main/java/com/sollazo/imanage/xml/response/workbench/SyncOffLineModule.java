/*
 * Describes one module entry from a record XML element: a sync type, an object type and a count,
 * all kept as optional strings.
 */
package com.sollazo.imanage.xml.response.workbench;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 需要离线同步的模块
 */

@Root(name = "record")
public class SyncOffLineModule {

    @Element(name = "syncType", required = false)
    private String _syncType;

    @Element(name = "syncObjectType", required = false)
    private String _syncObjectType;

    /**
     * Kept as text, not an int; a missing element leaves it null, so any numeric use needs its own
     * parse and null check.
     */
    @Element(name = "syncCount", required = false)
    private String _syncCount;

    public String getSyncType() {
        return _syncType;
    }

    public void setSyncType(String syncType) {
        this._syncType = syncType;
    }

    public String getSyncObjectType() {
        return _syncObjectType;
    }

    public void setSyncObjectType(String syncObjectType) {
        this._syncObjectType = syncObjectType;
    }

    public String getSyncCount() {
        return _syncCount;
    }

    public void setSyncCount(String syncCount) {
        this._syncCount = syncCount;
    }
}
