/*
 * Describes one resource allocation as the server returns it: the resource, the project or
 * activity it belongs to, the planned date range and how effort is spread over it, plus submission
 * and approval details. Simple XML fills the annotated fields from a "record" element, and
 * ResourcesAllocateInfoRespone holds the result. Every element is optional and every scalar is a
 * String, so absent elements leave null and flags such as isDayAllocation or editAllowed arrive as
 * text to be compared, not parsed. Because @Root keeps its default strict mode, an element the
 * server adds with no matching field makes parsing fail.
 */
package com.sollazo.imanage.xml.response.resourcesallocate;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class ResourcesAllocateInfo extends BusinessBaseModel {

    @ImanageAPIDescription(des = "ID")
    @Element(name = "allocationId", required = false)
    private String _allocationId;
    
    @ImanageAPIDescription(des = "资源id")
    @Element(name = "resId", required = false)
    private String _resId;
    
    @ImanageAPIDescription(des = "资源名称")
    @Element(name = "resName", required = false)
    private String _resName;
    
    @ImanageAPIDescription(des = "状态显示值")
    @Element(name = "displayStatus", required = false)
    private String _displayStatus;
    
    @ImanageAPIDescription(des = "所属对象名称")
    @Element(name = "jobName", required = false)
    private String _jobName;    
    
    /**
     * jobType tells which kind of object jobName names; its values stay as the server's codes,
     * e.g. "Proj" or "Act".
     */
    @ImanageAPIDescription(des = "对象类型：Proj(项目)，Act(活动)")
    @Element(name = "jobType", required = false)
    private String _jobType;
    
    /**
     * dateTypeSD and dateTypeFD say where the start and finish dates come from, while dateSD and
     * dateFD hold the dates themselves as text.
     */
    @ImanageAPIDescription(des = "计划开始日期的类型 Specific:指定日期|SchedulSD:项目开始日期|Acceptance:项目开始验收日期" )
    @Element(name = "dateTypeSD", required = false)
    private String _dateTypeSD;
    
    @ImanageAPIDescription(des = "计划完成日期的类型Specific:指定日期|SchedulFD:项目完成日期|Acceptance:项目开始验收日期" )
    @Element(name = "dateTypeFD", required = false)
    private String _dateTypeFD;
    
    @ImanageAPIDescription(des = "计划开始日期" )
    @Element(name = "dateSD", required = false)
    private String _dateSD;
    
    @ImanageAPIDescription(des = "计划完成日期" )
    @Element(name = "dateFD", required = false)
    private String _dateFD;
    
    /**
     * isDayAllocation picks the allocation mode as a code string, "0", "1" or "2" per its
     * description; isSameEffort, dailyHours, allocation, frequency, frequencyDates and incHoliday
     * are described as relevant only in mode "1".
     */
    @ImanageAPIDescription(des = "0:每天按时间段进行分配；1：按小时或比例分配；2：按分钟进行分配，开始时间和结束时间精确到分钟" )
    @Element(name = "isDayAllocation", required = false)
    private String _isDayAllocation;

    @ImanageAPIDescription(des = "每日分配额度相同，isDayAllocation == 1 才显示isSameEffort")
    @Element(name = "isSameEffort", required = false)
    private String _isSameEffort;

    @ImanageAPIDescription(des = "")
    @Element(name = "isHourInPolicy", required = false)
    private String _isHourInPolicy;

    /**
     * Its description pairs dailyHours with isHourInPolicy and allocation with its negation, so
     * for a same-effort allocation in mode "1" only one of the two is meant to be shown, e.g.
     * hours when isHourInPolicy holds.
     */
    @ImanageAPIDescription(des = "每天工作小时数 isDayAllocation == 1 && isSameEffort && isHourInPolicy显示")
    @Element(name = "dailyHours", required = false)
    private String _dailyHours;

    @ImanageAPIDescription(des = "每天使用率 isDayAllocation == 1 && isSameEffort&& !isHourInPolicy 显示")
    @Element(name = "allocation", required = false)
    private String _allocation;
    
    @ImanageAPIDescription(des = "周期 isDayAllocation == 1 && isSameEffort显示")
    @Element(name = "frequency", required = false)
    private String _frequency;
    
    @ImanageAPIDescription(des = "日期 isDayAllocation == 1 && isSameEffort显示")
    @Element(name = "frequencyDates", required = false)
    private String _frequencyDates;    
    
    /**
     * manday is text like the other figures, so totalling resource days means parsing it first.
     */
    @ImanageAPIDescription(des = "计划资源日")
    @Element(name = "manday", required = false)
    private String _manday;  
    
    
    @ImanageAPIDescription(des = "包含节假日 isDayAllocation == 1 && isSameEffort显示")
    @Element(name = "incHoliday", required = false)
    private String _incHoliday;
    
    
    @ImanageAPIDescription(des = "是否显示同用户其他时段的申请")
    @Element(name = "isShowAllocationCalendar", required = false)
    private String _isShowAllocationCalendar;
    
    
    /**
     * editAllowed carries "true" or "false" as a string, so compare it by value rather than
     * expecting a boolean.
     */
    @ImanageAPIDescription(des = "否有编辑权限字符串true or false")
    @Element(name = "editAllowed", required = false)
    private String _editAllowed;
    
    /**
     * This field, like resAllocDateItems, approveTs, submitUser and submitTime, has no leading
     * underscore; Simple XML matches on the annotation name, so field names don't change which
     * element is read.
     */
    @ImanageAPIDescription(des = "是否显示调整分配Tab")
    @Element(name = "isShowReplaceTag", required = false)
    private String isShowReplaceTag;
    
    /**
     * Day items are read from a wrapping "resAllocDateItems" element; when that element is missing
     * the list stays null, not empty, so check before iterating.
     */
    @ImanageAPIDescription(des = "资源日数组")
    @ElementList(name = "resAllocDateItems", required = false)
    private List<ResourcesAllocateDateItem> resAllocDateItems;
    
    /**
     * approveTs is passed through as opaque text; its description marks it as used for approval.
     */
    @ImanageAPIDescription(des = "审批用")
    @Element(name = "approveTs", required = false)
    private String approveTs;
    
    @ImanageAPIDescription(des = "提交人" )
    @Element(name = "submitUser", required = false)
    private String submitUser;
    
    @ImanageAPIDescription(des = "提交时间" )
    @Element(name = "submitTime", required = false)
    private String submitTime;
    
    @ImanageAPIDescription(des = "提交注释" )
    @Element(name = "submitComment", required = false)
    private String _submitComment;
    
    /**
     * Unlike its neighbours this field has no description annotation; the approval data is read as
     * one nested element and stays null when absent.
     */
    @Element(name = "approvalAboutInformation", required = false)
    private ApprovalAboutInformation _approvalAboutInformation;
    
    /**
     * Approval phases come from a "phaseList" wrapper; like the day items, the list is null when
     * that element is absent.
     */
    @ImanageAPIDescription(des = "审批人列表信息")
    @ElementList(name = "phaseList", required = false)
    private List<ApprovalPhase> _approvalPhaseList;
    

    public String getAllocationId() {
        return _allocationId;
    }


    public void setAllocationId(String allocationId) {
        this._allocationId = allocationId;
    }


    public String getResId() {
        return _resId;
    }


    public void setResId(String resId) {
        this._resId = resId;
    }


    public String getResName() {
        return _resName;
    }


    public void setResName(String resName) {
        this._resName = resName;
    }


    public String getDisplayStatus() {
        return _displayStatus;
    }


    public void setDisplayStatus(String displayStatus) {
        this._displayStatus = displayStatus;
    }


    public String getJobName() {
        return _jobName;
    }


    public void setJobName(String jobName) {
        this._jobName = jobName;
    }


    public String getJobType() {
        return _jobType;
    }


    public void setJobType(String jobType) {
        this._jobType = jobType;
    }


    public String getDateTypeSD() {
        return _dateTypeSD;
    }


    public void setDateTypeSD(String dateTypeSD) {
        this._dateTypeSD = dateTypeSD;
    }


    public String getDateTypeFD() {
        return _dateTypeFD;
    }


    public void setDateTypeFD(String dateTypeFD) {
        this._dateTypeFD = dateTypeFD;
    }


    public String getDateSD() {
        return _dateSD;
    }


    public void setDateSD(String dateSD) {
        this._dateSD = dateSD;
    }


    public String getDateFD() {
        return _dateFD;
    }


    public void setDateFD(String dateFD) {
        this._dateFD = dateFD;
    }


    /**
     * Returns the raw mode code; a test such as "1".equals(getIsDayAllocation()) also copes with a
     * null value.
     */
    public String getIsDayAllocation() {
        return _isDayAllocation;
    }


    public void setIsDayAllocation(String isDayAllocation) {
        this._isDayAllocation = isDayAllocation;
    }


    public String getIsSameEffort() {
        return _isSameEffort;
    }


    public void setIsSameEffort(String isSameEffort) {
        this._isSameEffort = isSameEffort;
    }


    public String getIsHourInPolicy() {
        return _isHourInPolicy;
    }


    public void setIsHourInPolicy(String isHourInPolicy) {
        this._isHourInPolicy = isHourInPolicy;
    }


    public String getDailyHours() {
        return _dailyHours;
    }


    public void setDailyHours(String dailyHours) {
        this._dailyHours = dailyHours;
    }


    public String getAllocation() {
        return _allocation;
    }


    public void setAllocation(String allocation) {
        this._allocation = allocation;
    }


    public String getFrequency() {
        return _frequency;
    }


    public void setFrequency(String frequency) {
        this._frequency = frequency;
    }


    public String getFrequencyDates() {
        return _frequencyDates;
    }


    public void setFrequencyDates(String frequencyDates) {
        this._frequencyDates = frequencyDates;
    }


    public String getManday() {
        return _manday;
    }


    public void setManday(String manday) {
        this._manday = manday;
    }


    public String getIncHoliday() {
        return _incHoliday;
    }


    public void setIncHoliday(String incHoliday) {
        this._incHoliday = incHoliday;
    }


    public String getIsShowAllocationCalendar() {
        return _isShowAllocationCalendar;
    }


    public void setIsShowAllocationCalendar(String isShowAllocationCalendar) {
        this._isShowAllocationCalendar = isShowAllocationCalendar;
    }


    public String getEditAllowed() {
        return _editAllowed;
    }


    public void setEditAllowed(String editAllowed) {
        this._editAllowed = editAllowed;
    }


    /**
     * Returns the list Simple XML built, not a copy, so changes made through it show in this
     * object.
     */
    public List<ResourcesAllocateDateItem> getResAllocDateItems() {
        return resAllocDateItems;
    }


    /**
     * Stores the given list itself; null is accepted and later reads return it.
     */
    public void setResAllocDateItems(List<ResourcesAllocateDateItem> resAllocDateItems) {
        this.resAllocDateItems = resAllocDateItems;
    }
    
    
    public ApprovalAboutInformation getApprovalAboutInformation() {
        return _approvalAboutInformation;
    }


    public void setApprovalAboutInformation(ApprovalAboutInformation approvalAboutInformation) {
        this._approvalAboutInformation = approvalAboutInformation;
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


    public List<ApprovalPhase> getApprovalPhaseList() {
        return _approvalPhaseList;
    }


    public void setApprovalPhaseList(List<ApprovalPhase> approvalPhaseList) {
        this._approvalPhaseList = approvalPhaseList;
    }


    /**
     * 取值 approveTs
     * 
     * @return String
     */
    public String getApproveTs() {
        return approveTs;
    }


    /**
     * 赋值 approveTs
     * 
     * @param approveTs
     */
    public void setApproveTs(String approveTs) {
        this.approveTs = approveTs;
    }


    public String getSubmitComment() {
        return _submitComment;
    }


    public void setSubmitComment(String submitComment) {
        this._submitComment = submitComment;
    }


    /**
     * 取值 isShowReplaceTag
     * @return String
     */
    public String getIsShowReplaceTag() {
        return isShowReplaceTag;
    }


    /**
     * 赋值 isShowReplaceTag
     * @param isShowReplaceTag
     */
    public void setIsShowReplaceTag(String isShowReplaceTag) {
        this.isShowReplaceTag = isShowReplaceTag;
    }


    /**
     * Returns null, so this model supplies no name to code that asks for one through
     * BusinessBaseModel.
     */
    @Override
    public String getName() {
        return null;
    }

}
