/*
 * Maps one activity "record" element of an XML response onto a flat bean with the Simple XML
 * framework. Each child element binds by its annotated name to a private field, and the framework
 * fills those fields directly, so the getters and setters serve application code rather than
 * parsing. Every element is optional: a missing one leaves its field at the Java default, which is
 * null for the text fields and false for the four boolean ones. Dates, durations, counts and most
 * permission flags stay as raw text, so callers parse them. The name inherited from
 * BusinessBaseModel is answered with the activity name.
 */
package com.sollazo.imanage.xml.response.activity;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Binds to an element named record; ActivityInfoResponse holds one instance of it under its own
 * record child.
 */
@Root(name = "record")
public class ActivityInfoRecord extends BusinessBaseModel 
{
    /**
     * Binding goes by the name attribute, not the Java field name, so a field can be renamed
     * freely, but changing the name string stops that element from being read.
     */
    @Element(name = "activityId", required = false)
    private String _activityId;

    /**
     * Parent id and parent name arrive as separate elements and are not checked against each
     * other, so either may be null while the other is set.
     */
    @Element(name = "parentActivityId", required = false)
    private String _parentActivityId;

    @Element(name = "parentActivityName", required = false)
    private String _parentActivityName;

    @Element(name = "projectName", required = false)
    private String _projectName;

    /**
     * actTypeId and actType are independent elements; nothing here keeps the id and its text in
     * step.
     */
    @Element(name = "actTypeId", required = false)
    private String _actTypeId;

    @Element(name = "projectId", required = false)
    private String _projectId;

    @Element(name = "activityNo", required = false)
    private String _activityNo;

    @Element(name = "activityName", required = false)
    private String _activityName;

    /**
     * All four dates keep the server's text unparsed, so ordering or comparing them needs parsing
     * by the caller; a missing date is null, not an empty string.
     */
    @Element(name = "planStartDate", required = false)
    private String _planStartDate;

    @Element(name = "planEndDate", required = false)
    private String _planEndDate;

    @Element(name = "actualStartDate", required = false)
    private String _actualStartDate;

    @Element(name = "actualEndDate", required = false)
    private String _actualEndDate;

    /**
     * Kept as text, so any numeric use must parse it and handle null.
     */
    @Element(name = "workComplete", required = false)
    private String _workComplete;

    @Element(name = "displayStatus", required = false)
    private String _displayStatus;

    @Element(name = "preActivity", required = false)
    private String _preActivity;

    /**
     * preActivity and preActivityId are an independent pair of strings; no check ties one to the
     * other.
     */
    @Element(name = "preActivityId", required = false)
    private String _preActivityId;

    /**
     * duration is unparsed text and only means something together with durationUnit, which is also
     * kept as text.
     */
    @Element(name = "duration", required = false)
    private String _duration;

    @Element(name = "durationUnit", required = false)
    private String _durationUnit;

    @Element(name = "points", required = false)
    private String _points;

    @Element(name = "iterationId", required = false)
    private String _iterationId;

    @Element(name = "iterationName", required = false)
    private String _iterationName;

    @Element(name = "activityManagersImage", required = false)
    private String _activityManagersImage;

    @Element(name = "activityManagers", required = false)
    private String _activityManagers;

    @Element(name = "productLifeCycleModel", required = false)
    private String _productLifeCycleModel;

    /**
     * Unlike the boolean flags below, this permission stays as raw text and is returned unchanged,
     * so callers decide how to read it.
     */
    @Element(name = "editAllowed", required = false)
    private String _editAllowed;

    /**
     * Simple converts the element text to a primitive boolean; when the element is missing the
     * field keeps its default of false, so an absent flag reads the same as a false one.
     */
    @Element(name = "isProgressEditAllowed", required = false)
    private boolean _isProgressEditAllowed;

    /**
     * Same default rule: with no iterationEditAllowed element, isIterationEditAllowed returns
     * false.
     */
    @Element(name = "iterationEditAllowed", required = false)
    private boolean _iterationEditAllowed;

    @Element(name = "subActAddAllowed", required = false)
    private boolean _subActAddAllowed;

    @Element(name = "storyPointShowable", required = false)
    private String _storyPointShowable;

    @Element(name = "iterationImage", required = false)
    private String _iterationImage;

