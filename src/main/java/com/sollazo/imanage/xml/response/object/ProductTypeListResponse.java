/*
 * Binds a retValue response whose optional records tag holds ProductTypeItem entries, and returns
 * them as a typed list.
 */
package com.sollazo.imanage.xml.response.object;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ProductTypeListResponse extends XmlResponse {

    private static final long serialVersionUID = -7987733487027768084L;

    public List<ProductTypeItem> getRecords() {
        return _records;
    }

    public void setRecords(List<ProductTypeItem> records) {
        _records = records;
    }

    /**
     * Stays null, not empty, when the response has no records tag, so callers must check for null
     * before iterating.
     */
    @ElementList(name = "records", required = false)
    private List<ProductTypeItem> _records;
}
