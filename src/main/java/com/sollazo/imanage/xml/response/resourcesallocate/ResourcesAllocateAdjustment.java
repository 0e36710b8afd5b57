/*
 * Holds one resource-allocation adjustment record parsed from XML. It carries submitter details,
 * the allocation mode flags, planned dates and effort, a list of per-date items, and approval data
 * (phases, approval-tab information and an approval timestamp). All scalar values stay strings
 * exactly as received, so any flag checks or number and date handling happen in callers. The
 * comments on the rep fields say which fields apply for which combination of isDayAllocation,
 * repIsSameEffort and isHourInPolicy. This class does not enforce those combinations. It only
 * stores whatever the XML contains.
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

/**
 * Field prefixes differ, some with an underscore and some without, but the XML names come only
 * from each annotation's name attribute. All elements are optional, so missing ones leave null
 * fields.
 */
@Root(name = "record")
public class ResourcesAllocateAdjustment extends BusinessBaseModel {

    /**
     * 提交人
     */
    @ImanageAPIDescription(des = "提交人")
    @Element(name = "submitUser", required = false)
    private String submitUser;


    /**
     * Submitter name and time are held as received text, with no parsing of the time value.
     */
    public String getSubmitUser() {
        return submitUser;
    }

    public void setSubmitUser(String submitUser) {
        this.submitUser = submitUser;
    }

    /**
     * 提交时间
     */
    @ImanageAPIDescription(des = "提交时间")
    @Element(name = "submitTime", required = false)
    private String submitTime;


    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    /**
     * submitComment
     */
    @ImanageAPIDescription(des = "提交注释")
    @Element(name = "submitComment", required = false)
    private String _submitComment;

    public String getSubmitComment() {
        return _submitComment;
    }

    public void setSubmitComment(String submitComment) {
        _submitComment = submitComment;
    }

    /**
     * 资源日数组
     */
    @ImanageAPIDescription(des = "资源日数组")
    @ElementList(name = "repResAllocDateItems", required = false)
    private List<ResourcesAllocateDateItem> repResAllocDateItems;


    /**
     * Returns the stored list itself, not a copy, so changes to it change this record. It is null
     * when repResAllocDateItems was absent.
     */
    public List<ResourcesAllocateDateItem> getRepResAllocDateItems() {
        return repResAllocDateItems;
    }

    public void setRepResAllocDateItems(List<ResourcesAllocateDateItem> repResAllocDateItems) {
        this.repResAllocDateItems = repResAllocDateItems;
    }

    /**
     * 是否显示调整分配Tab
     **/
    @ImanageAPIDescription(des = "是否显示调整分配Tab")
    @Element(name = "isShowReplaceTag", required = false)
    private String isShowReplaceTag;

    /**
     * The flag is a string, so callers must compare its text. No conversion to a boolean happens
     * here.
     */
    public String getIsShowReplaceTag() {
        return isShowReplaceTag;
    }

    public void setIsShowReplaceTag(String isShowReplaceTag) {
        this.isShowReplaceTag = isShowReplaceTag;
    }

    /**
     * approvalPhaseList
     * 审批人列表信息
     */
    @ImanageAPIDescription(des = "审批人列表信息")
    @ElementList(name = "phaseList", required = false)
    private List<ApprovalPhase> _approvalPhaseList;

    /**
     * 0:每天按时间段进行分配；1：按小时或比例分配；2：按分钟进行分配，开始时间和结束时间精确到分钟
     */
    @ImanageAPIDescription(des = "0:每天按时间段进行分配；1：按小时或比例分配；2：按分钟进行分配，开始时间和结束时间精确到分钟")
    @Element(name = "isDayAllocation", required = false)
    private String _isDayAllocation;

    /**
     * The mode arrives as text, so the value "1" must be matched as a string. An unexpected value
     * passes through unchecked, and code that gates on it would then show none of the
     * mode-specific fields.
     */
    public String getIsDayAllocation() {
        return _isDayAllocation;
    }

    public void setIsDayAllocation(String isDayAllocation) {
        _isDayAllocation = isDayAllocation;
    }

