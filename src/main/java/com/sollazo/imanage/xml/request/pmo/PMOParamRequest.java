/*
 * Carries the optional parameters of a PMO lookup as a reqValue XML element that Simple XML reads
 * and writes. The parameters are group, PMO, project and job values, plus needPermission and
 * exclude.
 */
package com.sollazo.imanage.xml.request.pmo;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class PMOParamRequest extends XmlListRequest{
	@Element(name = "responsibleGroups", required = false)
	private String _responsibleGroups;

	/**
	 * pmoId and projectId may both be absent. When an element is missing from the XML, the field
	 * stays null and the read does not fail.
	 */
	@Element(name = "pmoId", required = false)
	private String _pmoId;

	@Element(name = "projectId", required = false)
	private String _projectId;

	@Element(name = "jobType", required = false)
	private String _jobType;

	/**
	 * needPermission and exclude are text rather than booleans, so this class accepts any value
	 * and leaves its meaning to the code that reads it.
	 */
	@Element(name = "needPermission", required = false)
	private String _needPermission;

	@Element(name = "exclude", required = false)
	private String _exclude;

	@Element(name = "pmoType", required = false)
	private String _pmoType;

	public String getResponsibleGroups() {
		return _responsibleGroups;
	}

	public void setResponsibleGroups(String responsibleGroups) {
		_responsibleGroups = responsibleGroups;
	}

	public String getPmoId() {
		return _pmoId;
	}

	public void setPmoId(String pmoId) {
		_pmoId = pmoId;
	}

	public String getProjectId() {
		return _projectId;
	}

	public void setProjectId(String projectId) {
		_projectId = projectId;
	}

	public String getJobType() {
		return _jobType;
	}

	public void setJobType(String jobType) {
		_jobType = jobType;
	}

	public String getNeedPermission() {
		return _needPermission;
	}

	public void setNeedPermission(String needPermission) {
		_needPermission = needPermission;
	}

	public String getExclude() {
		return _exclude;
	}

	public void setExclude(String exclude) {
		_exclude = exclude;
	}

	public String getPmoType() {
		return _pmoType;
	}

	public void setPmoType(String pmoType) {
		_pmoType = pmoType;
	}

}
