/*
 * Identifies a project charter for a request, written by Simple XML as a reqValue root with
 * optional projectId and charterId elements on top of XmlRequest's.
 */
package com.sollazo.imanage.xml.request.charter;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

// 项目章程请求
@Root(name="reqValue")
public class ProjectCharterRequest extends XmlRequest {

    /**
     * Either id may be null and is then not written, because this class requires neither one.
     */
    @Element(name = "projectId", required = false)
    private String _projectId;

    @Element(name = "charterId", required = false)
    private String _charterId;


    public String getProjectId() {
        return _projectId;
    }

    public void setProjectId(String projectId) {
        this._projectId = projectId;
    }

    public String getCharterId() {
        return _charterId;
    }

    public void setCharterId(String charterId) {
        this._charterId = charterId;
    }
}
