/*
 * Maps a record element describing one project onto a bean filled by the Simple XML framework.
 * Every field is optional and textual, so dates, durations, completion and monetary figures arrive
 * as unparsed strings, or as null when absent. The getName override reports the project name,
 * letting this class serve as a BusinessBaseModel. ProjectInfoResponse carries one instance.
 */
package com.sollazo.imanage.xml.response.project;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="record")
public class ProjectInfo extends BusinessBaseModel {
	/**
	 * Fixes the serialization stream identifier, so instances written with Java serialization stay
	 * readable while this value is unchanged.
	 */
	private static final long serialVersionUID = 8052214946365921184L;
	@Element(name="projectName",required=false)
	private String _projectName;
	@Element(name="projectType",required=false)
	private String _projectType;
	@Element(name="projectRequest",required=false)
	private String _projectRequest;
	@Element(name="expectedMonetaryReturn",required=false)
	private String _expectedMonetaryReturn;
	@Element(name="actualNonOrderMonetaryReturn",required=false)
	private String _actualNonOrderMonetaryReturn;
	@Element(name="planningMethod",required=false)
	private String _planningMethod;
	/**
	 * Plan and actual dates are kept as text in whatever format the reply used. Comparing or
	 * ordering them needs parsing by the caller.
	 */
	@Element(name="planStartDate",required=false)
	private String _planStartDate;
	@Element(name="planFinishDate",required=false)
	private String _planFinishDate;
	@Element(name="scheduledDuration",required=false)
	private String _scheduledDuration;
	@Element(name="actualSD",required=false)
	private String _actualSD;
	@Element(name="actualFD",required=false)
	private String _actualFD;
	@Element(name="complete",required=false)
	private String _complete;
	/**
	 * The element name is projectManagers while the field and its accessors are singular. Renaming
	 * the annotation changes which XML element fills this field.
	 */
	@Element(name="projectManagers",required=false)
	private String _projectManager;
	
	public String getProjectName() {
		return _projectName;
	}
	public void setProjectName(String projectName) {
		this._projectName = projectName;
	}
	public String getProjectType() {
		return _projectType;
	}
	public void setProjectType(String projectType) {
		this._projectType = projectType;
	}
	public String getProjectRequest() {
		return _projectRequest;
	}
	public void setProjectRequest(String projectRequest) {
		this._projectRequest = projectRequest;
	}
	public String getExpectedMonetaryReturn() {
		return _expectedMonetaryReturn;
	}
	public void setExpectedMonetaryReturn(String expectedMonetaryReturn) {
		this._expectedMonetaryReturn = expectedMonetaryReturn;
	}
	public String getActualNonOrderMonetaryReturn() {
		return _actualNonOrderMonetaryReturn;
	}
	public void setActualNonOrderMonetaryReturn(String actualNonOrderMonetaryReturn) {
		this._actualNonOrderMonetaryReturn = actualNonOrderMonetaryReturn;
	}
	public String getPlanningMethod() {
		return _planningMethod;
	}
	public void setPlanningMethod(String planningMethod) {
		this._planningMethod = planningMethod;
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
	public String getScheduledDuration() {
		return _scheduledDuration;
	}
	public void setScheduledDuration(String scheduledDuration) {
		this._scheduledDuration = scheduledDuration;
	}
	public String getActualSD() {
		return _actualSD;
	}
	public void setActualSD(String actualSD) {
		this._actualSD = actualSD;
	}
	public String getActualFD() {
		return _actualFD;
	}
	public void setActualFD(String actualFD) {
		this._actualFD = actualFD;
	}
	public String getComplete() {
		return _complete;
	}
	public void setComplete(String complete) {
		this._complete = complete;
	}
	public String getProjectManager() {
		return _projectManager;
	}
	public void setProjectManager(String projectManager) {
		this._projectManager = projectManager;
	}
	/**
	 * Returns the same value as getProjectName, so a missing projectName element gives a null
	 * name.
	 */
	@Override
	public String getName() {
		return this._projectName;
	}
	
	
}
