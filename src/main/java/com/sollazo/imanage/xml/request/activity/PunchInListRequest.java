/*
 * Wraps a single optional jobId filter in reqValue XML for a list request, alongside the fields
 * that XmlListRequest carries.
 */
package com.sollazo.imanage.xml.request.activity;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class PunchInListRequest extends XmlListRequest {
	@Element(name="jobId",required=false)
	private String _jobId;

	public String getJobId() {
		return _jobId;
	}

	public void setJobId(String jobId) {
		this._jobId = jobId;
	}

}
