/*
 * Parses a retValue document whose records element holds widget entries, each with its own nested
 * report list.
 */
package com.sollazo.imanage.xml.response.report;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ReportListResponse extends XmlResponse {

    /**
     * The list entries are ReportWidgetListItem objects, and the list is null when records is
     * missing.
     */
    @ElementList(name = "records", required = false)
    private List<ReportWidgetListItem> _items;

    public List<ReportWidgetListItem> getItems() {
        return _items;
    }

    public void setItems(List<ReportWidgetListItem> items) {
        _items = items;
    }
}
