/*
 * Maps one activity entry of a project's activity list onto fields through Simple XML, which reads
 * and writes the annotated fields directly, so element names come from the annotations and not
 * from field or accessor names. Every element is optional: missing text fields stay null and
 * missing boolean fields stay false. Values are kept as delivered, with no parsing, validation or
 * cross-checking between related fields such as plan and actual dates or duration and unit, and
 * the accessors only copy references in and out. Parent and predecessor activities are referred to
 * by id and name strings, not by object links.
 */
package com.sollazo.imanage.xml.response.newproject;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * activity is the element name each entry takes when Simple reads this class inside a list that
 * names no entry element.
 */
@Root(name = "activity")
public class NewProjectActivity implements Serializable
{
    public NewProjectActivity()
    {
    }

    @Element(name = "activityId", required = false)
    private String activityId;
    /**
     * The parent is given only as an id and a name string; nothing here resolves it to another
     * NewProjectActivity, so building any tree from these entries falls to the reader.
     */
    @Element(name = "parentActivityId", required = false)
    private String parentActivityId;
    @Element(name = "parentActivityName", required = false)
    private String parentActivityName;
    @Element(name = "projectId", required = false)
    private String projectId;
    @Element(name = "activityNo", required = false)
    private String activityNo;
    @Element(name = "activityName", required = false)
    private String activityName;
    /**
     * All four dates are text; comparing them or checking that an end falls after a start must be
     * done by the caller after parsing.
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
     * workComplete is text, not a number, so a caller doing arithmetic on it must convert it and
     * handle null or non-numeric input.
     */
    @Element(name = "workComplete", required = false)
    private String workComplete;
    @Element(name = "displayStatus", required = false)
    private String displayStatus;
    /**
     * Like the parent, the predecessor is carried as a name and an id string with no link between
     * entries.
     */
    @Element(name = "preActivity", required = false)
    private String preActivity;
    @Element(name = "preActivityId", required = false)
    private String preActivityId;
    /**
     * duration is text and only has meaning together with durationUnit; neither is converted here.
     */
    @Element(name = "duration", required = false)
    private String duration;
    @Element(name = "durationUnit", required = false)
    private String durationUnit;
    /**
     * points is text as well, with no numeric conversion or range check.
     */
    @Element(name = "points", required = false)
    private String points;
    @Element(name = "iterationId", required = false)
    private String iterationId;
    @Element(name = "iterationName", required = false)
    private String iterationName;
    @Element(name = "activityManagersImage", required = false)
    private String activityManagersImage;
    @Element(name = "activityManagers", required = false)
    private String activityManagers;
    @Element(name = "productLifeCycleModel", required = false)
    private String productLifeCycleModel;
    /**
     * The permission flags come in two kinds: these boolean fields are converted by Simple and
     * stay false when absent, while the String flags from isActivNameEditAllowed on keep the raw
     * element text and stay null when absent, so callers must test those as strings.
     */
    @Element(name = "editAllowed", required = false)
    private boolean editAllowed;
    /**
     * The field name starts with is, but its accessors are isProgressEditAllowed and
     * setProgressEditAllowed; since the XML name comes from the annotation, renaming the field or
     * accessors leaves the mapping unchanged.
     */
    @Element(name = "isProgressEditAllowed", required = false)
    private boolean isProgressEditAllowed;
    @Element(name = "iterationImage", required = false)
    private String iterationImage;
    @Element(name = "iterationEditAllowed", required = false)
    private boolean iterationEditAllowed;
    @Element(name = "subActAddAllowed", required = false)
    private boolean subActAddAllowed;
    @Element(name = "storyPointShowable", required = false)
    private boolean storyPointShowable;
    @Element(name = "isPlanDateEditAllowed", required = false)
    private boolean isPlanDateEditAllowed;
    /**
     * Kept as String, so no true/false conversion happens and any check against it depends on the
     * exact text received.
     */
    @Element(name = "isActivNameEditAllowed", required = false)
    private String isActivNameEditAllowed;
    @Element(name = "isActRespPersonsEditAllowed", required = false)
    private String isActRespPersonsEditAllowed;
    @Element(name = "isActSdandFdEditAllowed", required = false)
    private String isActSdandFdEditAllowed;
    @Element(name = "isActivDelAllowed", required = false)
    private String isActivDelAllowed;
    @Element(name = "projectName", required = false)
    private String projectName;
    
