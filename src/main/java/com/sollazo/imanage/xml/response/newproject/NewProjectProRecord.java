/*
 * Holds a single project parsed from an element named project, with the same fields as
 * NewProjectProItem. The difference is that three permission flags are bound as primitive boolean,
 * so Simple converts their text while parsing, while isLeafJob and the rest stay as raw strings.
 * Because the elements are optional and the fields are primitive, a missing flag keeps the default
 * false, and callers cannot tell an absent flag from an explicit false. The boolean accessors use
 * is and set names that differ from the element names, and that has no effect on parsing because
 * the annotations sit on the fields.
 */
package com.sollazo.imanage.xml.response.newproject;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The root name here is project, not record or item, so this class only binds where an element
 * with that name appears.
 */
@Root(name = "project")
public class NewProjectProRecord extends BusinessBaseModel {
    @Element(name = "actualEndDate", required = false)
    private String 		_actualEndDate;
    @Element(name = "actualStartDate", required = false)
    private String 		_actualStartDate;
    @Element(name = "approvalStatus", required = false)
    private String 		_approvalStatus;
    @Element(name = "displayStatus", required = false)
    private String 		_displayStatus;
    /**
     * A primitive boolean defaults to false, so a reply without editAllowed reads as edit not
     * allowed.
     */
    @Element(name = "editAllowed", required = false)
    private boolean 	_editAllowed;
    /**
     * Unlike the neighbouring flags, isLeafJob stays a String, so it can be null and needs a text
     * comparison.
     */
    @Element(name = "isLeafJob", required = false)
    private String 		_isLeafJob;
    @Element(name = "isPlanDateEditAllowed", required = false)
    private boolean 	_isPlanDateEditAllowed;
    @Element(name = "isProgressEditAllowed", required = false)
    private boolean 	_isProgressEditAllowed;
    @Element(name = "jobId", required = false)
    private String 		_jobId;
    @Element(name = "planEndDate", required = false)
    private String 		_planEndDate;
    @Element(name = "planStartDate", required = false)
    private String 		_planStartDate;
    @Element(name = "productLifeCycleModel", required = false)
    private String 	_productLifeCycleModel;
    @Element(name = "projectCode", required = false)
    private String 		_projectCode;
    @Element(name = "projectImage", required = false)
    private String 		_projectImage;
    @Element(name = "projectManager", required = false)
    private String 	_projectManager;
    @Element(name = "projectManagerImage", required = false)
    private String 	_projectManagerImage;
    @Element(name = "projectName", required = false)
    private String 		_projectName;

    /**
     * Always returns null, the same as NewProjectProInfoRecord, so the base model's name gives no
     * value for this project.
     */
    @Override
    public String getName() {
        return null;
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

    public String getJobId() {
        return _jobId;
    }

    public void setJobId(String jobId) {
        _jobId = jobId;
    }

    public String getProjectCode() {
        return _projectCode;
    }

    public void setProjectCode(String projectCode) {
        _projectCode = projectCode;
    }

    public String getProjectName() {
        return _projectName;
    }

    public void setProjectName(String projectName) {
        _projectName = projectName;
    }

    public String getPlanStartDate() {
        return _planStartDate;
    }

    public void setPlanStartDate(String planStartDate) {
        _planStartDate = planStartDate;
    }

    public String getPlanEndDate() {
        return _planEndDate;
    }

    public void setPlanEndDate(String planEndDate) {
        _planEndDate = planEndDate;
    }

    public String getProjectManager() {
        return _projectManager;
    }

    public void setProjectManager(String projectManager) {
        _projectManager = projectManager;
    }

    public String getDisplayStatus() {
        return _displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        _displayStatus = displayStatus;
    }

    public String getApprovalStatus() {
        return _approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        _approvalStatus = approvalStatus;
    }

    public String getProjectImage() {
        return _projectImage;
    }

    public void setProjectImage(String projectImage) {
        _projectImage = projectImage;
    }

    public String getProjectManagerImage() {
        return _projectManagerImage;
    }

    public void setProjectManagerImage(String projectManagerImage) {
        _projectManagerImage = projectManagerImage;
    }

    public String getProductLifeCycleModel() {
        return _productLifeCycleModel;
    }

    public void setProductLifeCycleModel(String productLifeCycleModel) {
        _productLifeCycleModel = productLifeCycleModel;
    }

    public boolean isEditAllowed() {
        return _editAllowed;
    }

    public void setEditAllowed(boolean editAllowed) {
        _editAllowed = editAllowed;
    }

    /**
     * Returns _isProgressEditAllowed; the accessor drops the is prefix of the element name, which
     * matters only to callers, because Simple maps the field.
     */
    public boolean isProgressEditAllowed() {
        return _isProgressEditAllowed;
    }

    /**
     * Setter name follows the boolean bean pattern, not the XML name isProgressEditAllowed;
     * parsing never calls it.
     */
    public void setProgressEditAllowed(boolean progressEditAllowed) {
        _isProgressEditAllowed = progressEditAllowed;
    }

    public boolean isPlanDateEditAllowed() {
        return _isPlanDateEditAllowed;
    }

    /**
     * Sets _isPlanDateEditAllowed; as with the other flags, false is also what a missing element
     * leaves behind.
     */
    public void setPlanDateEditAllowed(boolean planDateEditAllowed) {
        _isPlanDateEditAllowed = planDateEditAllowed;
    }

    public String getIsLeafJob() {
        return _isLeafJob;
    }

    public void setIsLeafJob(String isLeafJob) {
        _isLeafJob = isLeafJob;
    }
}
