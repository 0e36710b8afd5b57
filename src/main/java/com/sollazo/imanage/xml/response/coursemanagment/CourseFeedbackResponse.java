/*
 * Maps the course-feedback reply. It reads at most one optional record element into a
 * CourseFeedbackInfo, and leaves the rest of the reply to XmlResponse.
 */
package com.sollazo.imanage.xml.response.coursemanagment;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;

/**
 * 获取课程反馈 Response
 */
public class CourseFeedbackResponse extends XmlResponse {

    /**
     * Fixed stream version for Java serialisation of this reply.
     */
    private static final long serialVersionUID = -5963934590166328211L;

    /**
     * 课程反馈信息
     */
    @Element(name = "record", required = false)
    private CourseFeedbackInfo _CourseFeedbackInfo;


    public CourseFeedbackInfo getCourseFeedbackInfo () {
        // Null when the reply had no record element, for example when no feedback is present.
        return this._CourseFeedbackInfo;
    }

    public void setCourseFeedbackInfo (CourseFeedbackInfo info) {
        this._CourseFeedbackInfo = info;
    }
}
