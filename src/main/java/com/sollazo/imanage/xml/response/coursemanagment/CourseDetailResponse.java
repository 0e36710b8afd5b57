/*
 * Maps the course-detail reply. It reads at most one optional record element into a
 * CourseDetailInfo, and leaves the rest of the reply to XmlResponse.
 */
package com.sollazo.imanage.xml.response.coursemanagment;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;

/**
 * 获取课程详情 Response
 */
public class CourseDetailResponse extends XmlResponse {

    /**
     * Fixed stream version for Java serialisation of this reply.
     */
    private static final long serialVersionUID = -5433719815411853736L;

    /**
     * 课程详情信息
     */
    @Element(name = "record", required = false)
    private CourseDetailInfo _CourseDetailInfo;


    /**
     * Null when the reply had no record element.
     */
    public CourseDetailInfo getCourseDetailInfo () {
        return this._CourseDetailInfo;
    }

    public void setCourseDetailInfo (CourseDetailInfo info) {
        this._CourseDetailInfo = info;
    }
}
