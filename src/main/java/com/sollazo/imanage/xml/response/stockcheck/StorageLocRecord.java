/*
 * Holds one storage location as an ID and a display text, read from optional elements of a
 * <storageLocRecord> element; each field stays null when its element is absent.
 */
package com.sollazo.imanage.xml.response.stockcheck;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "storageLocRecord")
public class StorageLocRecord extends BusinessBaseModel {

    /**
     * Always returns null, so code that labels records through BusinessBaseModel's getName() gets
     * no text for this type; the location text comes only from getStorageLoc().
     */
    @Override
    public String getName() {
        return null;
    }

    @Element(name = "storageLocId", required = false)
    private String _storageLocId;

    @Element(name = "storageLoc", required = false)
    private String _storageLoc;

    public String getStorageLocId() {
        return _storageLocId;
    }

    public void setStorageLocId(String storageLocId) {
        this._storageLocId = storageLocId;
    }

    public String getStorageLoc() {
        return _storageLoc;
    }

    public void setStorageLoc(String storageLoc) {
        this._storageLoc = storageLoc;
    }
}
