/*
 * Holds a project's fields as optional child elements of a reqValue XML root, read and written by
 * Simple XML through the annotated private fields. The ids projectTypeId and projectSourceId sit
 * beside the plain projectType and projectSource elements as independent values, and the class
 * does not keep them consistent with each other. Every value is a String that is null when unset
 * or absent on read, and a null value is skipped on write. No parsing, defaulting or cross-field
 * checking happens here.
 */
package com.sollazo.imanage.xml.request.newproject;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class NewProjectProInfoRequest extends XmlListRequest{
	/**
	 * The leading underscore appears only in Java. The annotation name, for example jobId for
	 * _jobId, is what appears in the XML, so renaming a field keeps the wire format.
	 */
	@Element(name="jobId", required=false)
	private String _jobId;
	@Element(name="jobName", required=false)
	private String _jobName;
	@Element(name="projectManagers", required=false)
	private String _projectManagers;
	@Element(name="responsibleGroups", required=false)
	private String _responsibleGroups;
	@Element(name="projectTypeId", required=false)
	private String _projectTypeId;
	@Element(name="projectSourceId", required=false)
	private String _projectSourceId;
	/**
	 * The four date fields and workComplete are unparsed text. A planEndDate before planStartDate,
	 * or an actualEndDate without an actualStartDate, is passed through unchanged.
	 */
	@Element(name="planStartDate", required=false)
	private String _planStartDate;
	@Element(name="planEndDate", required=false)
	private String _planEndDate;
	@Element(name="actualStartDate", required=false)
	private String _actualStartDate;
	@Element(name="workComplete", required=false)
	private String _workComplete;
	@Element(name="productLifeCycleModel", required=false)
	private String _productLifeCycleModel;
	/**
	 * projectNO keeps the capitalised NO in both the field and the element name, unlike activityNo
	 * in the activity requests, so the two spellings must not be swapped.
	 */
	@Element(name="projectNO", required=false)
	private String _projectNO;
	@Element(name="projectType", required=false)
	private String _projectType;
	@Element(name="projectSource", required=false)
	private String _projectSource;
	@Element(name="actualEndDate", required=false)
	private String _actualEndDate;
	/**
	 * isDelProDocLibrary is a String, not a boolean, so any text such as true, 1 or Y is carried
	 * as given, and the reader of the XML decides what it means.
	 */
	@Element(name="isDelProDocLibrary", required=false)
	private String _isDelProDocLibrary;
	public String getJobId() {
		return _jobId;
	}
	public void setJobId(String jobId) {
		this._jobId = jobId;
	}
	public String getJobName() {
		return _jobName;
	}
	public void setJobName(String jobName) {
		this._jobName = jobName;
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
	public String getProjectTypeId() {
		return _projectTypeId;
	}
	public void setProjectTypeId(String projectTypeId) {
		this._projectTypeId = projectTypeId;
	}
	public String getProjectSourceId() {
		return _projectSourceId;
	}
	public void setProjectSourceId(String projectSourceId) {
		this._projectSourceId = projectSourceId;
	}
	public String getPlanStartDate() {
		return _planStartDate;
	}
	public void setPlanStartDate(String planStartDate) {
		this._planStartDate = planStartDate;
	}
	public String getPlanEndDate() {
		return _planEndDate;
	}
	public void setPlanEndDate(String planEndDate) {
		this._planEndDate = planEndDate;
	}
	public String getActualStartDate() {
		return _actualStartDate;
	}
	public void setActualStartDate(String actualStartDate) {
		this._actualStartDate = actualStartDate;
	}
	public String getWorkComplete() {
		return _workComplete;
	}
	public void setWorkComplete(String workComplete) {
		this._workComplete = workComplete;
	}
	public String getProductLifeCycleModel() {
		return _productLifeCycleModel;
	}
	public void setProductLifeCycleModel(String productLifeCycleModel) {
		this._productLifeCycleModel = productLifeCycleModel;
	}
	public String getProjectNO() {
		return _projectNO;
	}
	public void setProjectNO(String projectNO) {
		this._projectNO = projectNO;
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
	public String getActualEndDate() {
		return _actualEndDate;
	}
	public void setActualEndDate(String actualEndDate) {
		this._actualEndDate = actualEndDate;
	}
	public String getIsDelProDocLibrary() {
		return _isDelProDocLibrary;
	}
	public void setIsDelProDocLibrary(String isDelProDocLibrary) {
		this._isDelProDocLibrary = isDelProDocLibrary;
	}
	
	

}