    /**
     * activityDetailsPic and activityManagersImage are plain strings; this class does not load or
     * check what they refer to.
     */
    @Element(name = "activityDetailsPic", required = false)
    private String activityDetailsPic;

    @Element(name = "actTypeId", required = false)
    private String actTypeId;
    
    /**
     * Underscore-prefixed fields still map to the element names without the underscore, because
     * the annotation name is used; the accessors drop the underscore too.
     */
    @Element(name = "activityPicCount", required = false)
    private String _activityPicCount;
    @Element(name = "actType", required = false)
    private String _actType;
    @Element (name = "phase", required = false)
    private String _phase;
    @Element (name = "phaseId", required = false)
    private String _phaseId;
    /**
     * isLeafJob is text like the String permission flags, null when the element is absent.
     */
    @Element(name = "isLeafJob", required = false)
    private String _isLeafJob;

    public String getActivityId()
    {
        return activityId;
    }

    public void setActivityId(String activityId)
    {
        this.activityId = activityId;
    }

    public String getParentActivityId()
    {
        return parentActivityId;
    }

    public void setParentActivityId(String parentActivityId)
    {
        this.parentActivityId = parentActivityId;
    }

    public String getParentActivityName()
    {
        return parentActivityName;
    }

    public void setParentActivityName(String parentActivityName)
    {
        this.parentActivityName = parentActivityName;
    }

    public String getProjectId()
    {
        return projectId;
    }

    public void setProjectId(String projectId)
    {
        this.projectId = projectId;
    }

    public String getActivityNo()
    {
        return activityNo;
    }

    public void setActivityNo(String activityNo)
    {
        this.activityNo = activityNo;
    }

    public String getActivityName()
    {
        return activityName;
    }

    public void setActivityName(String activityName)
    {
        this.activityName = activityName;
    }

    public String getPlanStartDate()
    {
        return planStartDate;
    }

    public void setPlanStartDate(String planStartDate)
    {
        this.planStartDate = planStartDate;
    }

    public String getPlanEndDate()
    {
        return planEndDate;
    }

    public void setPlanEndDate(String planEndDate)
    {
        this.planEndDate = planEndDate;
    }

    public String getActualStartDate()
    {
        return actualStartDate;
    }

    public void setActualStartDate(String actualStartDate)
    {
        this.actualStartDate = actualStartDate;
    }

    public String getActualEndDate()
    {
        return actualEndDate;
    }

    public void setActualEndDate(String actualEndDate)
    {
        this.actualEndDate = actualEndDate;
    }

    public String getWorkComplete()
    {
        return workComplete;
    }

    public void setWorkComplete(String workComplete)
    {
        this.workComplete = workComplete;
    }

    public String getDisplayStatus()
    {
        return displayStatus;
    }

    public void setDisplayStatus(String displayStatus)
    {
        this.displayStatus = displayStatus;
    }

    public String getPreActivity()
    {
        return preActivity;
    }

    public void setPreActivity(String preActivity)
    {
        this.preActivity = preActivity;
    }

    public String getPreActivityId()
    {
        return preActivityId;
    }

    public void setPreActivityId(String preActivityId)
    {
        this.preActivityId = preActivityId;
    }

    public String getDuration()
    {
        return duration;
    }

    public void setDuration(String duration)
    {
        this.duration = duration;
    }

    public String getDurationUnit()
    {
        return durationUnit;
    }

    public void setDurationUnit(String durationUnit)
    {
        this.durationUnit = durationUnit;
    }

    public String getPoints()
    {
        return points;
    }

    public void setPoints(String points)
    {
        this.points = points;
    }

    public String getIterationId()
    {
        return iterationId;
    }

    public void setIterationId(String iterationId)
    {
        this.iterationId = iterationId;
    }

    public String getIterationName()
    {
        return iterationName;
    }

    public void setIterationName(String iterationName)
    {
        this.iterationName = iterationName;
    }

    public String getActivityManagersImage()
    {
        return activityManagersImage;
    }

    public void setActivityManagersImage(String activityManagersImage)
    {
        this.activityManagersImage = activityManagersImage;
    }

