/*
 * Describes a single report entry, with its name, URL, view id and widget id, read from XML by
 * Simple XML. It is nested inside a widget entry's reports list. It is Serializable, so it can
 * travel inside a serialized widget entry.
 */
package com.sollazo.imanage.xml.response.report;

import java.io.Serializable;

import org.simpleframework.xml.Element;

public class ReportListItem implements Serializable {

    /**
     * reportName reportName
     */
    @Element(name = "reportName", required = false)
    private String _reportName;

    public String getReportName() {
        return _reportName;
    }

    public void setReportName(String reportName) {
        _reportName = reportName;
    }

    /**
     * reportURL reportURL
     */
    @Element(name = "reportURL", required = false)
    private String _reportURL;

    public String getReportURL() {
        return _reportURL;
    }

    public void setReportURL(String reportURL) {
        _reportURL = reportURL;
    }

    /**
     * viewID viewID
     */
    @Element(name = "viewID", required = false)
    private String _viewId;

    public String getViewId() {
        return _viewId;
    }

    public void setViewId(String viewId) {
        _viewId = viewId;
    }

    /**
     * widgetID widgetID
     */
    @Element(name = "widgetID", required = false)
    private String _reportId;

    /**
     * The report id is read from the widgetID element, so the Java name and the XML name differ. A
     * rename on either side must keep that element name.
     */
    public String getReportId() {
        return _reportId;
    }

    public void setReportId(String reportId) {
        _reportId = reportId;
    }
}
