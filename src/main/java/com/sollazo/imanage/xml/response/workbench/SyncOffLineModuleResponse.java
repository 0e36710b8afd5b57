/*
 * Maps a retValue XML reply whose single optional record element becomes a SyncOffLineModule.
 */
package com.sollazo.imanage.xml.response.workbench;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 同步离线模块
 */
@Root(name = "retValue")
public class SyncOffLineModuleResponse extends XmlResponse {

    /**
     * The XML element is named record while the accessor is named after the module type; an absent
     * element gives null.
     */
    @Element(name = "record", required = false)
    private SyncOffLineModule _syncOffLineModule;

    public SyncOffLineModule getSyncOffLineModule() {
        return _syncOffLineModule;
    }

    public void setSyncOffLineModule(SyncOffLineModule syncOffLineModule) {
        this._syncOffLineModule = syncOffLineModule;
    }
}