    public String getActivityManagers()
    {
        return activityManagers;
    }

    public void setActivityManagers(String activityManagers)
    {
        this.activityManagers = activityManagers;
    }

    public String getProductLifeCycleModel()
    {
        return productLifeCycleModel;
    }

    public void setProductLifeCycleModel(String productLifeCycleModel)
    {
        this.productLifeCycleModel = productLifeCycleModel;
    }

    /**
     * Uses is for this boolean, where the record classes use getEditAllowed; the accessor style
     * does not affect the XML.
     */
    public boolean isEditAllowed()
    {
        return editAllowed;
    }

    public void setEditAllowed(boolean editAllowed)
    {
        this.editAllowed = editAllowed;
    }

    /**
     * Reads the isProgressEditAllowed field, whose value is false when the element was missing.
     */
    public boolean isProgressEditAllowed()
    {
        return isProgressEditAllowed;
    }

    public void setProgressEditAllowed(boolean isProgressEditAllowed)
    {
        this.isProgressEditAllowed = isProgressEditAllowed;
    }

    public String getIterationImage()
    {
        return iterationImage;
    }

    public void setIterationImage(String iterationImage)
    {
        this.iterationImage = iterationImage;
    }

    public boolean isIterationEditAllowed()
    {
        return iterationEditAllowed;
    }

    public void setIterationEditAllowed(boolean iterationEditAllowed)
    {
        this.iterationEditAllowed = iterationEditAllowed;
    }

    public boolean isSubActAddAllowed()
    {
        return subActAddAllowed;
    }

    public void setSubActAddAllowed(boolean subActAddAllowed)
    {
        this.subActAddAllowed = subActAddAllowed;
    }

    public boolean isStoryPointShowable()
    {
        return storyPointShowable;
    }

    public void setStoryPointShowable(boolean storyPointShowable)
    {
        this.storyPointShowable = storyPointShowable;
    }

    public boolean isPlanDateEditAllowed()
    {
        return isPlanDateEditAllowed;
    }

    public void setPlanDateEditAllowed(boolean isPlanDateEditAllowed)
    {
        this.isPlanDateEditAllowed = isPlanDateEditAllowed;
    }

    public String getIsActivNameEditAllowed()
    {
        return isActivNameEditAllowed;
    }

    public void setIsActivNameEditAllowed(String isActivNameEditAllowed)
    {
        this.isActivNameEditAllowed = isActivNameEditAllowed;
    }

    public String getIsActRespPersonsEditAllowed()
    {
        return isActRespPersonsEditAllowed;
    }

    public void setIsActRespPersonsEditAllowed(String isActRespPersonsEditAllowed)
    {
        this.isActRespPersonsEditAllowed = isActRespPersonsEditAllowed;
    }

    public String getIsActSdandFdEditAllowed()
    {
        return isActSdandFdEditAllowed;
    }

    public void setIsActSdandFdEditAllowed(String isActSdandFdEditAllowed)
    {
        this.isActSdandFdEditAllowed = isActSdandFdEditAllowed;
    }

    public String getIsActivDelAllowed()
    {
        return isActivDelAllowed;
    }

    public void setIsActivDelAllowed(String isActivDelAllowed)
    {
        this.isActivDelAllowed = isActivDelAllowed;
    }

    public String getProjectName()
    {
        return projectName;
    }

    public void setProjectName(String projectName)
    {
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
	 * Returns the count as raw text; converting it to a number, and handling null or non-numeric
	 * text, is left to the caller.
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

	/**
	 * Phase is held as a name and an id string, like the parent and predecessor, with no check
	 * that the two agree.
	 */
	public String getPhase() {
		return _phase;
	}
	public void setPhase(String phase) {
		_phase = phase;
	}
	
	public String getPhaseId() {
		return _phaseId;
	}
	public void setPhaseId(String phaseId) {
		_phaseId = phaseId;
	}
	
	/**
	 * Returns the raw text, or null when the element was absent; it is not a boolean, so a caller
	 * testing it must match the sender's spelling exactly.
	 */
	public String getIsLeafJob() {
		return _isLeafJob;
	}
	
	public void setIsLeafJob(String isLeafJob) {
		_isLeafJob = isLeafJob;
	}
}
