/*
 * Wraps the "retValue" root of a warehouse-list reply, exposing its ITWareHouseListRecord rows
 * through the XmlListResponse getRecords contract.
 */
package com.sollazo.imanage.xml.response.inventorytransfer;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ITWareHouseListResponse extends XmlListResponse {

    /**
     * The field is null when the "records" element is missing, so callers must check before
     * iterating.
     */
    @ElementList(name = "records", required = false)
    private List<ITWareHouseListRecord> _records;

    public ITWareHouseListResponse() {
    }


    @Override
    public List<ITWareHouseListRecord> getRecords() {
        return _records;
    }

    /**
     * Keeps the given list reference rather than copying it.
     */
    public void setRecords(List<ITWareHouseListRecord> records) {
        this._records = records;
    }
}
