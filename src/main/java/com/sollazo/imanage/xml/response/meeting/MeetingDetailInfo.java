/*
 * Models one meeting agenda item read from an XML "item" element, including its own attachment
 * list, and is collected inside MeetingInfo's "items" list. Simple XML fills each field from the
 * matching optional child element, leaving absent ones null, and every scalar, including dates and
 * the public flag, stays text. getName returns the topic so the item can be shown like other
 * BusinessBaseModel entries.
 */
package com.sollazo.imanage.xml.response.meeting;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.attachment.Attachment;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 会议详细信息items模型 类对象
 */
@Root(name = "item")
public class MeetingDetailInfo extends BusinessBaseModel {

    @Element(name = "itemId", required = false)
    private String _itemId;
    /**
     * The annotation string is matched against the XML exactly, so this element name must stay as
     * written even if the Java field is renamed.
     */
    @Element(name = "detialId", required = false)
    private String _detialId;
    @Element(name = "topic", required = false)
    private String _topic;
    @Element(name = "description", required = false)
    private String _description;
    @Element(name = "host", required = false)
    private String _host;
    @Element(name = "assistant", required = false)
    private String _assistant;
    /**
     * Participants arrive as one string rather than a list; any splitting is up to the reader.
     */
    @Element(name = "participants", required = false)
    private String _participants;
    @Element(name = "location", required = false)
    private String _location;
    @Element(name = "meetingPeriod", required = false)
    private String _meetingPeriod;
    /**
     * Start and end dates are stored as sent, with no check that the start comes before the end.
     */
    @Element(name = "startDate", required = false)
    private String _startDate;
    @Element(name = "endDate", required = false)
    private String _endDate;
    /**
     * The element is named "public", a Java keyword, so the field carries a leading underscore and
     * the setter takes bPublic; the value is text, not a boolean.
     */
    @Element(name = "public", required = false)
    private String _public;
    @Element(name = "onlyOpenTo", required = false)
    private String _onlyOpenTo;
    @Element(name = "remark", required = false)
    private String _remark;
    /**
     * Status and displayStatus are read from separate elements; this class does not derive one
     * from the other.
     */
    @Element(name = "status", required = false)
    private String _status;
    @Element(name = "displayStatus", required = false)
    private String _displayStatus;
    /**
     * This single attachment string and the attachments list below are read from separate elements
     * and kept independent; nothing here keeps them in step.
     */
    @Element(name = "attachment", required = false)
    private String _attachment;
    /**
     * Each entry inside the "attachments" wrapper is read as an Attachment; the field stays null
     * when the wrapper is absent.
     */
    @ElementList(name = "attachments", required = false)
    private List<Attachment> _attachments;

    public List<Attachment> getAttachments() {
        return _attachments;
    }

    public void setAttachments(final List<Attachment> attachments) {
        _attachments = attachments;
    }

    public String getAttachment() {
        return _attachment;
    }

    public void setAttachment(final String attachment) {
        _attachment = attachment;
    }

    /**
     * Uses the topic as the name seen by BusinessBaseModel callers; null when topic was missing.
     */
    @Override
    public String getName() {
        return _topic;
    }

    public String getItemId() {
        return _itemId;
    }

    public void setItemId(final String itemId) {
        _itemId = itemId;
    }

    public String getDetialId() {
        return _detialId;
    }

    public void setDetialId(final String detialId) {
        this._detialId = detialId;
    }

    public String getTopic() {
        return _topic;
    }

    public void setTopic(final String topic) {
        _topic = topic;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(final String description) {
        _description = description;
    }

    public String getHost() {
        return _host;
    }

    public void setHost(final String host) {
        _host = host;
    }

    public String getAssistant() {
        return _assistant;
    }

    public void setAssistant(final String assistant) {
        _assistant = assistant;
    }

    public String getParticipants() {
        return _participants;
    }

    public void setParticipants(final String participants) {
        _participants = participants;
    }

    public String getLocation() {
        return _location;
    }

    public void setLocation(final String location) {
        _location = location;
    }

    public String getMeetingPeriod() {
        return _meetingPeriod;
    }

    public void setMeetingPeriod(final String meetingPeriod) {
        _meetingPeriod = meetingPeriod;
    }

    public String getStartDate() {
        return _startDate;
    }

    public void setStartDate(final String startDate) {
        _startDate = startDate;
    }

    public String getEndDate() {
        return _endDate;
    }

    public void setEndDate(final String endDate) {
        _endDate = endDate;
    }

    public String getPublic() {
        return _public;
    }

    public void setPublic(final String bPublic) {
        _public = bPublic;
    }

    public String getOnlyOpenTo() {
        return _onlyOpenTo;
    }

    public void setOnlyOpenTo(final String onlyOpenTo) {
        _onlyOpenTo = onlyOpenTo;
    }

    public String getRemark() {
        return _remark;
    }

    public void setRemark(final String remark) {
        _remark = remark;
    }

    public String getStatus() {
        return _status;
    }

    public void setStatus(final String status) {
        _status = status;
    }

    public String getDisplayStatus() {
        return _displayStatus;
    }

    public void setDisplayStatus(final String displayStatus) {
        _displayStatus = displayStatus;
    }
}
