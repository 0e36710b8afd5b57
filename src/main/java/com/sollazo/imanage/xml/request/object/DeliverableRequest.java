/*
 * Extends XmlListRequest directly instead of the shared object-list base, so it declares its own
 * searchName alongside a deliverableId.
 */
package com.sollazo.imanage.xml.request.object;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class DeliverableRequest extends XmlListRequest {

    /**
     * Neither element has required=false, so both must be non-null before serialization, or Simple
     * XML raises an error for the null value.
     */
    @Element(name = "searchName")
    private String _searchName;

    @Element(name = "deliverableId")
    private String _deliverableId;

    public String getSearchName() {
        return _searchName;
    }

    public void setSearchName(String param) {
        this._searchName = param;
    }

    public String getDeliverableId() {
        return _deliverableId;
    }

    public void setDeliverableId(String param) {
        this._deliverableId = param;
    }

}
