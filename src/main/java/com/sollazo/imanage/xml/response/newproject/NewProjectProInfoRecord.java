/*
 * Holds one project's detail record parsed from an XML reply whose root element is named record,
 * using Simple XML annotations placed on the fields. Simple fills the fields directly by
 * reflection, so the getters and setters are only for callers; renaming a field is harmless, but
 * changing an element name breaks the mapping. Every element is optional, so any one missing from
 * the reply leaves its field null. All values, dates and flags included, are kept as raw text, so
 * callers do their own parsing and comparison. NewProjectProInfoResponse wraps one instance.
 */
package com.sollazo.imanage.xml.response.newproject;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The root name record matches the child element that NewProjectProInfoResponse declares, so the
 * same element name nests under retValue there.
 */
@Root(name = "record")
public class NewProjectProInfoRecord extends BusinessBaseModel {
    /**
     * Dates stay as unparsed strings in whatever format the server sends; required false means a
     * missing date is null rather than a parse failure.
     */
    @Element(name = "actualEndDate", required = false)
    private String 		_actualEndDate;
    @Element(name = "actualStartDate", required = false)
    private String 	_actualStartDate;
    @Element(name = "displayStatus", required = false)
    private String 	_displayStatus;
    @Element(name = "duration", required = false)
    private String 		_duration;
    /**
     * Each permission-style flag in this class is a String, unlike NewProjectProRecord, which
     * binds the same kind of element to boolean; callers here must compare the text themselves and
     * handle null when the element is absent.
     */
    @Element(name = "editAllowed", required = false)
    private String 		_editAllowed;
    @Element(name = "isPlanDateEditAllowed", required = false)
    private String 	_isPlanDateEditAllowed;
    @Element(name = "isProgressEditAllowed", required = false)
    private String 	_isProgressEditAllowed;
    @Element(name = "isProjectDelAllowed", required = false)
    private String 	_isProjectDelAllowed;
    @Element(name = "isProjectManagerEditAllowed", required = false)
    private String 	_isProjectManagerEditAllowed;
    /**
     * The element name must match the reply exactly as written, including its unusual spelling, or
     * Simple will silently leave the field null because the element is optional.
     */
    @Element(name = "isProjectSdandFdEditAllowed", required = false)
    private String 	_isProjectSdandFdEditAllowed;
    @Element(name = "isProjectTypeEditAllowed", required = false)
    private String 	_isProjectTypeEditAllowed;
    @Element(name = "jobId", required = false)
    private String 		_jobId;
    @Element(name = "jobName", required = false)
    private String 		_jobName;
    @Element(name = "planEndDate", required = false)
    private String 		_planEndDate;
    @Element(name = "planStartDate", required = false)
    private String 	_planStartDate;
    @Element(name = "productLifeCycleModel", required = false)
    private String 	_productLifeCycleModel;
    @Element(name = "projectCharterId", required = false)
    private String 	_projectCharterId;
    @Element(name = "projectImage", required = false)
    private String 		_projectImage;
    /**
     * Project managers arrive as one string, not a list; any splitting of several names is up to
     * the caller.
     */
    @Element(name = "projectManagers", required = false)
    private String 	_projectManagers;
    @Element(name = "projectNO", required = false)
    private String 		_projectNO;
    @Element(name = "projectSource", required = false)
    private String 	_projectSource;
    @Element(name = "projectSourceId", required = false)
    private String 	_projectSourceId;
    @Element(name = "projectType", required = false)
    private String 	_projectType;
    @Element(name = "projectTypeId", required = false)
    private String 	_projectTypeId;
    @Element(name = "responsibleGroups", required = false)
    private String 	_responsibleGroups;
    /**
     * Work completion stays as text, so a caller treating it as a number must parse it and handle
     * null or malformed values.
     */
    @Element(name = "workComplete", required = false)
    private String 		_workComplete;

    /**
     * Overrides the base model's name accessor and always returns null, so nothing reading a name
     * through BusinessBaseModel gets a value from this record.
     */
    @Override
    public String getName() {
        return null;
    }

    /**
     * Reads the same field as getPlanFinishDate; the two accessors are aliases over one stored
     * plan end date.
     */
    public String getPlanEndDate() {
        return _planEndDate;
    }

    public void setPlanEndDate(String planEndDate) {
        _planEndDate = planEndDate;
    }

    public String getProjectImage() {
        return _projectImage;
    }

    public void setProjectImage(String projectImage) {
        _projectImage = projectImage;
    }

    public String getEditAllowed() {
        return _editAllowed;
    }

    public void setEditAllowed(String editAllowed) {
        _editAllowed = editAllowed;
    }

    public String getJobId() {
        return _jobId;
    }