    /**
     * This flag chooses between the two mutually exclusive effort fields. For example, with
     * isDayAllocation "1" and the same-effort flag set, a true isHourInPolicy means repDailyHours
     * applies, and a false one means repAllocation applies.
     */
    @ImanageAPIDescription(des = "")
    @Element(name = "isHourInPolicy", required = false)
    private String _isHourInPolicy;

    public String getIsHourInPolicy() {
        return _isHourInPolicy;
    }

    public void setIsHourInPolicy(String isHourInPolicy) {
        _isHourInPolicy = isHourInPolicy;
    }


    /**
     * jobType
     * 对象类型
     */
    @ImanageAPIDescription(des = "对象类型：Proj(项目)，Act(活动)")
    @Element(name = "jobType", required = false)
    private String _jobType;

    public String getJobType() {
        return _jobType;
    }

    public void setJobType(String jobType) {
        _jobType = jobType;
    }

    /**
     * allocationId
     * ID
     */
    @ImanageAPIDescription(des = "ID")
    @Element(name = "allocationId", required = false)
    private String _allocationId;

    public String getAllocationId() {
        return _allocationId;
    }

    public void setAllocationId(String allocationId) {
        _allocationId = allocationId;
    }

    /**
     * editAllowed
     * 是否有编辑权限字符串	true or false
     */
    @ImanageAPIDescription(des = "否有编辑权限字符串true or false")
    @Element(name = "editAllowed", required = false)
    private String _editAllowed;

    /**
     * The permission arrives as the text "true" or "false" and is returned as is. Callers decide
     * how to interpret it.
     */
    public String getEditAllowed() {
        return _editAllowed;
    }

    public void setEditAllowed(String editAllowed) {
        _editAllowed = editAllowed;
    }


    /**
     * 每天分配额度相同，isDayAllocation == 1 才显示isSameEffort
     */
    @ImanageAPIDescription(des = "每日分配额度相同，isDayAllocation == 1 才显示isSameEffort")
    @Element(name = "repIsSameEffort", required = false)
    private String _repIsSameEffort;

    /**
     * The same-effort flag is another string. It gates repDailyHours, repAllocation, repFrequency,
     * repFrequencyDates and repIncHoliday, as their comments state.
     */
    public String getRepIsSameEffort() {
        return _repIsSameEffort;
    }

    public void setRepIsSameEffort(String repIsSameEffort) {
        _repIsSameEffort = repIsSameEffort;
    }

    /**
     * 每天工作小时数 isDayAllocation == 1 && isSameEffort && isHourInPolicy显示
     */
    @ImanageAPIDescription(des = "每天工作小时数 isDayAllocation == 1 && isSameEffort && isHourInPolicy显示")
    @Element(name = "repDailyHours", required = false)
    private String _repDailyHours;

    public String getRepDailyHours() {
        return _repDailyHours;
    }

    public void setRepDailyHours(String repDailyHours) {
        _repDailyHours = repDailyHours;
    }

    /**
     * 每天使用率 isDayAllocation == 1 && isSameEffort && !isHourInPolicy 显示
     */
    @ImanageAPIDescription(des = "每天使用率 isDayAllocation == 1 && isSameEffort && !isHourInPolicy 显示")
    @Element(name = "repAllocation", required = false)
    private String _repAllocation;

    public String getRepAllocation() {
        return _repAllocation;
    }

    public void setRepAllocation(String repAllocation) {
        _repAllocation = repAllocation;
    }

    /**
     * 周期 isDayAllocation == 1 && isSameEffort显示
     */
    @ImanageAPIDescription(des = "周期 isDayAllocation == 1 && isSameEffort显示")
    @Element(name = "repFrequency", required = false)
    private String _repFrequency;

    public String getRepFrequency() {
        return _repFrequency;
    }

    public void setRepFrequency(String repFrequency) {
        _repFrequency = repFrequency;
    }

    /**
     * 日期 isDayAllocation == 1 && isSameEffort显示
     */
    @ImanageAPIDescription(des = "日期 isDayAllocation == 1 && isSameEffort显示")
    @Element(name = "repFrequencyDates", required = false)
    private String _repFrequencyDates;

    public String getRepFrequencyDates() {
        return _repFrequencyDates;
    }

    public void setRepFrequencyDates(String repFrequencyDates) {
        _repFrequencyDates = repFrequencyDates;
    }

