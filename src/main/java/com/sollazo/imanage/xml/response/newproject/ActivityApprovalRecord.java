/*
 * Maps one <record> element of an activity approval reply onto plain fields through Simple XML
 * annotations, and is carried inside ActivityApprovalResponse. Simple reads and writes the
 * annotated fields directly, so the XML element names come from the annotations alone and the
 * getters and setters serve only code that uses the object after parsing. Every element is
 * optional: a missing one leaves a String or the phase list null and editAllowed false.
 */
package com.sollazo.imanage.xml.response.newproject;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="record")
public class ActivityApprovalRecord  extends BusinessBaseModel{
	

	/**
	 * Ids, names, status and user values below are kept as the raw element text; nothing in this
	 * class parses, trims or checks them.
	 */
	@Element(name = "activityId", required = false)
	private String activityId;
	@Element(name = "projectName", required = false)
	private String projectName;
	@Element(name = "activityNo", required = false)
	private String activityNo;
	@Element(name = "activityName", required = false)
	private String activityName;
	@Element(name = "activityManagers", required = false)
	private String activityManagers;
	@Element(name = "displayStatus", required = false)
	private String displayStatus;
	@Element(name = "planningMethod", required = false)
	private String planningMethod;
	/**
	 * Plan dates and submitTime are plain strings, so any ordering or comparison done on them
	 * directly is by text, not by date, and their format is whatever the reply carries.
	 */
	@Element(name = "planStartDate", required = false)
	private String planStartDate;
	@Element(name = "planEndDate", required = false)
	private String planEndDate;
	@Element(name = "submitUser", required = false)
	private String submitUser;
	@Element(name = "submitTime", required = false)
	private String submitTime;
	@Element(name = "buttonKey", required = false)
	private String buttonKey;
	@Element(name = "activityInfo", required = false)
	private String activityInfo;
	@Element(name = "activityManagersImage", required = false)
	private String activityManagersImage;
	/**
	 * defaultIds and approvers each hold a single string; this class does no splitting or lookup,
	 * so whatever structure the text has is left to the code that reads it.
	 */
	@Element (name = "defaultIds", required = false)
	private String defaultIds;
	@Element (name = "approvers", required = false)
	private String approvers;
	@Element (name = "defaultApproverGroupId", required = false)
	private String defaultApproverGroupId;
	@Element (name = "defaultApproverGroup", required = false)
	private String defaultApproverGroup;
	
	/**
	 * Without inline, Simple expects a wrapping <phaseList> element around the ApprovalPhase
	 * entries; if the wrapper is absent the field stays null, not an empty list, so callers must
	 * check for null before iterating.
	 */
	@ElementList(name = "phaseList", required=false)
	private List<ApprovalPhase> phaseList;
	
	/**
	 * A primitive boolean: when the element is absent it stays false, so a missing flag cannot be
	 * told apart from an explicit false.
	 */
	@Element (name = "editAllowed", required = false)
	private boolean editAllowed;
	
	/**
	 * Hands back the field's own list object, so changes made through it show up in this record.
	 */
	public List<ApprovalPhase> getPhaseList() {
		return phaseList;
	}
	public void setPhaseList(List<ApprovalPhase> phaseList) {
		this.phaseList = phaseList;
	}
	/**
	 * Named get rather than is; because Simple maps fields, the accessor name has no effect on the
	 * XML.
	 */
	public boolean getEditAllowed() {
		return editAllowed;
	}
	public void setEditAllowed(boolean editAllowed) {
		this.editAllowed = editAllowed;
	}
	public String getActivityId() {
		return activityId;
	}
	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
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
	public String getActivityManagers() {
		return activityManagers;
	}
	public void setActivityManagers(String activityManagers) {
		this.activityManagers = activityManagers;
	}
	public String getDisplayStatus() {
		return displayStatus;
	}
	public void setDisplayStatus(String displayStatus) {
		this.displayStatus = displayStatus;
	}
	public String getPlanningMethod() {
		return planningMethod;
	}
	public void setPlanningMethod(String planningMethod) {
		this.planningMethod = planningMethod;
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
	public String getSubmitUser() {
		return submitUser;
	}
	public void setSubmitUser(String submitUser) {
		this.submitUser = submitUser;
	}
	public String getSubmitTime() {
		return submitTime;
	}
	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}
	public String getButtonKey() {
		return buttonKey;
	}
	public void setButtonKey(String buttonKey) {
		this.buttonKey = buttonKey;
	}
	
	public String getActivityInfo() {
		return activityInfo;
	}
	public void setActivityInfo(String activityInfo) {
		this.activityInfo = activityInfo;
	}
	
	public String getActivityManagersImage() {
		return activityManagersImage;
	}
	public void setActivityManagersImage(String activityManagersImage) {
		this.activityManagersImage = activityManagersImage;
	}
	
	public String getDefaultIds() {
		return defaultIds;
	}
	public void setDefaultIds(String defaultIds) {
		this.defaultIds = defaultIds;
	}
	
	public String getApprovers() {
		return approvers;
	}
	public void setApprovers(String approvers) {
		this.approvers = approvers;
	}
	public String getDefaultApproverGroupId() {
		return defaultApproverGroupId;
	}
	public void setDefaultApproverGroupId(String defaultApproverGroupId) {
		this.defaultApproverGroupId = defaultApproverGroupId;
	}
	
	public String getDefaultApproverGroup() {
		return defaultApproverGroup;
	}
	public void setDefaultApproverGroup(String defaultApproverGroup) {
		this.defaultApproverGroup = defaultApproverGroup;
	}
	
	/**
	 * Always returns null, so code asking this BusinessBaseModel for its name gets null and must
	 * handle that.
	 */
	@Override
	public String getName() {
		return null;
	}


}
