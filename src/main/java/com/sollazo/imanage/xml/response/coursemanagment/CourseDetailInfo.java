/*
 * Holds the details of one course, read from the record element of the course-detail reply. Simple
 * XML fills each String field from a child element with a capitalised name such as CourseID or
 * Speaker. These names differ in case from the camel-case names in CourseFeedbackInfo, and XML
 * matching is case-sensitive. Every element is optional, so any getter can return null. The date,
 * route and contact fields are kept as raw text and are never parsed or validated.
 */
package com.sollazo.imanage.xml.response.coursemanagment;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 获取课程详情 Response Info
 */
@Root(name = "record")
public class CourseDetailInfo extends BusinessBaseModel {

    /**
     * 课程ID
     */
    @Element(name = "CourseID", required = false)
    private String _CourseID;

    /**
     * 老师
     */
    @Element(name = "Speaker", required = false)
    private String _Speaker;

    /**
     * 助理
     */
    @Element(name = "Assistant", required = false)
    private String _Assistant;

    /**
     * 日期
     */
    @Element(name = "Date", required = false)
    private String _Date;

    /**
     * 地点
     */
    @Element(name = "Site", required = false)
    private String _Site;

    /**
     * 来源
     */
    @Element(name = "OrderSource", required = false)
    private String _OrderSource;

    /**
     * 老师行车
     */
    @Element(name = "SpeakerRouteInformation", required = false)
    private String _SpeakerRouteInformation;

    /**
     * 助理行车
     */
    @Element(name = "AssistantRouteInformation", required = false)
    private String _AssistantRouteInformation;

    /**
     * 特殊需求
     */
    @Element(name = "Remark", required = false)
    private String _Remark;

    /**
     * 客户
     */
    @Element(name = "Customer", required = false)
    private String _Customer;

    /**
     * 联系人
     */
    @Element(name = "Contact", required = false)
    private String _Contact;

    /**
     * 联系人信息
     */
    @Element(name = "ContactInformation", required = false)
    private String _ContactInformation;



    /**
     * 课程ID
     */
    public String getCourseID () {
        // Read from CourseID; a lower-case courseID element would not match and would leave this
        // null.
        return this._CourseID;
    }

    /**
     * 课程ID
     */
    public void setCourseID (String value) {
        this._CourseID = value;
    }

    /**
     * 老师
     */
    public String getSpeaker () {
        return this._Speaker;
    }

    /**
     * 老师
     */
    public void setSpeaker (String value) {
        this._Speaker = value;
    }

    /**
     * 助理
     */
    public String getAssistant () {
        return this._Assistant;
    }

    /**
     * 助理
     */
    public void setAssistant (String value) {
        this._Assistant = value;
    }

    /**
     * 日期
     */
    public String getDate () {
        // The Date element is returned as raw text, with no parsing or time-zone handling here.
        return this._Date;
    }

    /**
     * 日期
     */
    public void setDate (String value) {
        this._Date = value;
    }

    /**
     * 地点
     */
    public String getSite () {
        return this._Site;
    }


    /**
     * 地点
     */
    public void setSite (String value) {
        this._Site = value;
    }


    /**
     * 来源
     */
    public String getOrderSource () {
        // Source of the order as sent by the server; no fixed set of values is enforced.
        return this._OrderSource;
    }


    /**
     * 来源
     */
    public void setOrderSource (String value) {
        this._OrderSource = value;
    }


    /**
     * 老师 行车
     */
    public String getSpeakerRouteInformation () {
        // Route details for the speaker are kept as free text; they are separate from the
        // assistant's route.
        return this._SpeakerRouteInformation;
    }


    /**
     * 老师 行车
     */
    public void setSpeakerRouteInformation (String value) {
        this._SpeakerRouteInformation = value;
    }


    /**
     * 助理 行车
     */
    public String getAssistantRouteInformation () {
        // Null when the reply omits AssistantRouteInformation, for example when no assistant is
        // set.
        return this._AssistantRouteInformation;
    }

    /**
     * 助理 行车
     */
    public void setAssistantRouteInformation (String value) {
        this._AssistantRouteInformation = value;
    }

    /**
     * 特殊需求
     */
    public String getRemark () {
        // Remark carries any special requirements as free text.
        return this._Remark;
    }

    /**
     * 特殊需求
     */
    public void setRemark (String value) {
        this._Remark = value;
    }


    /**
     * 客户
     */
    public String getCustomer () {
        return this._Customer;
    }

    /**
     * 客户
     */
    public void setCustomer (String value) {
        this._Customer = value;
    }


    /**
     * 联系人
     */
    public String getContact () {
        return this._Contact;
    }


    /**
     * 联系人
     */
    public void setContact (String value) {
        this._Contact = value;
    }


    /**
     * 联系人信息
     */
    public String getContactInformation () {
        // Contact details are one unparsed string; the class does not split them into phone
        // numbers or addresses.
        return this._ContactInformation;
    }


    /**
     * 联系人信息
     */
    public void setContactInformation (String value) {
        this._ContactInformation = value;
    }


    /**
     * Always returns null for course detail records.
     */
    @Override
    public String getName () {
        return null;
    }

}
