/*
 * Holds one rootActivity element from a server XML response as a plain bean that the Simple XML
 * framework fills from the field annotations, and that Serializable lets be passed or stored
 * whole. Every element is optional, so a missing tag leaves its String field null and its boolean
 * field false. Callers must check text values for null before using them. The getters and setters
 * only read and write the fields and do no parsing, so dates, durations, points and progress stay
 * as the exact text the server sent. Permission flags come in two shapes: some are booleans
 * converted by the framework, others stay as raw text.
 */
package com.sollazo.imanage.xml.response.newproject;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "rootActivity")
public class NewProjectRootActivity implements Serializable {

    /**
     * Identifier of this activity, kept as text and never parsed or checked here; an absent tag
     * leaves it null.
     */
    @Element(name = "activityId", required = false)
    private String activityId;

    /**
     * Parent identifier, stored beside parentActivityName (declared lower down with its
     * accessors); nothing here checks that the two agree.
     */
    @Element(name = "parentActivityId", required = false)
    private String parentActivityId;

    /**
     * These accessors sit above the field they use. Java allows members in any order, and Simple
     * reads the annotated field itself, so the placement has no effect on parsing.
     */
    public String getParentActivityName() {
        return parentActivityName;
    }

    public void setParentActivityName(String parentActivityName) {
        this.parentActivityName = parentActivityName;
    }

    @Element(name = "parentActivityName", required = false)
    private String parentActivityName;

    @Element(name = "projectId", required = false)
    private String projectId;

    @Element(name = "activityNo", required = false)
    private String activityNo;

    @Element(name = "activityName", required = false)
    private String activityName;

    /**
     * Plan and actual start and end dates are the raw server text. Nothing here checks their
     * format or that a start comes before its end, so any comparison must parse them first.
     */
    @Element(name = "planStartDate", required = false)
    private String planStartDate;

    @Element(name = "planEndDate", required = false)
    private String planEndDate;

    @Element(name = "actualStartDate", required = false)
    private String actualStartDate;

    @Element(name = "actualEndDate", required = false)
    private String actualEndDate;

    /**
     * workComplete and displayStatus are also plain text; a numeric value still has to be parsed
     * by whoever reads it.
     */
    @Element(name = "workComplete", required = false)
    private String workComplete;

    @Element(name = "displayStatus", required = false)
    private String displayStatus;

    /**
     * Predecessor activity held both as display text and as an id, stored independently with no
     * link between them.
     */
    @Element(name = "preActivity", required = false)
    private String preActivity;

    @Element(name = "preActivityId", required = false)
    private String preActivityId;

    /**
     * duration is only meaningful together with durationUnit; both are text and neither is
     * converted or combined here.
     */
    @Element(name = "duration", required = false)
    private String duration;

    @Element(name = "durationUnit", required = false)
    private String durationUnit;

    @Element(name = "points", required = false)
    private String points;

    @Element(name = "iterationId", required = false)
    private String iterationId;

    @Element(name = "iterationName", required = false)
    private String iterationName;

    @Element(name = "iterationImage", required = false)
    private String iterationImage;

    @Element(name = "activityManagersImage", required = false)
    private String activityManagersImage;

    @Element(name = "activityManagers", required = false)
    private String activityManagers;

    @Element(name = "productLifeCycleModel", required = false)
    private String productLifeCycleModel;

    /**
     * Boolean flags like this one are converted from the tag text by Simple. When the tag is
     * missing, the field keeps Java's default of false, so an absent permission reads as not
     * allowed.
     */
    @Element(name = "editAllowed", required = false)
    private boolean editAllowed;

    @Element(name = "projectName", required = false)
    private String projectName;

    @Element(name = "actTypeId", required = false)
    private String actTypeId;

    @Element(name = "activityDetailsPic", required = false)
    private String activityDetailsPic;

    /**
     * The underscore-prefixed fields drop the underscore in their accessors, so
     * getActivityPicCount returns this field; the count is text, not a number.
     */
    @Element(name = "activityPicCount", required = false)
    private String _activityPicCount;

    /**
     * Field and getter share the name isProgressEditAllowed, while the setter is
     * setProgressEditAllowed; only the XML tag and the field keep the is prefix.
     */
    @Element(name = "isProgressEditAllowed", required = false)
    private boolean isProgressEditAllowed;

    @Element(name = "actType", required = false)
    private String _actType;

    public String getIterationImage() {
        return iterationImage;
    }

    public void setIterationImage(String iterationImage) {
        this.iterationImage = iterationImage;
    }

    /**
     * Accessor pair for iterationEditAllowed, whose field and annotation are declared just below
     * it; a missing tag gives false.
     */
    public boolean isIterationEditAllowed() {
        return iterationEditAllowed;
    }

    public void setIterationEditAllowed(boolean iterationEditAllowed) {
        this.iterationEditAllowed = iterationEditAllowed;
    }

    @Element(name = "iterationEditAllowed", required = false)
    private boolean iterationEditAllowed;

    public boolean isSubActAddAllowed() {
        return subActAddAllowed;
    }

    public void setSubActAddAllowed(boolean subActAddAllowed) {
        this.subActAddAllowed = subActAddAllowed;
    }

    @Element(name = "subActAddAllowed", required = false)
    private boolean subActAddAllowed;

    public boolean isStoryPointShowable() {
        return storyPointShowable;
    }

    public void setStoryPointShowable(boolean storyPointShowable) {
        this.storyPointShowable = storyPointShowable;
    }

    @Element(name = "storyPointShowable", required = false)
    private boolean storyPointShowable;

