/*
 * Builds a request under reqValue that adds an optional jobId to everything ApprovalMsgXmlRequest
 * sends, including its id element and the XmlListRequest fields.
 */
package com.sollazo.imanage.xml.response.approval;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Request for project information.
 * @see ApprovalMsgXmlRequest
 */
@Root(name = "reqValue")
public class ProjectMsgXmlRequest extends ApprovalMsgXmlRequest
{
    /**
     * the job id.
     */
    @Element(name = "jobId",required = false)
    private String _jobId;

    public String getJobId()
    {
        return _jobId;
    }

    /**
     * A null job id leaves the jobId element out of the written request.
     */
    public void setJobId(String jobId)
    {
        _jobId = jobId;
    }

}
