/*
 * Holds one project row inside a list reply, bound from an element named item by Simple XML field
 * annotations. It carries the same element names as NewProjectProRecord, but every value,
 * including the edit flags and isLeafJob, is kept as a String, so absent elements become null
 * instead of false. Simple writes the fields directly by reflection, so the setters are never
 * called during parsing. It implements Serializable so whole rows can be serialized, and every
 * field is a String, which keeps the row serializable. NewProjectProListRecord gathers these rows
 * into its items list.
 */
package com.sollazo.imanage.xml.response.newproject;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The root name item names each entry element of the list, whose wrapper element is items in
 * NewProjectProListRecord.
 */
@Root(name = "item")
public class NewProjectProItem implements Serializable {
    @Element(name = "actualEndDate", required = false)
    private String _actualEndDate;
    @Element(name = "actualStartDate", required = false)
    private String _actualStartDate;
    @Element(name = "approvalStatus", required = false)
    private String _approvalStatus;
    @Element(name = "displayStatus", required = false)
    private String _displayStatus;
    /**
     * The edit flags stay as raw text; null means the element was missing, which a caller can tell
     * apart from an explicit false value.
     */
    @Element(name = "editAllowed", required = false)
    private String _editAllowed;
    /**
     * isLeafJob is also text here, matching how NewProjectProRecord stores it, so both classes
     * need the same string comparison.
     */
    @Element(name = "isLeafJob", required = false)
    private String _isLeafJob;
    @Element(name = "isPlanDateEditAllowed", required = false)
    private String _isPlanDateEditAllowed;
    @Element(name = "isProgressEditAllowed", required = false)
    private String _isProgressEditAllowed;
    @Element(name = "jobId", required = false)
    private String _jobId;
    @Element(name = "planEndDate", required = false)
    private String _planEndDate;
    @Element(name = "planStartDate", required = false)
    private String _planStartDate;
    @Element(name = "productLifeCycleModel", required = false)
    private String _productLifeCycleModel;
    @Element(name = "projectCode", required = false)
    private String _projectCode;
    @Element(name = "projectImage", required = false)
    private String _projectImage;
    /**
     * A single manager string plus a separate image field; unlike NewProjectProInfoRecord, which
     * uses projectManagers, this element is singular.
     */
    @Element(name = "projectManager", required = false)
    private String _projectManager;
    @Element(name = "projectManagerImage", required = false)
    private String _projectManagerImage;
    @Element(name = "projectName", required = false)
    private String _projectName;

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

    public String getIsProgressEditAllowed() {
        return _isProgressEditAllowed;
    }

    public void setIsProgressEditAllowed(String isProgressEditAllowed) {
        _isProgressEditAllowed = isProgressEditAllowed;
    }

    public String getEditAllowed() {
        return _editAllowed;
    }

    public void setEditAllowed(String editAllowed) {
        _editAllowed = editAllowed;
    }

    public String getIsPlanDateEditAllowed() {
        return _isPlanDateEditAllowed;
    }

    public void setIsPlanDateEditAllowed(String isPlanDateEditAllowed) {
        _isPlanDateEditAllowed = isPlanDateEditAllowed;
    }

    public String getIsLeafJob() {
        return _isLeafJob;
    }

    public void setIsLeafJob(String isLeafJob) {
        _isLeafJob = isLeafJob;
    }
}
