/*
 * Holds the summary of one course in the course-list reply, read by Simple XML from the optional
 * capitalised elements inside record. It keeps only the ID, type, customer name, date and a new
 * flag. Fuller data comes from CourseDetailInfo. All values are strings and any of them may be
 * null.
 */
package com.sollazo.imanage.xml.response.coursemanagment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 获取课程列表 单条课程信息
 */
@Root(name = "record")
public class CourseInfo implements Serializable {

    /**
     * 课程ID
     */
    @Element(name = "CourseID", required = false)
    private String _CourseID;

    /**
     * 课程类型
     */
    @Element(name = "CourseType", required = false)
    private String _CourseType;

    /**
     * 客户名
     */
    @Element(name = "CustomerName", required = false)
    private String _CustomerName;

    /**
     * 课程日期
     */
    @Element(name = "CourseDate", required = false)
    private String _CourseDate;

    /**
     * 是否是新课程
     */
    @Element(name = "IsNew", required = false)
    private String _IsNew;

    /**
     * 课程ID
     */
    public String getCourseID () {
        // The course ID as text, taken from CourseID with the same casing as in CourseDetailInfo.
        return this._CourseID;
    }

    /**
     * 课程ID
     */
    public void setCourseID (String courseId) {
        this._CourseID = courseId;
    }

    /**
     * 课程类型
     */
    public String getCourseType () {
        return this._CourseType;
    }

    /**
     * 课程类型
     */
    public void setCourseType (String courseType) {
        this._CourseType = courseType;
    }

    /**
     * 客户名
     */
    public String getCustomerName () {
        return this._CustomerName;
    }

    /**
     * 客户名
     */
    public void setCustomerName (String customerName) {
        this._CustomerName = customerName;
    }

    /**
     * 课程日期
     */
    public String getCourseDate () {
        // Course date as raw text, not parsed here.
        return this._CourseDate;
    }

    /**
     * 课程日期
     */
    public void setCourseDate (String courseDate) {
        this._CourseDate = courseDate;
    }

    /**
     * 是否是新课程
     */
    public String getIsNew () {
        // A text flag from IsNew; compare its string value, since null means the element was
        // absent.
        return this._IsNew;
    }

    /**
     * 是否是新课程
     */
    public void setIsNew (String isNew) {
        this._IsNew = isNew;
    }

}
