/*
 * Carries a submitted comment form for creating or updating a comment, serialized by Simple XML as
 * a reqValue document on top of XmlListRequest. It holds the owner id and type, the comment id,
 * the sender, recipients and copy recipients by id and by name, the subject, an isSendEmail flag,
 * the comment text and a list of AttachmentOwnRequest entries. Every element is optional: a null
 * field is left out of the XML, and a missing element reads back as null.
 */
package com.sollazo.imanage.xml.request.comment;

import com.sollazo.imanage.xml.request.XmlListRequest;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

// 评论页面 更新或新建提交的请求
@Root(name="reqValue")
public class CommentFormNewOrUpdateInfoRequest extends XmlListRequest {

    @Element(name = "ownerId", required = false)
    private String _ownerId;
    /**
     * This field has no leading underscore, unlike the others, but the element name comes from the
     * annotation, so the XML is unaffected.
     */
    @Element(name = "ownerType", required = false)
    private String ownerType;
    @Element(name = "commentId", required = false)
    private String _commentId;
    @Element(name = "sender", required = false)
    private String _sender;
    /**
     * These element names start with capitals (ToUserId, ToUser, CCId, CC), and XML names are
     * case-sensitive, so they must be kept exactly as written.
     */
    @Element(name = "ToUserId", required = false)
    private String _ToUserId;
    @Element(name = "ToUser", required = false)
    private String _ToUser;
    @Element(name = "subject", required = false)
    private String _subject;
    @Element(name = "CCId", required = false)
    private String _CCId;
    @Element(name = "CC", required = false)
    private String _CC;
    /**
     * isSendEmail is a string, not a boolean, and its text is sent as set.
     */
    @Element(name = "isSendEmail", required = false)
    private String _isSendEmail;
    @Element(name = "userComment", required = false)
    private String _userComment;



    /**
     * The list is wrapped in an attachmentOwns element with one attachmentOwn child per entry, and
     * a null list writes nothing.
     */
    @ElementList(name = "attachmentOwns", required = false)
    private List<AttachmentOwnRequest> _attachmentOwns;


    public String getCommentId() {
        return _commentId;
    }

    public void setCommentId(String commentId) {
        this._commentId = commentId;
    }

    public String getSender() {
        return _sender;
    }

    public void setSender(String sender) {
        this._sender = sender;
    }

    public String getToUserId() {
        return _ToUserId;
    }

    public void setToUserId(String toUserId) {
        this._ToUserId = toUserId;
    }

    public String getSubject() {
        return _subject;
    }

    public void setSubject(String subject) {
        this._subject = subject;
    }

    public String getCCId() {
        return _CCId;
    }

    public void setCCId(String ccId) {
        this._CCId = ccId;
    }

    public String getIsSendEmail() {
        return _isSendEmail;
    }

    public void setIsSendEmail(String isSendEmail) {
        this._isSendEmail = isSendEmail;
    }

    public String getUserComment() {
        return _userComment;
    }

    public void setUserComment(String userComment) {
        this._userComment = userComment;
    }

    public List<AttachmentOwnRequest> getAttachmentOwns() {
        return _attachmentOwns;
    }

    public void setAttachmentOwns(List<AttachmentOwnRequest> attachmentOwns) {
        this._attachmentOwns = attachmentOwns;
    }

    public String getToUser() {
        return _ToUser;
    }

    public void setToUser(String toUser) {
        this._ToUser = toUser;
    }

    public String getCC() {
        return _CC;
    }

    public void setCC(String cc) {
        this._CC = cc;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public String getOwnerId() {
        return _ownerId;
    }

    public void setOwnerId(String ownerId) {
        this._ownerId = ownerId;
    }
}
