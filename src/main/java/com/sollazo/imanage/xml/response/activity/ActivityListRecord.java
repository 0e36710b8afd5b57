/*
 * Holds one summary row of an activity list, bound by Simple XML from a record element inside the
 * records list of ActivityListResponse. Every element is optional and kept as text, so a missing
 * value is null. Unlike ActivityInfoRecord, it implements Serializable directly instead of
 * extending BusinessBaseModel.
 */
package com.sollazo.imanage.xml.response.activity;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * This root name also gives the element name of each list entry, so changing it would stop the
 * list from matching the record elements inside records.
 */
@Root(name = "record")
public class ActivityListRecord implements Serializable {

    @Element(name = "activityId", required = false)
    private String _activityId;

    @Element(name = "activityName", required = false)
    private String _activityName;

    @Element(name = "responsiblePerson", required = false)
    private String _responsiblePerson;

    @Element(name = "rootName", required = false)
    private String _rootName;

    @Element(name = "planEndDate", required = false)
    private String _planEndDate;

    @Element(name = "displayStatus", required = false)
    private String _displayStatus;

    @Element(name = "picLink", required = false)
    private String _picLink;

    /**
     * effort and durationStr are separate text values; nothing here converts one into the other.
     */
    @Element(name = "effort", required = false)
    private String _effort;

    @Element(name = "durationStr", required = false)
    private String _durationStr;

    /**
     * Unparsed text, null when the element is absent.
     */
    @Element(name = "workComplete", required = false)
    private String _workComplete;
	
	/**
     * 获取 值
     *
     * @return _activityId的值
     */
    public String getActivityId() {
        return _activityId;
    }

    /**
     * 设置 值
     *
     * @param activityId 要设置的值
     */
    public void setActivityId(String activityId) {
        this._activityId = activityId;
    }
    
	/**
     * 获取 值
     *
     * @return _activityName的值
     */
    public String getActivityName() {
        return _activityName;
    }

    /**
     * 设置 值
     *
     * @param activityName 要设置的值
     */
    public void setActivityName(String activityName) {
        this._activityName = activityName;
    }

    public String getResponsiblePerson() {
        return this._responsiblePerson;
    }

    public void setResponsiblePerson(
        String value) {
        this._responsiblePerson = value;
    }

    public String getRootName() {
        return this._rootName;
    }

    public void setRootName(
        String value) {
        this._rootName = value;
    }

    public String getPlanEndDate() {
        return this._planEndDate;
    }

    public void setPlanEndDate(
        String value) {
        this._planEndDate = value;
    }

    public String getDisplayStatus() {
        return this._displayStatus;
    }

    public void setDisplayStatus(
        String value) {
        this._displayStatus = value;
    }

    public String getPicLink() {
        return this._picLink;
    }

    public void setPicLink(
        String value) {
        this._picLink = value;
    }

    public String getEffort() {
        return this._effort;
    }

    public void setEffort(
        String value) {
        this._effort = value;
    }

    public String getDurationStr() {
        return this._durationStr;
    }

    public void setDurationStr(
        String value) {
        this._durationStr = value;
    }

    public String getWorkComplete() {
        return this._workComplete;
    }

    public void setWorkComplete(
        String value) {
        this._workComplete = value;
    }
}