    public void setJobId(String jobId) {
        _jobId = jobId;
    }

    public String getJobName() {
        return _jobName;
    }

    public void setJobName(String jobName) {
        _jobName = jobName;
    }

    public String getProjectNO() {
        return _projectNO;
    }

    public void setProjectNO(String projectNO) {
        _projectNO = projectNO;
    }

    public String getDisplayStatus() {
        return _displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        _displayStatus = displayStatus;
    }

    public String getProjectManagers() {
        return _projectManagers;
    }

    public void setProjectManagers(String projectManagers) {
        _projectManagers = projectManagers;
    }

    public String getResponsibleGroups() {
        return _responsibleGroups;
    }

    public void setResponsibleGroups(String responsibleGroups) {
        _responsibleGroups = responsibleGroups;
    }

    public String getProjectTypeId() {
        return _projectTypeId;
    }

    public void setProjectTypeId(String projectTypeId) {
        _projectTypeId = projectTypeId;
    }

    public String getProjectType() {
        return _projectType;
    }

    public void setProjectType(String projectType) {
        _projectType = projectType;
    }

    public String getProjectSourceId() {
        return _projectSourceId;
    }

    public void setProjectSourceId(String projectSourceId) {
        _projectSourceId = projectSourceId;
    }

    public String getProjectSource() {
        return _projectSource;
    }

    public void setProjectSource(String projectSource) {
        _projectSource = projectSource;
    }

    public String getPlanStartDate() {
        return _planStartDate;
    }

    public void setPlanStartDate(String planStartDate) {
        _planStartDate = planStartDate;
    }

    /**
     * Alias of getPlanEndDate: both return _planEndDate, so a value set through either setter is
     * visible through both getters.
     */
    public String getPlanFinishDate() {
        return _planEndDate;
    }

    /**
     * Writes _planEndDate, the same field as setPlanEndDate; whichever setter runs last determines
     * the value.
     */
    public void setPlanFinishDate(String planFinishDate) {
        _planEndDate = planFinishDate;
    }

    public String getDuration() {
        return _duration;
    }

    public void setDuration(String duration) {
        _duration = duration;
    }

    public String getActualStartDate() {
        return _actualStartDate;
    }

    public void setActualStartDate(String actualStartDate) {
        _actualStartDate = actualStartDate;
    }

    public String getActualEndDate() {
        return _actualEndDate;
    }

    public void setActualEndDate(String actualEndDate) {
        _actualEndDate = actualEndDate;
    }

    public String getIsProgressEditAllowed() {
        return _isProgressEditAllowed;
    }

    public void setIsProgressEditAllowed(String isProgressEditAllowed) {
        _isProgressEditAllowed = isProgressEditAllowed;
    }

    public String getWorkComplete() {
        return _workComplete;
    }

    public void setWorkComplete(String workComplete) {
        _workComplete = workComplete;
    }

    public String getProductLifeCycleModel() {
        return _productLifeCycleModel;
    }

    public void setProductLifeCycleModel(String productLifeCycleModel) {
        _productLifeCycleModel = productLifeCycleModel;
    }

    public String getIsPlanDateEditAllowed() {
        return _isPlanDateEditAllowed;
    }

    public void setIsPlanDateEditAllowed(String isPlanDateEditAllowed) {
        _isPlanDateEditAllowed = isPlanDateEditAllowed;
    }

    public String getIsProjectTypeEditAllowed() {
        return _isProjectTypeEditAllowed;
    }

    public void setIsProjectTypeEditAllowed(String isProjectTypeEditAllowed) {
        _isProjectTypeEditAllowed = isProjectTypeEditAllowed;
    }

    public String getIsProjectManagerEditAllowed() {
        return _isProjectManagerEditAllowed;
    }

    public void setIsProjectManagerEditAllowed(String isProjectManagerEditAllowed) {
        _isProjectManagerEditAllowed = isProjectManagerEditAllowed;
    }

    public String getIsProjectSdandFdEditAllowed() {
        return _isProjectSdandFdEditAllowed;
    }

    public void setIsProjectSdandFdEditAllowed(String isProjectSdandFdEditAllowed) {
        _isProjectSdandFdEditAllowed = isProjectSdandFdEditAllowed;
    }

    public String getIsProjectDelAllowed() {
        return _isProjectDelAllowed;
    }

    public void setIsProjectDelAllowed(String isProjectDelAllowed) {
        _isProjectDelAllowed = isProjectDelAllowed;
    }

    public String getProjectCharterId() {
        return _projectCharterId;
    }

    public void setProjectCharterId(String projectCharterId) {
        _projectCharterId = projectCharterId;
    }
}
