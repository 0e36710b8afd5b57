/*
 * Requests one comment, written by Simple XML as a reqValue root with optional ownerId, ownerType
 * and commentId elements added to XmlRequest's.
 */
package com.sollazo.imanage.xml.request.comment;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

// 评论模块详细请求
@Root(name="reqValue")
public class CommentInfoRequest extends XmlRequest {

    /**
     * ownerId and ownerType use the same element names as the comment form and list requests, so
     * values can be carried between them. None is checked here, and null ones are omitted.
     */
    @Element(name = "ownerId", required = false)
    private String _ownerId;

    @Element(name = "ownerType", required = false)
    private String _ownerType;

    @Element(name = "commentId", required = false)
    private String _commentId;

    public String getOwnerId() {
        return _ownerId;
    }

    public void setOwnerId(String ownerId) {
        this._ownerId = ownerId;
    }

    public String getOwnerType() {
        return _ownerType;
    }

    public void setOwnerType(String ownerType) {
        this._ownerType = ownerType;
    }

    public String getCommentId() {
        return _commentId;
    }

    public void setCommentId(String commentId) {
        this._commentId = commentId;
    }
}
