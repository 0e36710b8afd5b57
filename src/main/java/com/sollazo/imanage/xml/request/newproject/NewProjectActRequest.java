/*
 * Represents a single activity's data as a reqValue XML body, extending XmlRequest rather than the
 * list request base used by the filter classes beside it. Simple XML fills the private fields by
 * reflection on read and writes each non-null field as a child element. A partly filled object
 * therefore yields a body with only the elements that were set. All values, including dates,
 * points and workComplete, travel as unparsed Strings, and converting and validating them happens
 * outside this class.
 */
package com.sollazo.imanage.xml.request.newproject;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class NewProjectActRequest extends XmlRequest {
	/**
	 * activityId, parentActivityId and preActivityId are separate optional references, and nothing
	 * here checks that they differ, so an activity can be given itself as parent or predecessor.
	 */
	@Element(name = "activityId", required = false)
	private String activityId;
	@Element(name = "parentActivityId", required = false)
	private String parentActivityId;
	@Element(name = "projectId", required = false)
	private String projectId;
	@Element(name = "activityNo", required = false)
	private String activityNo;
	@Element(name = "activityName", required = false)
	private String activityName;
	@Element(name = "planStartDate", required = false)
	private String planStartDate;
	@Element(name = "planEndDate", required = false)
	private String planEndDate;
	@Element(name = "actualStartDate", required = false)
	private String actualStartDate;
	@Element(name = "actualEndDate", required = false)
	private String actualEndDate;
	/**
	 * workComplete and points are Strings, so a value such as 50 or 50.5 is written exactly as
	 * typed, with no numeric parse or range check.
	 */
	@Element(name = "workComplete", required = false)
	private String workComplete;
	@Element(name = "preActivityId", required = false)
	private String preActivityId;
	@Element(name = "points", required = false)
	private String points;
	@Element(name = "iterationId", required = false)
	private String iterationId;
	/**
	 * activityManagers is a single String element rather than an element list, so it holds
	 * whatever one text value the caller sets.
	 */
	@Element(name = "activityManagers", required = false)
	private String activityManagers;
	@Element(name = "actTypeId", required = false)
	private String actTypeId;
	/**
	 * The field is named _phaseId but maps to the phaseId element, and getPhaseId and setPhaseId
	 * are its accessors; the underscore exists only in Java.
	 */
	@Element (name="phaseId", required=false)
	private String _phaseId;
	
	

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getParentActivityId() {
		return parentActivityId;
	}

	public void setParentActivityId(String parentActivityId) {
		this.parentActivityId = parentActivityId;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getActivityNo() {
		return activityNo;
	}

	public void setActivityNo(String activityNo) {
		this.activityNo = activityNo;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public String getPlanStartDate() {
		return planStartDate;
	}

	public void setPlanStartDate(String planStartDate) {
		this.planStartDate = planStartDate;
	}

	public String getPlanEndDate() {
		return planEndDate;
	}

	public void setPlanEndDate(String planEndDate) {
		this.planEndDate = planEndDate;
	}

	public String getActualStartDate() {
		return actualStartDate;
	}

	public void setActualStartDate(String actualStartDate) {
		this.actualStartDate = actualStartDate;
	}

	public String getActualEndDate() {
		return actualEndDate;
	}

	public void setActualEndDate(String actualEndDate) {
		this.actualEndDate = actualEndDate;
	}

	public String getWorkComplete() {
		return workComplete;
	}

	public void setWorkComplete(String workComplete) {
		this.workComplete = workComplete;
	}

	public String getPreActivityId() {
		return preActivityId;
	}

	public void setPreActivityId(String preActivityId) {
		this.preActivityId = preActivityId;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getIterationId() {
		return iterationId;
	}

	public void setIterationId(String iterationId) {
		this.iterationId = iterationId;
	}

	public String getActivityManagers() {
		return activityManagers;
	}

	public void setActivityManagers(String activityManagers) {
		this.activityManagers = activityManagers;
	}

	
	public String getActTypeId() {
		return actTypeId;
	}

	public void setActTypeId(String actTypeId) {
		this.actTypeId = actTypeId;
	}

	public String getPhaseId() {
		return _phaseId;
	}

	public void setPhaseId(String phaseId) {
		this._phaseId = phaseId;
	}

	
	

}