    /**
     * isPlanDateEditAllowed() returns the field of the same name, and the setter drops the is
     * prefix, giving the usual bean pair for a boolean property.
     */
    public boolean isPlanDateEditAllowed() {
        return isPlanDateEditAllowed;
    }

    public void setPlanDateEditAllowed(boolean isPlanDateEditAllowed) {
        this.isPlanDateEditAllowed = isPlanDateEditAllowed;
    }

    @Element(name = "isPlanDateEditAllowed", required = false)
    private boolean isPlanDateEditAllowed;

    /**
     * Unlike the boolean flags above, these four permission tags are stored as text. A missing tag
     * gives null rather than false, so callers must interpret the string themselves and handle
     * null.
     */
    @Element(name = "isActivNameEditAllowed", required = false)
    private String isActivNameEditAllowed;

    @Element(name = "isActRespPersonsEditAllowed", required = false)
    private String isActRespPersonsEditAllowed;

    @Element(name = "isActSdandFdEditAllowed", required = false)
    private String isActSdandFdEditAllowed;

    @Element(name = "isActivDelAllowed", required = false)
    private String isActivDelAllowed;

    /**
     * _phase, _phaseId and _isLeafJob follow the underscore naming, and their accessors at the end
     * of the class strip it. _isLeafJob is text, not a boolean, so null means the tag was absent.
     */
    @Element(name = "phase", required = false)
    private String _phase;

    @Element(name = "phaseId", required = false)
    private String _phaseId;

    @Element(name = "isLeafJob", required = false)
    private String _isLeafJob;

    /**
     * The plain accessors from here on neither copy, trim nor validate, so a caller reads back
     * exactly the text that was parsed or last set.
     */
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

    public String getDisplayStatus() {
        return displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public String getPreActivity() {
        return preActivity;
    }

    public void setPreActivity(String preActivity) {
        this.preActivity = preActivity;
    }

    public String getPreActivityId() {
        return preActivityId;
    }

    public void setPreActivityId(String preActivityId) {
        this.preActivityId = preActivityId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDurationUnit() {
        return durationUnit;
    }

    public void setDurationUnit(String durationUnit) {
        this.durationUnit = durationUnit;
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

    public String getIterationName() {
        return iterationName;
    }

    public void setIterationName(String iterationName) {
        this.iterationName = iterationName;
    }

    public String getActivityManagersImage() {
        return activityManagersImage;
    }

    public void setActivityManagersImage(String activityManagersImage) {
        this.activityManagersImage = activityManagersImage;
    }

    public String getActivityManagers() {
        return activityManagers;
    }

    public void setActivityManagers(String activityManagers) {
        this.activityManagers = activityManagers;
    }

    public String getProductLifeCycleModel() {
        return productLifeCycleModel;
    }

    public void setProductLifeCycleModel(String productLifeCycleModel) {
        this.productLifeCycleModel = productLifeCycleModel;
    }

    public boolean isEditAllowed() {
        return editAllowed;
    }

    public void setEditAllowed(boolean editAllowed) {
        this.editAllowed = editAllowed;
    }

    public boolean isProgressEditAllowed() {
        return isProgressEditAllowed;
    }

    public void setProgressEditAllowed(boolean isProgressEditAllowed) {
        this.isProgressEditAllowed = isProgressEditAllowed;
    }

    /**
     * Getter names keep the is prefix for these text flags, as in getIsActivNameEditAllowed,
     * because the property type is String, which does not fit the boolean is-getter style.
     */
    public String getIsActivNameEditAllowed() {
        return isActivNameEditAllowed;
    }

    public void setIsActivNameEditAllowed(String isActivNameEditAllowed) {
        this.isActivNameEditAllowed = isActivNameEditAllowed;
    }

    public String getIsActRespPersonsEditAllowed() {
        return isActRespPersonsEditAllowed;
    }

    public void setIsActRespPersonsEditAllowed(String isActRespPersonsEditAllowed) {
        this.isActRespPersonsEditAllowed = isActRespPersonsEditAllowed;
    }

    public String getIsActSdandFdEditAllowed() {
        return isActSdandFdEditAllowed;
    }

    public void setIsActSdandFdEditAllowed(String isActSdandFdEditAllowed) {
        this.isActSdandFdEditAllowed = isActSdandFdEditAllowed;
    }

    public String getIsActivDelAllowed() {
        return isActivDelAllowed;
    }

    public void setIsActivDelAllowed(String isActivDelAllowed) {
        this.isActivDelAllowed = isActivDelAllowed;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getActTypeId() {
        return actTypeId;
    }

    public void setActTypeId(String actTypeId) {
        this.actTypeId = actTypeId;
    }

    public String getActivityDetailsPic() {
        return activityDetailsPic;
    }

    public void setActivityDetailsPic(String activityDetailsPic) {
        this.activityDetailsPic = activityDetailsPic;
    }

    /**
     * The setters for underscore fields assign without this. because the parameter name differs
     * from the field, so nothing is shadowed.
     */
    public String getActivityPicCount() {
        return _activityPicCount;
    }

    public void setActivityPicCount(String activityPicCount) {
        _activityPicCount = activityPicCount;
    }

    public String getActType() {
        return _actType;
    }

    public void setActType(String actType) {
        _actType = actType;
    }

    public String getPhase() {
        return _phase;
    }

    public void setPhase(String phase) {
        this._phase = phase;
    }

    public String getPhaseId() {
        return _phaseId;
    }

    public void setPhaseId(String phaseId) {
        this._phaseId = phaseId;
    }

    public String getIsLeafJob() {
        return _isLeafJob;
    }

    public void setIsLeafJob(String isLeafJob) {
        this._isLeafJob = isLeafJob;
    }
}
