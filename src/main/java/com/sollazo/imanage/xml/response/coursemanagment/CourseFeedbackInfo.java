/*
 * Holds one course feedback entry read from the record element of the feedback reply. Simple XML
 * fills each String field from an optional camel-case child element such as courseID or
 * participateNumber, and leaves it null when that element is absent. It implements Serializable
 * directly with a fixed version ID, rather than extending BusinessBaseModel as the coupon and
 * detail records do. All counts, amounts and flags stay text. No totals are computed or checked
 * here, so the caller parses numbers and handles null or non-numeric values.
 */
package com.sollazo.imanage.xml.response.coursemanagment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 获取课程反馈 Response Info
 */
@Root(name = "record")
public class CourseFeedbackInfo implements Serializable {

    /**
     * Fixed stream version; changing the field layout without updating it can break reading of
     * previously serialised objects.
     */
    private static final long serialVersionUID = -5248130522802952476L;

    /**
     * 课程ID
     */
    @Element(name = "courseID", required = false)
    private String _CourseID;

    /**
     * 修改日期
     */
    @Element(name = "modificationDate", required = false)
    private String _ModificationDate;

    /**
     * 参加人数
     */
    @Element(name = "participateNumber", required = false)
    private String _ParticipateNumber;

    /**
     * 老客户人数
     */
    @Element(name = "oldCustomerNumber", required = false)
    private String _OldCustomerNumber;

    /**
     * 新客户人数
     */
    @Element(name = "newCustomerNumber", required = false)
    private String _NewCustomerNumber;

    /**
     * 总人数
     */
    @Element(name = "totalNumber", required = false)
    private String _TotalNumber;

    /**
     * 会前成交
     */
    @Element(name = "beforeAchievement", required = false)
    private String _BeforeAchievement;

    /**
     * 会议成交
     */
    @Element(name = "meetingAchievement", required = false)
    private String _MeetingAchievement;

    /**
     * 总成交
     */
    @Element(name = "totalAchievement", required = false)
    private String _TotalAchievement;

    /**
     * 老客户介绍新客户
     */
    @Element(name = "oldGuideNew", required = false)
    private String _OldGuideNew;

    /**
     * 外部展会客户
     */
    @Element(name = "externalCustomer", required = false)
    private String _ExternalCustomer;

    /**
     * 总客户数
     */
    @Element(name = "totalCustomer", required = false)
    private String _TotalCustomer;

    /**
     * 商户分析
     */
    @Element(name = "shopAnalysis", required = false)
    private String _ShopAnalysis;

    /**
     * 课程总结
     */
    @Element(name = "courseSummary", required = false)
    private String _CourseSummary;

    /**
     * 是否允许修改
     */
    @Element(name = "modifyPermission", required = false)
    private String _ModifyPermission;

    /**
     * 是否是新的明细反馈
     */
    @Element(name = "isNewDetailFeedback", required = false)
    private String _IsNewDetailFeedback;

    /**
     * 课程ID
     */
    public String getCourseID () {
        // Read from courseID in lower camel case, unlike CourseDetailInfo, which reads CourseID.
        return this._CourseID;
    }

    /**
     * 课程ID
     */
    public void setCourseID (String value) {
        this._CourseID = value;
    }

    /**
     * 修改日期
     */
    public String getModificationDate () {
        // Modification date as raw text, never parsed here.
        return this._ModificationDate;
    }

    /**
     * 修改日期
     */
    public void setModificationDate (String value) {
        this._ModificationDate = value;
    }

    /**
     * 参加人数
     */
    public String getParticipateNumber () {
        // The head count is text, so callers need Integer.parseInt or similar and must handle null
        // or blank values.
        return this._ParticipateNumber;
    }

    /**
     * 参加人数
     */
    public void setParticipateNumber (String value) {
        this._ParticipateNumber = value;
    }

    /**
     * 老客户人数
     */
    public String getOldCustomerNumber () {
        return this._OldCustomerNumber;
    }

    /**
     * 老客户人数
     */
    public void setOldCustomerNumber (String value) {
        this._OldCustomerNumber = value;
    }

    /**
     * 新客户人数
     */
    public String getNewCustomerNumber () {
        return this._NewCustomerNumber;
    }

    /**
     * 新客户人数
     */
    public void setNewCustomerNumber (String value) {
        this._NewCustomerNumber = value;
    }

    /**
     * 总人数
     */
    public String getTotalNumber () {
        // Taken from totalNumber as sent; it is not derived from the old and new customer counts
        // in this class.
        return this._TotalNumber;
    }

    /**
     * 总人数
     */
    public void setTotalNumber (String value) {
        this._TotalNumber = value;
    }

    /**
     * 会前成交
     */
    public String getBeforeAchievement () {
        // The achievement amounts are strings of unknown format; parse them with care.
        return this._BeforeAchievement;
    }

    /**
     * 会前成交
     */
    public void setBeforeAchievement (String value) {
        this._BeforeAchievement = value;
    }

    /**
     * 会议成交
     */
    public String getMeetingAchievement () {
        return this._MeetingAchievement;
    }

    /**
     * 会议成交
     */
    public void setMeetingAchievement (String value) {
        this._MeetingAchievement = value;
    }

    /**
     * 总成交
     */
    public String getTotalAchievement () {
        // Read directly from totalAchievement; it is not summed from the before-meeting and
        // meeting values here.
        return this._TotalAchievement;
    }

    /**
     * 总成交
     */
    public void setTotalAchievement (String value) {
        this._TotalAchievement = value;
    }

    /**
     * 老客户介绍新客户
     */
    public String getOldGuideNew () {
        // Count of new customers introduced by old customers, kept as text.
        return this._OldGuideNew;
    }

    /**
     * 老客户介绍新客户
     */
    public void setOldGuideNew (String value) {
        this._OldGuideNew = value;
    }

    /**
     * 外部展会客户
     */
    public String getExternalCustomer () {
        return this._ExternalCustomer;
    }

    /**
     * 外部展会客户
     */
    public void setExternalCustomer (String value) {
        this._ExternalCustomer = value;
    }

    /**
     * 总客户数
     */
    public String getTotalCustomer () {
        // totalCustomer is read as sent and is independent of totalNumber; the class never
        // reconciles the two.
        return this._TotalCustomer;
    }

    /**
     * 总客户数
     */
    public void setTotalCustomer (String value) {
        this._TotalCustomer = value;
    }

    /**
     * 商户分析
     */
    public String getShopAnalysis () {
        // Free-text shop analysis; it may be long and is passed through unchanged.
        return this._ShopAnalysis;
    }

    /**
     * 商户分析
     */
    public void setShopAnalysis (String value) {
        this._ShopAnalysis = value;
    }

    /**
     * 课程总结
     */
    public String getCourseSummary () {
        return this._CourseSummary;
    }

    /**
     * 课程总结
     */
    public void setCourseSummary (String value) {
        this._CourseSummary = value;
    }

    /**
     * 是否允许修改
     */
    public String getModifyPermission () {
        // A text flag rather than a boolean; the caller decides how to read its values, and null
        // means the element was absent.
        return this._ModifyPermission;
    }

    /**
     * 是否允许修改
     */
    public void setModifyPermission (String value) {
        this._ModifyPermission = value;
    }

    /**
     * 是否是新的明细反馈
     */
    public String getIsNewDetailFeedback () {
        // Also a text flag; compare the string itself, since it is not converted to a boolean.
        return this._IsNewDetailFeedback;
    }

    /**
     * 是否是新的明细反馈
     */
    public void setIsNewDetailFeedback (String value) {
        this._IsNewDetailFeedback = value;
    }


}
