/*
 * Describes one attachment owner as an attachmentOwn element with optional ownerId, ownerType and
 * tempOwnerId strings. It is the entry type of the attachmentOwns list in the comment form
 * request, where its root name becomes the tag of each entry.
 */
package com.sollazo.imanage.xml.request.comment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

// 新建或更新评论的附件
@Root(name="attachmentOwn")
public class AttachmentOwnRequest implements Serializable {
    @Element(name = "ownerId", required = false)
    private String _ownerId;
    @Element(name = "ownerType", required = false)
    private String _ownerType;
    /**
     * tempOwnerId sits beside ownerId, and this class sets no rule on which of them must be
     * filled.
     */
    @Element(name = "tempOwnerId", required = false)
    private String _tempOwnerId;


    public String getOwnerType() {
        return _ownerType;
    }

    public void setOwnerType(String ownerType) {
        this._ownerType = ownerType;
    }

    public String getOwnerId() {
        return _ownerId;
    }

    public void setOwnerId(String ownerId) {
        this._ownerId = ownerId;
    }

    public String getTempOwnerId() {
        return _tempOwnerId;
    }

    public void setTempOwnerId(String tempOwnerId) {
        this._tempOwnerId = tempOwnerId;
    }



}
