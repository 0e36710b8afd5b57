/*
 * Holds one item row of a project list reply, which the Simple XML framework parses from an item
 * element into optional string fields. ProjectListRecord collects these rows in its items list.
 * Each row carries identity, schedule, manager and status text without interpreting any of it.
 */
package com.sollazo.imanage.xml.response.project;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="item")
public class ProjectItem implements Serializable {
	/**
	 * Pins the serialization identifier because the class is Serializable. Changing it stops
	 * previously serialized items from being read back.
	 */
	private static final long serialVersionUID = 1387863481985363367L;
	@Element(name="recordId",required=false)
	private String _recordId;
	@Element(name="projectNO",required=false)
	private String _projectNO;
	@Element(name="projectName",required=false)
	private String _projectName;
	@Element(name="planStartDate",required=false)
	private String _planStartDate;
	@Element(name="planFinishDate",required=false)
	private String _planFinishDate;
	@Element(name="projectManager",required=false)
	private String _projectManager;
	/**
	 * Three separate status strings sit side by side. None is derived from another here, so each
	 * reflects only its own element and is null when that element is missing.
	 */
	@Element(name="status",required=false)
	private String _status;
	@Element(name="approvalStatus",required=false)
	private String _approvalStatus;
	@Element(name="statusType",required=false)
	private String _statusType;
	@Element(name="complete",required=false)
	private String _complete;
	
	
	
	
	/**
	 * Simple creates instances through a no-argument constructor before it fills the annotated
	 * fields.
	 */
	public ProjectItem() {
		super();
	}
	public String getRecordId() {
		return _recordId;
	}
	public void setRecordId(String recordId) {
		this._recordId = recordId;
	}
	public String getProjectNO() {
		return _projectNO;
	}
	public void setProjectNO(String projectNO) {
		this._projectNO = projectNO;
	}
	public String getProjectName() {
		return _projectName;
	}
	public void setProjectName(String projectName) {
		this._projectName = projectName;
	}
	public String getPlanStartDate() {
		return _planStartDate;
	}
	public void setPlanStartDate(String planStartDate) {
		this._planStartDate = planStartDate;
	}
	public String getPlanFinishDate() {
		return _planFinishDate;
	}
	public void setPlanFinishDate(String planFinishDate) {
		this._planFinishDate = planFinishDate;
	}
	public String getProjectManager() {
		return _projectManager;
	}
	public void setProjectManager(String projectManager) {
		this._projectManager = projectManager;
	}
	public String getStatus() {
		return _status;
	}
	public void setStatus(String status) {
		this._status = status;
	}
	public String getApprovalStatus() {
		return _approvalStatus;
	}
	public void setApprovalStatus(String approvalStatus) {
		this._approvalStatus = approvalStatus;
	}
	public String getStatusType() {
		return _statusType;
	}
	public void setStatusType(String statusType) {
		this._statusType = statusType;
	}
	public String getComplete() {
		return _complete;
	}
	public void setComplete(String complete) {
		this._complete = complete;
	}
	
	
}