    @Element(name = "isPlanDateEditAllowed", required = false)
    private boolean _isPlanDateEditAllowed;

    /**
     * These four flags are Strings rather than booleans, so they hold whatever text the server
     * sent and are null when absent, unlike the boolean flags, which fall back to false.
     */
    @Element(name = "isActivNameEditAllowed", required = false)
    private String _isActivNameEditAllowed;

    @Element(name = "isActRespPersonsEditAllowed", required = false)
    private String _isActRespPersonsEditAllowed;

    @Element(name = "isActSdandFdEditAllowed", required = false)
    private String _isActSdandFdEditAllowed;

    @Element(name = "isActivDelAllowed", required = false)
    private String _isActivDelAllowed;

    @Element(name = "activityDetailsPic", required = false)
    private String _activityDetailsPic;

    /**
     * The count is held as text; a caller needing a number must parse it and allow for null.
     */
    @Element(name = "activityPicCount", required = false)
    private String _activityPicCount;

    @Element(name = "actType", required = false)
    private String _actType;

    @Element(name = "phase", required = false)
    private String _phase;

    @Element(name = "phaseId", required = false)
    private String _phaseId;

    /**
     * The leaf flag is text as well, stored unparsed and null when the element is absent.
     */
    @Element(name = "isLeafJob", required = false)
    private String _isLeafJob;
    /**
     * 构造函数
     */
    public ActivityInfoRecord() {
    }
    
    /**
     * Overrides the BusinessBaseModel name with the activity name, so getName and getActivityName
     * read the same field and setActivityName changes both.
     */
    @Override
    public String getName() {
    	return this._activityName;
    }
    
    public String getActivityId() {
        return this._activityId;
    }

    public void setActivityId(
        String value) {
        this._activityId = value;
    }

    public String getParentActivityId() {
        return this._parentActivityId;
    }

    public void setParentActivityId(
        String value) {
        this._parentActivityId = value;
    }

    public String getParentActivityName() {
        return this._parentActivityName;
    }

    public void setParentActivityName(
        String value) {
        this._parentActivityName = value;
    }

    public String getProjectName() {
        return this._projectName;
    }

    public void setProjectName(
        String value) {
        this._projectName = value;
    }

    public String getActTypeId() {
        return this._actTypeId;
    }

    public void setActTypeId(
        String value) {
        this._actTypeId = value;
    }

    public String getProjectId() {
        return this._projectId;
    }

    public void setProjectId(
        String value) {
        this._projectId = value;
    }

    public String getActivityNo() {
        return this._activityNo;
    }

    public void setActivityNo(
        String value) {
        this._activityNo = value;
    }

    public String getActivityName() {
        return this._activityName;
    }

    public void setActivityName(
        String value) {
        this._activityName = value;
    }

    public String getPlanStartDate() {
        return this._planStartDate;
    }

    public void setPlanStartDate(
        String value) {
        this._planStartDate = value;
    }

    public String getPlanEndDate() {
        return this._planEndDate;
    }

    public void setPlanEndDate(
        String value) {
        this._planEndDate = value;
    }

    public String getActualStartDate() {
        return this._actualStartDate;
    }

    public void setActualStartDate(
        String value) {
        this._actualStartDate = value;
    }

    public String getActualEndDate() {
        return this._actualEndDate;
    }

    public void setActualEndDate(
        String value) {
        this._actualEndDate = value;
    }

    public String getWorkComplete() {
        return this._workComplete;
    }

    public void setWorkComplete(
        String value) {
        this._workComplete = value;
    }

    public String getDisplayStatus() {
        return this._displayStatus;
    }

    public void setDisplayStatus(
        String value) {
        this._displayStatus = value;
    }

    public String getPreActivity() {
        return this._preActivity;
    }

    public void setPreActivity(
        String value) {
        this._preActivity = value;
    }

    public String getPreActivityId() {
        return this._preActivityId;
    }

    public void setPreActivityId(
        String value) {
        this._preActivityId = value;
    }

    public String getDuration() {
        return this._duration;
    }

    public void setDuration(
        String value) {
        this._duration = value;
    }

    public String getDurationUnit() {
        return this._durationUnit;
    }

    public void setDurationUnit(
        String value) {
        this._durationUnit = value;
    }

    public String getPoints() {
        return this._points;
    }

