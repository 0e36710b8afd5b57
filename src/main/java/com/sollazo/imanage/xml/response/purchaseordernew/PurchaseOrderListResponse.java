/*
 * Reads a retValue list response. The children of the records wrapper become
 * PurchaseOrderListRecord rows, and editAllowed carries one text edit flag for the whole list.
 */
package com.sollazo.imanage.xml.response.purchaseordernew;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class PurchaseOrderListResponse extends XmlResponse {
    /**
     * An absent records wrapper leaves null rather than an empty list. getRecords returns this
     * same list object without copying it.
     */
    @ElementList(name = "records", required = false)
    private List<PurchaseOrderListRecord> _records;

    @ImanageAPIDescription(des = "编辑权限")
    @Element(name = "editAllowed", required = false)
    private String _editAllowed;

    public String getEditAllowed() {
        return _editAllowed;
    }

    public void setEditAllowed(String editAllowed) {
        _editAllowed = editAllowed;
    }

    public List<PurchaseOrderListRecord> getRecords() {
        return _records;
    }

    public void setRecords(List<PurchaseOrderListRecord> records) {
        _records = records;
    }
}
