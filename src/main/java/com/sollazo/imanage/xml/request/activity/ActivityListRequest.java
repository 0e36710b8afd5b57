/*
 * Describes an activity search as a reqValue XML document written by Simple XML, adding name,
 * root, planned date range, id, responsible person and display status filters to what
 * XmlListRequest already holds. Every filter is an optional String, so a caller sets only the ones
 * it needs and the unset ones are omitted from the XML.
 */
package com.sollazo.imanage.xml.request.activity;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ActivityListRequest extends XmlListRequest {
	@Element(name="activityName",required=false)
	private String _activityName;

	@Element(name="rootName",required=false)
	private String _rootName;

	/**
	 * The element name is planStarDate, and the getter and setter use that same spelling; changing
	 * it here would change the element the server receives.
	 */
	@Element(name="planStarDate",required=false)
	private String _planStarDate;

	@Element(name="planEndDate",required=false)
	private String _planEndDate;

	@Element(name="activityId",required=false)
	private String _activityId;

	@Element(name="responsiblePerson",required=false)
	private String _responsiblePerson;

	/**
	 * displayStatus is sent as raw text, and no values are checked in this class.
	 */
	@Element(name="displayStatus",required=false)
	private String _displayStatus;

	public String getActivityName() {
		return _activityName;
	}

	public void setActivityName(String activityName) {
		this._activityName = activityName;
	}

	public String getRootName() {
		return _rootName;
	}

	public void setRootName(String rootName) {
		this._rootName = rootName;
	}

	public String getPlanStarDate() {
		return _planStarDate;
	}

	public void setPlanStarDate(String planStarDate) {
		this._planStarDate = planStarDate;
	}

	public String getPlanEndDate() {
		return _planEndDate;
	}

	public void setPlanEndDate(String planEndDate) {
		this._planEndDate = planEndDate;
	}

	public String getActivityId() {
		return _activityId;
	}

	public void setActivityId(String activityId) {
		this._activityId = activityId;
	}

	public String getResponsiblePerson() {
		return _responsiblePerson;
	}

	public void setResponsiblePerson(String responsiblePerson) {
		this._responsiblePerson = responsiblePerson;
	}

	public String getDisplayStatus() {
		return _displayStatus;
	}

	public void setDisplayStatus(String displayStatus) {
		this._displayStatus = displayStatus;
	}

}
