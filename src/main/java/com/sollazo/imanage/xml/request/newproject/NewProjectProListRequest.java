/*
 * Collects the filters for a project list query as optional child elements of a reqValue root,
 * serialized by Simple XML. Most fields are annotated and are therefore read from and written to
 * the XML. _priorityName and _projectSourceName carry no annotation, so the Persister ignores them
 * under its default settings and they exist only on the Java object. Each annotated field is null
 * when unset and is omitted from the output, so a request with only name set produces a body with
 * a single name element.
 */
package com.sollazo.imanage.xml.request.newproject;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class NewProjectProListRequest extends XmlListRequest {

	@Element(name = "name", required = false)
	private String _name;
	@Element(name = "projectId", required = false)
	private String _projectId;
	@Element(name = "projectNO", required = false)
	private String _projectNO;
	@Element(name = "projectManagers", required = false)
	private String _projectManagers;
	@Element(name = "responsibleGroups", required = false)
	private String _responsibleGroups;
	/**
	 * The four parent filters (campaign, opportunity strategy, contract, project) are independent
	 * elements. Setting several at once sends them all, and nothing here restricts the request to
	 * one.
	 */
	@Element(name = "parentCampaign", required = false)
	private String _parentCampaign;
	@Element(name = "parentOpportunityStrategy", required = false)
	private String _parentOpportunityStrategy;
	@Element(name = "parentContract", required = false)
	private String _parentContract;
	@Element(name = "parentProject", required = false)
	private String _parentProject;
	@Element(name = "projectType", required = false)
	private String _projectType;
	@Element(name = "projectSource", required = false)
	private String _projectSource;
	@Element(name = "priority", required = false)
	private String _priority;
	private String _priorityName;
	private String _projectSourceName;

	public String getProjectSourceName() {
		return _projectSourceName;
	}

	public void setProjectSourceName(String projectSourceName) {
		this._projectSourceName = projectSourceName;
	}

	public String getPriorityName() {
		return _priorityName;
	}

	public void setPriorityName(String priorityName) {
		this._priorityName = priorityName;
	}

	/**
	 * These annotated fields sit after the unannotated name fields and their accessors. Placement
	 * within the class does not change whether Simple XML maps them; only the annotation does.
	 */
	@Element(name = "status", required = false)
	private String _status;
	/**
	 * isFirst is a String rather than a boolean, so whatever text the caller sets is sent
	 * unchanged.
	 */
	@Element(name = "isFirst", required = false)
	private String _isFirst;
	@Element(name="respPerson", required=false)
	private String _respPerson;
	@Element(name="jobName", required=false)
	private String _jobName;
	@Element(name="jobType", required=false)
	private String _jobType;


	public String getName() {
		return _name;
	}

	public void setName(String name) {
		this._name = name;
	}

	public String getProjectId() {
		return _projectId;
	}

	public void setProjectId(String projectId) {
		this._projectId = projectId;
	}

	public String getProjectNO() {
		return _projectNO;
	}

	public void setProjectNO(String projectNO) {
		this._projectNO = projectNO;
	}

	public String getProjectManagers() {
		return _projectManagers;
	}

	public void setProjectManagers(String projectManagers) {
		this._projectManagers = projectManagers;
	}

	public String getResponsibleGroups() {
		return _responsibleGroups;
	}

	public void setResponsibleGroups(String responsibleGroups) {
		this._responsibleGroups = responsibleGroups;
	}

	public String getParentCampaign() {
		return _parentCampaign;
	}

	public void setParentCampaign(String parentCampaign) {
		this._parentCampaign = parentCampaign;
	}

	public String getParentOpportunityStrategy() {
		return _parentOpportunityStrategy;
	}

	public void setParentOpportunityStrategy(String parentOpportunityStrategy) {
		this._parentOpportunityStrategy = parentOpportunityStrategy;
	}

	public String getParentContract() {
		return _parentContract;
	}

	public void setParentContract(String parentContract) {
		this._parentContract = parentContract;
	}

	public String getParentProject() {
		return _parentProject;
	}

	public void setParentProject(String parentProject) {
		this._parentProject = parentProject;
	}

	public String getProjectType() {
		return _projectType;
	}

	public void setProjectType(String projectType) {
		this._projectType = projectType;
	}

	public String getProjectSource() {
		return _projectSource;
	}

	public void setProjectSource(String projectSource) {
		this._projectSource = projectSource;
	}

	public String getPriority() {
		return _priority;
	}

	public void setPriority(String priority) {
		this._priority = priority;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String status) {
		this._status = status;
	}

	public String getIsFirst() {
		return _isFirst;
	}

	public void setIsFirst(String isFirst) {
		this._isFirst = isFirst;
	}

	public String getRespPerson() {
		return _respPerson;
	}

	public void setRespPerson(String respPerson) {
		this._respPerson = respPerson;
	}

	public String getJobName() {
		return _jobName;
	}

	public void setJobName(String jobName) {
		this._jobName = jobName;
	}

	public String getJobType() {
		return _jobType;
	}

	public void setJobType(String jobType) {
		this._jobType = jobType;
	}

	

}
