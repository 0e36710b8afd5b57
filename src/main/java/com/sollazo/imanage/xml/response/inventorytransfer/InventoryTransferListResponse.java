/*
 * Wraps the "retValue" root of the transfer-list reply. It holds an addAllowed text flag and the
 * InventoryTransferListRecord rows, which are exposed through the XmlListResponse getRecords
 * contract.
 */
package com.sollazo.imanage.xml.response.inventorytransfer;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class InventoryTransferListResponse extends XmlListResponse {

    /**
     * The flag is kept as a string, and it is null if the element is absent.
     */
    @Element(name = "addAllowed", required = false)
    private String _addAllowed;

    /**
     * The field is null when no "records" element is present. setRecords stores the caller's list
     * reference unchanged.
     */
    @ElementList(name = "records", required = false)
    private List<InventoryTransferListRecord> _records;

    public InventoryTransferListResponse() {
    }

    /**
     * Gets the _addAllowed value for this persistent object
     */
    public String getAddAllowed() {
        return _addAllowed;
    }

    /**
     * Sets the _addAllowed value for this persistent object
     */
    public void setAddAllowed(String value) {
        this._addAllowed = value;
    }

    @Override
    public List<InventoryTransferListRecord> getRecords() {
        return _records;
    }

    public void setRecords(List<InventoryTransferListRecord> records) {
        this._records = records;
    }
}
