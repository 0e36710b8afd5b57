/*
 * Describes one widget entry that groups its reports under a widget name and view id. It is
 * Serializable together with its nested ReportListItem list.
 */
package com.sollazo.imanage.xml.response.report;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

public class ReportWidgetListItem implements Serializable {

    /**
     * widgetName widgetName
     */
    @Element(name = "widgetName")
    private String _widgetName;

    /**
     * widgetName and viewID omit required=false, so Simple XML treats them as required and fails
     * the whole parse if either is missing. The reports list is optional and stays null when
     * absent.
     */
    public String getWidgetName() {
        return _widgetName;
    }

    public void setWidgetName(String widgetName) {
        _widgetName = widgetName;
    }

    /**
     * viewID viewID
     */
    @Element(name = "viewID")
    private String _viewId;

    public String getViewId() {
        return _viewId;
    }

    public void setViewId(String viewId) {
        _viewId = viewId;
    }

    /**
     * reports reports
     */
    @ElementList(name = "reports", required = false)
    private List<ReportListItem> _reports;

    public List<ReportListItem> getReports() {
        return _reports;
    }

    public void setReports(List<ReportListItem> reports) {
        _reports = reports;
    }
}
