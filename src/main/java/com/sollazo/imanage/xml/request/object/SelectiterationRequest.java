/*
 * Paged search for the iterations of one job (project), adding an optional jobId element to the
 * inherited list request.
 */
package com.sollazo.imanage.xml.request.object;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class SelectiterationRequest extends BaseObjectListRequest {
    @Element(name = "jobId", required = false)
    private String _jobId;

    public String getJobId() {
        return _jobId;
    }

    public void setJobId(String jobId) {
        this._jobId = jobId;
    }
}
