/*
 * Holds a meeting's basic record from a "record" element, combining scalar fields with two nested
 * lists: agenda items as MeetingDetailInfo and approvers as Approver objects. Simple XML fills
 * each optional child into the field of the same element name, so any absent element or list stays
 * null. It reaches callers through MeetingInfoResponse, and getName gives the topic.
 */
package com.sollazo.imanage.xml.response.meeting;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.attention.Approver;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 会议基本信息record模型 类对象
 */
@Root(name = "record")
public class MeetingInfo extends BusinessBaseModel {

    /**
     * Kept as two distinct fields read from two elements; neither is derived from the other.
     */
    @Element(name = "recordId", required = false)
    private String _recordId;
    @Element(name = "meetingId", required = false)
    private String _meetingId;
    @Element(name = "topic", required = false)
    private String _topic;
    @Element(name = "createdBy", required = false)
    private String _createdBy;
    /**
     * Responsible persons and groups are each one string, not lists.
     */
    @Element(name = "responsiblePersons", required = false)
    private String _responsiblePersons;
    @Element(name = "responsibleGroups", required = false)
    private String _responsibleGroups;
    /**
     * The approval flow's text and its id arrive as separate elements and may be present
     * independently.
     */
    @Element(name = "approvalFlow", required = false)
    private String _approvalFlow;
    /**
     * Approvers appear twice: as one string here and as the structured approverList below; they
     * are read from different elements and nothing keeps them consistent.
     */
    @Element(name = "approvers", required = false)
    private String _approvers;
    /**
     * Entries inside the "items" wrapper are parsed as MeetingDetailInfo, whose root name is
     * "item"; the list is null, not empty, when the wrapper is missing.
     */
    @ElementList(name = "items", required = false)
    private List<MeetingDetailInfo> _items;
    @Element(name = "status", required = false)
    private String _status;
    @Element(name = "displayStatus", required = false)
    private String _displayStatus;
    @Element(name = "approvalFlowId", required = false)
    private String _approvalFlowId;
    /**
     * Each entry of the "approverList" wrapper becomes an Approver; callers iterating it must
     * check for null first.
     */
    @ElementList(name = "approverList", required = false)
    private List<Approver> _approverList;

    /**
     * Returns the meeting topic as the BusinessBaseModel name, matching how MeetingDetailInfo
     * names its items by topic.
     */
    @Override
    public String getName() {
        return _topic;
    }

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

    public String getCreatedBy() {
        return _createdBy;
    }

    public void setCreatedBy(final String createdBy) {
        this._createdBy = createdBy;
    }

    public String getResponsiblePersons() {
        return _responsiblePersons;
    }

    public void setResponsiblePersons(final String responsiblePersons) {
        _responsiblePersons = responsiblePersons;
    }

    public String getResponsibleGroups() {
        return _responsibleGroups;
    }

    public void setResponsibleGroups(final String responsibleGroups) {
        _responsibleGroups = responsibleGroups;
    }

    public String getApprovalFlow() {
        return _approvalFlow;
    }

    public void setApprovalFlow(final String approvalFlow) {
        _approvalFlow = approvalFlow;
    }

    public String getApprovers() {
        return _approvers;
    }

    public void setApprovers(final String approvers) {
        _approvers = approvers;
    }

    public List<MeetingDetailInfo> getItems() {
        return _items;
    }

    public void setItems(final List<MeetingDetailInfo> items) {
        _items = items;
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

    public String getApprovalFlowId() {
        return _approvalFlowId;
    }

    public void setApprovalFlowId(final String approvalFlowId) {
        _approvalFlowId = approvalFlowId;
    }

    public List<Approver> getApproverList() {
        return _approverList;
    }

    public void setApproverList(final List<Approver> approverList) {
        _approverList = approverList;
    }
}
