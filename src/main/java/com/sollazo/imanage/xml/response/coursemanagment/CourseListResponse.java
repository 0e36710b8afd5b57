/*
 * Maps the course-list reply. The optional records wrapper becomes a list of CourseInfo, and the
 * rest of the reply is handled by XmlResponse.
 */
package com.sollazo.imanage.xml.response.coursemanagment;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;

/**
 * 获取课程列表
 */
public class CourseListResponse extends XmlResponse {

    /**
     * 课程信息列表
     */
    @ElementList(name = "records", required = false)
    private List<CourseInfo> _CourseInfo;


    public List<CourseInfo> getCourseInfo () {
        // Null when the reply had no records element; the caller must check before iterating.
        return this._CourseInfo;
    }

    public void setCourseInfo (List<CourseInfo> infoList) {
        this._CourseInfo = infoList;
    }
}
