/*
 * Binds a retValue list reply of purchase plans: the records wrapper becomes a list of
 * PurchasePlanListRecord rows, returned through the XmlListResponse override, and addAllowed is
 * read alongside it.
 */
package com.sollazo.imanage.xml.response.purchase;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 采购申请列表信息
 *
 */
@Root(name ="retValue")
public class PurchasePlanListResponse extends XmlListResponse {
    /**
     * Permission flag kept as raw text, and null when the element is absent; callers decide what
     * counts as allowed.
     */
    @Element(name="addAllowed", required = false)
    private String _addAllowed;
    @ElementList(name ="records",required=false)
    private List<PurchasePlanListRecord> _records;

    public String getAddAllowed() {
        return _addAllowed;
    }

    public void setAddAllowed(String addAllowed) {
        this._addAllowed = addAllowed;
    }

    @Override
    public List<PurchasePlanListRecord> getRecords() {
        return _records;
    }

    public void setRecords(List<PurchasePlanListRecord> records) {
        this._records = records;
    }
}
