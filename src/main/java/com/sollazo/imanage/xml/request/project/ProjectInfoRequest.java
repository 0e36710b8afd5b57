/*
 * Holds one optional jobId string under a reqValue XML root. When the id is null the element is
 * left out of the body rather than sent empty.
 */
package com.sollazo.imanage.xml.request.project;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ProjectInfoRequest extends XmlRequest {

    @Element(name = "jobId",required = false)
    private String _jobId;//": "JOB_ID" //项目ID

    public String getJobId() {
        return _jobId;
    }

    public void setJobId(String jobId) {
        _jobId = jobId;
    }
}
