/*
 * Holds one activity's details as read from XML by Simple XML, with one String field per child
 * element. Every element is optional, so any field missing from the reply stays null. No value,
 * whether a date, count or flag, is parsed or checked here, so callers convert the text
 * themselves. The class is Serializable so an instance can pass through Java serialization.
 * ActivityDetailInfoResponse binds it from its record element, and that field's element name is
 * what gets matched in place of the activity root name given here.
 */
package com.sollazo.imanage.xml.response.punchin;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="activity")
public class ActivityDetailInfoRecord implements Serializable{
	/**
	 * Binding goes by each name attribute, not by the field name, so the Java names can change
	 * freely but every name string must match the element the server sends.
	 */
	@Element(name="activityId",required=false)
	private String _activityId;
	@Element(name="activityName",required=false)
	private String _activityName;
	@Element(name="responsiblePerson",required=false)
	private String _responsiblePerson;
	@Element(name="rootName",required=false)
	private String _rootName;
	@Element(name="projectPhase",required=false)
	private String _projectPhase;
	@Element(name="activityType",required=false)
	private String _activityType;
	@Element(name="dateType",required=false)
	private String _dateType;
	/**
	 * The element is planStarDate while the field and accessors use planStarDated; renaming the
	 * accessors does not affect parsing, but changing the name string would stop this value from
	 * binding.
	 */
	@Element(name="planStarDate",required=false)
	private String _planStarDated;
	@Element(name="planEndDate",required=false)
	private String _planEndDate;
	/**
	 * Kept as the raw element text; nothing here turns it into a boolean, so callers decide which
	 * strings mean editable.
	 */
	@Element(name="canEditActualDate",required=false)
	private String _canEditActualDate;
	@Element(name="actualStartDate",required=false)
	private String _actualStartDate;
	@Element(name="actualEndDate",required=false)
	private String _actualEndDate;
	/**
	 * Also raw text: there is no numeric parsing or range check, so an empty or malformed value
	 * reaches the caller unchanged.
	 */
	@Element(name="workComplete",required=false)
	private String _workComplete;
	@Element(name="displayStatus",required=false)
	private String _displayStatus;
	@Element(name="activityDetailsPic",required=false)
	private String _activityDetailsPic;
	/**
	 * A count delivered as text; convert it before any arithmetic, and expect null when the
	 * element is absent.
	 */
	@Element(name="activityPicCount",required=false)
	private String _activityPicCount;
	/**
	 * Effort and durationStr are both stored exactly as received, with no unit or format
	 * conversion.
	 */
	@Element(name="effort",required=false)
	private String _effort;
	@Element(name="durationStr",required=false)
	private String _durationStr;
	public String getActivityId() {
		return _activityId;
	}
	public void setActivityId(String _activityId) {
		this._activityId = _activityId;
	}
	public String getActivityName() {
		return _activityName;
	}
	public void setActivityName(String _activityName) {
		this._activityName = _activityName;
	}
	public String getResponsiblePerson() {
		return _responsiblePerson;
	}
	public void setResponsiblePerson(String _responsiblePerson) {
		this._responsiblePerson = _responsiblePerson;
	}
	public String getRootName() {
		return _rootName;
	}
	public void setRootName(String _rootName) {
		this._rootName = _rootName;
	}
	public String getProjectPhase() {
		return _projectPhase;
	}
	public void setProjectPhase(String _projectPhase) {
		this._projectPhase = _projectPhase;
	}
	public String getActivityType() {
		return _activityType;
	}
	public void setActivityType(String _activityType) {
		this._activityType = _activityType;
	}
	public String getDateType() {
		return _dateType;
	}
	public void setDateType(String _dateType) {
		this._dateType = _dateType;
	}
	public String getPlanStarDated() {
		return _planStarDated;
	}
	public void setPlanStarDated(String _planStarDated) {
		this._planStarDated = _planStarDated;
	}
	public String getPlanEndDate() {
		return _planEndDate;
	}
	public void setPlanEndDate(String _planEndDate) {
		this._planEndDate = _planEndDate;
	}
	public String getCanEditActualDate() {
		return _canEditActualDate;
	}
	public void setCanEditActualDate(String _canEditActualDate) {
		this._canEditActualDate = _canEditActualDate;
	}
	public String getActualStartDate() {
		return _actualStartDate;
	}
	public void setActualStartDate(String _actualStartDate) {
		this._actualStartDate = _actualStartDate;
	}
	public String getActualEndDate() {
		return _actualEndDate;
	}
	public void setActualEndDate(String _actualEndDate) {
		this._actualEndDate = _actualEndDate;
	}
	public String getWorkComplete() {
		return _workComplete;
	}
	public void setWorkComplete(String _workComplete) {
		this._workComplete = _workComplete;
	}
	public String getDisplayStatus() {
		return _displayStatus;
	}
	public void setDisplayStatus(String _displayStatus) {
		this._displayStatus = _displayStatus;
	}
	public String getActivityDetailsPic() {
		return _activityDetailsPic;
	}
	public void setActivityDetailsPic(String _activityDetailsPic) {
		this._activityDetailsPic = _activityDetailsPic;
	}
	public String getActivityPicCount() {
		return _activityPicCount;
	}
	public void setActivityPicCount(String _activityPicCount) {
		this._activityPicCount = _activityPicCount;
	}
	public String getEffort() {
		return _effort;
	}
	public void setEffort(String _effort) {
		this._effort = _effort;
	}
	public String getDurationStr() {
		return _durationStr;
	}
	public void setDurationStr(String _durationStr) {
		this._durationStr = _durationStr;
	}
}
