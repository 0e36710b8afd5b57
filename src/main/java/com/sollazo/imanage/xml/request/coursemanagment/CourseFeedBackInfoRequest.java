/*
 * Collects feedback figures and text for one course into a reqValue request body extending
 * XmlRequest, with one optional Simple XML element per field. The counts and achievement figures
 * are held as strings, so totals such as totalNumber or totalAchievement are not computed from
 * their parts here. Whatever the caller sets is sent, and a null field is dropped from the output.
 * Simple reads and writes the annotated fields directly, so the accessors matter only to calling
 * code and can be used in any order.
 */
package com.sollazo.imanage.xml.request.coursemanagment;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class CourseFeedBackInfoRequest extends XmlRequest {
    /**
     * The course is identified by an element named id, the same name CourseDetailInfoRequest uses,
     * while the field and accessors call it CourseID.
     */
    @Element(name = "id", required = false)
    private String _CourseID;
    @Element(name = "participateNumber", required = false)
    private String _ParticipateNumber;
    @Element(name = "oldCustomerNumber", required = false)
    private String _OldCustomerNumber;
    @Element(name = "newCustomerNumber", required = false)
    private String _NewCustomerNumber;
    /**
     * totalNumber is set independently of participateNumber, oldCustomerNumber and
     * newCustomerNumber, and nothing checks that they add up: a caller who sets old and new counts
     * of 3 and 4 with a total of 9 has 9 sent unchanged.
     */
    @Element(name = "totalNumber", required = false)
    private String _TotalNumber;
    @Element(name = "beforeAchievement", required = false)
    private String _BeforeAchievement;
    @Element(name = "meetingAchievement", required = false)
    private String _MeetingAchievement;
    @Element(name = "totalAchievement", required = false)
    private String _TotalAchievement;
    @Element(name = "oldGuideNew", required = false)
    private String _OldGuideNew;
    @Element(name = "externalCustomer", required = false)
    private String _ExternalCustomer;
    @Element(name = "totalCustomer", required = false)
    private String _TotalCustomer;
    /**
     * shopAnalysis and courseSummary are free text with no length limit set here, sent as element
     * content just like the numeric fields.
     */
    @Element(name = "shopAnalysis", required = false)
    private String _ShopAnalysis;
    @Element(name = "courseSummary", required = false)
    private String _CourseSummary;

    public String getCourseID() {
        return _CourseID;
    }

    public void setCourseID(String value) {
        this._CourseID = value;
    }

    public String getParticipateNumber() {
        return _ParticipateNumber;
    }

    public void setParticipateNumber(String value) {
        this._ParticipateNumber = value;
    }

    public String getOldCustomerNumber() {
        return _OldCustomerNumber;
    }

    public void setOldCustomerNumber(String value) {
        this._OldCustomerNumber = value;
    }

    public String getNewCustomerNumber() {
        return _NewCustomerNumber;
    }

    public void setNewCustomerNumber(String value) {
        this._NewCustomerNumber = value;
    }

    public String getTotalNumber() {
        return _TotalNumber;
    }

    public void setTotalNumber(String value) {
        this._TotalNumber = value;
    }

    public String getBeforeAchievement() {
        return _BeforeAchievement;
    }

    public void setBeforeAchievement(String value) {
        this._BeforeAchievement = value;
    }

    public String getMeetingAchievement() {
        return _MeetingAchievement;
    }

    public void setMeetingAchievement(String value) {
        this._MeetingAchievement = value;
    }

    public String getTotalAchievement() {
        return _TotalAchievement;
    }

    public void setTotalAchievement(String value) {
        this._TotalAchievement = value;
    }

    public String getOldGuideNew() {
        return _OldGuideNew;
    }

    public void setOldGuideNew(String value) {
        this._OldGuideNew = value;
    }

    public String getExternalCustomer() {
        return _ExternalCustomer;
    }

    public void setExternalCustomer(String value) {
        this._ExternalCustomer = value;
    }

    public String getTotalCustomer() {
        return _TotalCustomer;
    }

    public void setTotalCustomer(String value) {
        this._TotalCustomer = value;
    }

    public String getShopAnalysis() {
        return _ShopAnalysis;
    }

    public void setShopAnalysis(String value) {
        this._ShopAnalysis = value;
    }

    public String getCourseSummary() {
        return _CourseSummary;
    }

    public void setCourseSummary(String value) {
        this._CourseSummary = value;
    }
}