    public void setPoints(
        String value) {
        this._points = value;
    }

    public String getIterationId() {
        return this._iterationId;
    }

    public void setIterationId(
        String value) {
        this._iterationId = value;
    }

    public String getIterationName() {
        return this._iterationName;
    }

    public void setIterationName(
        String value) {
        this._iterationName = value;
    }

    public String getActivityManagersImage() {
        return this._activityManagersImage;
    }

    public void setActivityManagersImage(
        String value) {
        this._activityManagersImage = value;
    }

    public String getActivityManagers() {
        return this._activityManagers;
    }

    public void setActivityManagers(
        String value) {
        this._activityManagers = value;
    }

    public String getProductLifeCycleModel() {
        return this._productLifeCycleModel;
    }

    public void setProductLifeCycleModel(
        String value) {
        this._productLifeCycleModel = value;
    }

    public String getEditAllowed() {
        return this._editAllowed;
    }

    public void setEditAllowed(
        String value) {
        this._editAllowed = value;
    }

    /**
     * The accessor drops the field's "is" prefix in its bean name; the XML element is still
     * isProgressEditAllowed, because binding follows the field annotation, not this method.
     */
    public boolean isProgressEditAllowed() {
        return this._isProgressEditAllowed;
    }

    public void setProgressEditAllowed(
        boolean value) {
        this._isProgressEditAllowed = value;
    }

    public boolean isIterationEditAllowed() {
        return this._iterationEditAllowed;
    }

    public void setIterationEditAllowed(
        boolean value) {
        this._iterationEditAllowed = value;
    }

    public boolean isSubActAddAllowed() {
        return this._subActAddAllowed;
    }

    public void setSubActAddAllowed(
        boolean value) {
        this._subActAddAllowed = value;
    }

    public String getStoryPointShowable() {
        return this._storyPointShowable;
    }

    public void setStoryPointShowable(
        String value) {
        this._storyPointShowable = value;
    }

    public String getIterationImage() {
        return this._iterationImage;
    }

    public void setIterationImage(
        String value) {
        this._iterationImage = value;
    }

    /**
     * Returns false both when the server sent false and when the isPlanDateEditAllowed element was
     * missing.
     */
    public boolean isPlanDateEditAllowed() {
        return this._isPlanDateEditAllowed;
    }

    public void setPlanDateEditAllowed(
        boolean value) {
        this._isPlanDateEditAllowed = value;
    }

    /**
     * Returns the raw text; null means the element was absent from the response.
     */
    public String getIsActivNameEditAllowed() {
        return this._isActivNameEditAllowed;
    }

    public void setIsActivNameEditAllowed(
        String value) {
        this._isActivNameEditAllowed = value;
    }

    public String getIsActRespPersonsEditAllowed() {
        return this._isActRespPersonsEditAllowed;
    }

    public void setIsActRespPersonsEditAllowed(
        String value) {
        this._isActRespPersonsEditAllowed = value;
    }

    public String getIsActSdandFdEditAllowed() {
        return this._isActSdandFdEditAllowed;
    }

    public void setIsActSdandFdEditAllowed(
        String value) {
        this._isActSdandFdEditAllowed = value;
    }

    public String getIsActivDelAllowed() {
        return this._isActivDelAllowed;
    }

    public void setIsActivDelAllowed(
        String value) {
        this._isActivDelAllowed = value;
    }

    public String getActivityDetailsPic() {
        return this._activityDetailsPic;
    }

    public void setActivityDetailsPic(
        String value) {
        this._activityDetailsPic = value;
    }

    public String getActivityPicCount() {
        return this._activityPicCount;
    }

    public void setActivityPicCount(
        String value) {
        this._activityPicCount = value;
    }

    public String getActType() {
        return this._actType;
    }

    public void setActType(
        String value) {
        this._actType = value;
    }

    public String getPhase() {
        return this._phase;
    }

    public void setPhase(
        String value) {
        this._phase = value;
    }

    public String getPhaseId() {
        return this._phaseId;
    }

    public void setPhaseId(
        String value) {
        this._phaseId = value;
    }

    /**
     * Returns the raw leaf flag text, or null when the element was absent.
     */
    public String getIsLeafJob() {
        return this._isLeafJob;
    }

    public void setIsLeafJob(
        String value) {
        this._isLeafJob = value;
    }
}