    /**
     * 计划资源日
     */
    @ImanageAPIDescription(des = "计划资源日")
    @Element(name = "repManday", required = false)
    private String _repManday;

    /**
     * The planned resource days are stored as raw text, with no numeric conversion or range check.
     */
    public String getRepManday() {
        return _repManday;
    }

    public void setRepManday(String repManday) {
        _repManday = repManday;
    }

    /**
     * 包含节假日 isDayAllocation == 1 && isSameEffort显示
     */
    @ImanageAPIDescription(des = "包含节假日 isDayAllocation == 1 && isSameEffort显示")
    @Element(name = "repIncHoliday", required = false)
    private String _repIncHoliday;

    public String getRepIncHoliday() {
        return _repIncHoliday;
    }

    public void setRepIncHoliday(String repIncHoliday) {
        _repIncHoliday = repIncHoliday;
    }


    /**
     *
     * 计划开始日期
     * repDateSD
     */
    @ImanageAPIDescription(des = "计划开始日期")
    @Element(name = "repDateSD", required = false)
    private String _repDateSD;

    /**
     * The start date and its date-type field are read independently. Nothing here keeps the date
     * consistent with the chosen type.
     */
    public String getRepDateSD() {
        return _repDateSD;
    }

    public void setRepDateSD(String repDateSD) {
        _repDateSD = repDateSD;
    }

    /**
     * 计划完成日期
     */
    @ImanageAPIDescription(des = "计划完成日期")
    @Element(name = "repDateFD", required = false)
    private String _repDateFD;

    public String getRepDateFD() {
        return _repDateFD;
    }

    public void setRepDateFD(String repDateFD) {
        _repDateFD = repDateFD;
    }


    /**
     * 计划开始日期的类型
     *
     */
    @ImanageAPIDescription(des = "计划开始日期的类型 Specific:指定日期|SchedulSD:项目开始日期|Acceptance:项目开始验收日期")
    @Element(name = "repDateTypeSD", required = false)
    private String _repDateTypeSD;

    /**
     * The type is stored as text, such as Specific, and is compared by callers as a string.
     */
    public String getRepDateTypeSD() {
        return _repDateTypeSD;
    }


    public void setRepDateTypeSD(String repDateTypeSD) {
        _repDateTypeSD = repDateTypeSD;
    }

    /**
     * 计划完成日期的类型
     */
    @ImanageAPIDescription(des = "计划完成日期的类型Specific:指定日期|SchedulFD:项目完成日期|Acceptance:项目开始验收日期")
    @Element(name = "repDateTypeFD", required = false)
    private String _repDateTypeFD;

    public String getRepDateTypeFD() {
        return _repDateTypeFD;
    }

    public void setRepDateTypeFD(String repDateTypeFD) {
        _repDateTypeFD = repDateTypeFD;
    }


    /**
     * The accessor appears above the field it uses, which Java allows for instance fields. The
     * field is null when approvalAboutInformation is absent.
     */
    public ApprovalAboutInformation getApprovalAboutInformation() {
        return _approvalAboutInformation;
    }

    public void setApprovalAboutInformation(ApprovalAboutInformation approvalAboutInformation) {
        _approvalAboutInformation = approvalAboutInformation;
    }

    /**
     * 审批用
     */
    @ImanageAPIDescription(des = "审批用")
    @Element(name = "approveTs", required = false)
    private String approveTs;
    /**
     * approvalAboutInformation
     */
    @ImanageAPIDescription(des = "审批tab相关信息")
    @Element(name = "approvalAboutInformation", required = false)
    private ApprovalAboutInformation _approvalAboutInformation;

    /**
     * The phases are read from the phaseList element, not approvalPhaseList. The stored list is
     * returned without copying.
     */
    public List<ApprovalPhase> getApprovalPhaseList() {
        return _approvalPhaseList;
    }

    public void setApprovalPhaseList(List<ApprovalPhase> approvalPhaseList) {
        _approvalPhaseList = approvalPhaseList;
    }

    /**
     * Always returns null for this record type.
     */
    @Override
    public String getName() {
        return null;
    }

    /**
     * The approval timestamp is kept as an opaque string and handed back unchanged.
     */
    public String getApproveTs() {
        return approveTs;
    }

    public void setApproveTs(String approveTs) {
        this.approveTs = approveTs;
    }

}
