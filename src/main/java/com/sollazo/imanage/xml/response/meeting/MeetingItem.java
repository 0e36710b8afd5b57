/*
 * Summarises one meeting for a list view, read from a "record" element with optional string
 * children and gathered by MeetingListResponse. Unlike the other records it implements
 * Serializable directly rather than extending BusinessBaseModel, so it has no getName.
 */
package com.sollazo.imanage.xml.response.meeting;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 会议列表item模型，用于获取会议列表
 */
@Root(name = "record")
public class MeetingItem implements Serializable {

    /**
     * A fixed version id keeps Java serialization compatible when fields are added; changing it
     * makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 6542725334064104945L;
    /**
     * Both recordId and meetingId come from their own elements and stay null if missing.
     */
    @Element(name = "recordId", required = false)
    private String _recordId;
    @Element(name = "meetingId", required = false)
    private String _meetingId;
    @Element(name = "topic", required = false)
    private String _topic;
    @Element(name = "displayStatus", required = false)
    private String _displayStatus;
    /**
     * Unlike MeetingInfo, which reads responsiblePersons, this list item reads the singular
     * responsiblePerson element.
     */
    @Element(name = "responsiblePerson", required = false)
    private String _responsiblePerson;
    @Element(name = "createdBy", required = false)
    private String _createdBy;

    public String getRecordId() {
        return _recordId;
    }

    public void setRecordId(final String recordId) {
        _recordId = recordId;
    }

    public String getMeetingId() {
        return _meetingId;
    }

    public void setMeetingId(final String meetingId) {
        _meetingId = meetingId;
    }

    public String getTopic() {
        return _topic;
    }

    public void setTopic(final String topic) {
        _topic = topic;
    }

    public String getDisplayStatus() {
        return _displayStatus;
    }

    public void setDisplayStatus(final String displayStatus) {
        _displayStatus = displayStatus;
    }

    public String getResponsiblePerson() {
        return _responsiblePerson;
    }

    public void setResponsiblePerson(final String responsiblePerson) {
        _responsiblePerson = responsiblePerson;
    }

    public String getCreatedBy() {
        return _createdBy;
    }

    public void setCreatedBy(final String createdBy) {
        _createdBy = createdBy;
    }
}
