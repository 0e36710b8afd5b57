/*
 * Describes one project <record> with ids, name, status, manager, type and two values named
 * scheduledSD and scheduledFD, each an optional raw string. It is read both as an entry of
 * PMOProjectResponse's records list and inside PMOProjectInfo's projects list, so the same element
 * names must hold in both places.
 */
package com.sollazo.imanage.xml.response.pmo;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class PMOProject extends BusinessBaseModel {
	
	/**
	 * projectId and recordId are separate elements; nothing here ties one to the other, and either
	 * can be null independently.
	 */
	@Element(name = "projectId", required = false)
	private String _projectId;
	
	@Element(name = "recordId", required = false)
	private String _recordId;
	
	@Element(name = "name", required = false)
	private String _name;
	
	@Element(name = "status", required = false)
	private String _status;
	
	@Element(name = "projectManager", required = false)
	private String _projectManager;
	
	@Element(name = "projectType", required = false)
	private String _projectType;
	
	/**
	 * Stored as text exactly as received; any parsing or format check is left to the caller.
	 */
	@Element(name = "scheduledSD", required = false)
	private String _scheduledSD;
	
	@Element(name = "scheduledFD", required = false)
	private String _scheduledFD;

	public String getProjectId() {
		return _projectId;
	}

	public void setProjectId(String projectId) {
		this._projectId = projectId;
	}

	public String getRecordId() {
		return _recordId;
	}

	public void setRecordId(String recordId) {
		this._recordId = recordId;
	}

	/**
	 * Returns the project name as the model's name.
	 */
	@Override
	public String getName() {
		return _name;
	}
	
	public void setName(String name) {
		this._name = name;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String status) {
		this._status = status;
	}

	public String getProjectManager() {
		return _projectManager;
	}

	public void setProjectManager(String projectManager) {
		this._projectManager = projectManager;
	}

	public String getProjectType() {
		return _projectType;
	}

	public void setProjectType(String projectType) {
		this._projectType = projectType;
	}

	public String getScheduledSD() {
		return _scheduledSD;
	}

	public void setScheduledSD(String scheduledSD) {
		this._scheduledSD = scheduledSD;
	}

	public String getScheduledFD() {
		return _scheduledFD;
	}
	
	public void setScheduledFD(String scheduledFD) {
		this._scheduledFD = scheduledFD;
	}
}
