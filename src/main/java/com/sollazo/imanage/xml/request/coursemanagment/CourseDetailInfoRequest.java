/*
 * Extends XmlListRequest with one optional element named id, which the accessors expose as the
 * course id; a null value omits it from the reqValue body.
 */
package com.sollazo.imanage.xml.request.coursemanagment;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class CourseDetailInfoRequest extends XmlListRequest {
    @Element(name = "id", required = false)
    private String _CourseID;

    public String getCourseID() {
        return _CourseID;
    }

    public void setCourseID(String value) {
        this._CourseID = value;
    }
}
