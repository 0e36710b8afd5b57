/*
 * Carries the fields of one plan item as a reqValue XML document for the Simple XML framework.
 * Each private field maps to a child element named in its annotation. Callers fill the fields
 * through the setters and then the object is serialized. No field depends on another, so the
 * setters can be called in any order. Every element is optional: a field left null is left out of
 * the output, and an element missing on reading leaves its field null.
 */
package com.sollazo.imanage.xml.request.salesweekplan;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class PlanItemInfoRequest extends XmlRequest {

    /**
     * Each element name is given explicitly, so renaming a Java field does not change the XML, but
     * changing the name string does.
     */
    @Element(name = "planId", required = false)
    private String _planId;

    @Element(name = "planItemId", required = false)
    private String _planItemId;

    /**
     * dateTime and timeType are kept as plain text, and nothing here parses them or checks them
     * against each other.
     */
    @Element(name = "dateTime", required = false)
    private String _dateTime;

    @Element(name = "timeType", required = false)
    private String _timeType;

    /**
     * startTime and endTime are stored as given, with no parsing, ordering check or format check,
     * so an end before the start passes through unchanged.
     */
    @Element(name = "startTime", required = false)
    private String _startTime;

    @Element(name = "endTime", required = false)
    private String _endTime;

    @Element(name = "workTypeId", required = false)
    private String _workTypeId;

    /**
     * clientIds and clientNames are separate strings, and nothing here keeps them in step; each is
     * written exactly as set.
     */
    @Element(name = "clientIds", required = false)
    private String _clientIds;

    @Element(name = "descriptionExtend", required = false)
    private String _descriptionExtend;

    @Element(name = "actualWorkDescri", required = false)
    private String _actualWorkDescri;

    @Element(name = "interactionIds", required = false)
    private String _interactionIds;

    /**
     * status is free text; no set of allowed values is enforced here.
     */
    @Element(name = "status", required = false)
    private String _status;

    @Element(name = "clientNames", required = false)
    private String _clientNames;

    public String getPlanId() {
        return _planId;
    }

    public void setPlanId(String value) {
        _planId = value;
    }

    public String getPlanItemId() {
        return _planItemId;
    }

    public void setPlanItemId(String value) {
        _planItemId = value;
    }

    public String getDateTime() {
        return _dateTime;
    }

    public void setDateTime(String value) {
        _dateTime = value;
    }

    public String getTimeType() {
        return _timeType;
    }

    public void setTimeType(String value) {
        _timeType = value;
    }

    public String getStartTime() {
        return _startTime;
    }

    public void setStartTime(String value) {
        _startTime = value;
    }

    public String getEndTime() {
        return _endTime;
    }

    public void setEndTime(String value) {
        _endTime = value;
    }

    public String getWorkTypeId() {
        return _workTypeId;
    }

    public void setWorkTypeId(String value) {
        _workTypeId = value;
    }

    public String getClientIds() {
        return _clientIds;
    }

    public void setClientIds(String value) {
        _clientIds = value;
    }

    public String getDescriptionExtend() {
        return _descriptionExtend;
    }

    public void setDescriptionExtend(String value) {
        _descriptionExtend = value;
    }

    public String getActualWorkDescri() {
        return _actualWorkDescri;
    }

    public void setActualWorkDescri(String value) {
        _actualWorkDescri = value;
    }

    public String getInteractionIds() {
        return _interactionIds;
    }

    public void setInteractionIds(String value) {
        _interactionIds = value;
    }

    public String getStatus() {
        return _status;
    }

    public void setStatus(String value) {
        _status = value;
    }

    public String getClientNames() {
        return _clientNames;
    }

    public void setClientNames(String value) {
        _clientNames = value;
    }

}
