/*
 * Holds one audit event of a deliverable, read from an event element: who acted and when, what
 * changed from the old value to the new one, a comment, the version and any attachments. Simple
 * XML fills the private fields directly from the annotated child elements, so the getters and
 * setters serve only Java callers after parsing. Every field is optional and kept as raw text.
 * Nothing here parses or checks any value, and any of them may be null.
 */
package com.sollazo.imanage.xml.response.deliverable;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.attachment.Attachment;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "event")
public class DeliverableEventListRecord extends BusinessBaseModel {

    /**
     * Holds the nested list of Attachment entries; it is null, not empty, when the attachments
     * element is absent.
     */
    @ElementList(name = "attachments", required = false)
    @ImanageAPIDescription(des = "审计跟踪记录的附件列表")
    private List<Attachment> _attachments;

    @Element(name = "comment", required = false)
    @ImanageAPIDescription(des = "注释")
    private String _comment;

    /**
     * This child element has the same name, event, as the class's own root element, so the inner
     * event text lands here.
     */
    @Element(name = "event", required = false)
    @ImanageAPIDescription(des = "事件")
    private String _event;

    @Element(name = "eventId", required = false)
    @ImanageAPIDescription(des = "id 因为id有可能相同，所以与flag一起唯一标识一条数据")
    private String _eventId;

    /**
     * Holds the flag as plain text; nothing in this class rejects a value outside the listed ones.
     */
    @Element(name = "flag", required = false)
    @ImanageAPIDescription(des = "与eventId一起标识唯一数据 值为：ItemTrail,ItemEvent,ApprovalEvent")
    private String _flag;

    @Element(name = "newValue", required = false)
    @ImanageAPIDescription(des = "新值")
    private String _newValue;

    @Element(name = "oldValue", required = false)
    @ImanageAPIDescription(des = "原值")
    private String _oldValue;

    /**
     * Kept as the reply's text. No time format is parsed or enforced, so callers that sort or
     * compare times must parse the value themselves.
     */
    @Element(name = "tsTime", required = false)
    @ImanageAPIDescription(des = "时间")
    private String _tsTime;

    @Element(name = "userId", required = false)
    @ImanageAPIDescription(des = "用户Id")
    private String _userId;

    @Element(name = "userName", required = false)
    @ImanageAPIDescription(des = "用户")
    private String _userName;

    @Element(name = "versionId", required = false)
    @ImanageAPIDescription(des = "版本")
    private String _versionId;

    public String getEventId() {
        return _eventId;
    }

    public void setEventId(String eventId) {
        _eventId = eventId;
    }

    public String getFlag() {
        return _flag;
    }

    public void setFlag(String flag) {
        _flag = flag;
    }

    public String getTsTime() {
        return _tsTime;
    }

    public void setTsTime(String tsTime) {
        _tsTime = tsTime;
    }

    public String getUserName() {
        return _userName;
    }

    public void setUserName(String userName) {
        _userName = userName;
    }

    public String getUserId() {
        return _userId;
    }

    public void setUserId(String userId) {
        _userId = userId;
    }

    public String getEvent() {
        return _event;
    }

    public void setEvent(String event) {
        _event = event;
    }

    public String getVersionId() {
        return _versionId;
    }

    public void setVersionId(String versionId) {
        _versionId = versionId;
    }

    public String getOldValue() {
        return _oldValue;
    }

    public void setOldValue(String oldValue) {
        _oldValue = oldValue;
    }

    public String getNewValue() {
        return _newValue;
    }

    public void setNewValue(String newValue) {
        _newValue = newValue;
    }

    public String getComment() {
        return _comment;
    }

    public void setComment(String comment) {
        _comment = comment;
    }

    public List<Attachment> getAttachments() {
        return _attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        _attachments = attachments;
    }

    /**
     * Always returns null, because an event carries no name of its own, so anything reading
     * BusinessBaseModel names gets null for it.
     */
    @Override
    public String getName() {
        return null;
    }
}
