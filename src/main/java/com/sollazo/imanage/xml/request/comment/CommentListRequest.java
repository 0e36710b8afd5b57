/*
 * Lists comments filtered by owner, serialized under reqValue with optional ownerId and ownerType
 * elements plus the elements of XmlListRequest.
 */
package com.sollazo.imanage.xml.request.comment;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

// 评论模块列表请求
@Root(name="reqValue")
public class CommentListRequest extends XmlListRequest {

    @Element(name = "ownerId", required = false)
    private String _ownerId;

    @Element(name = "ownerType", required = false)
    private String _ownerType;

    public String getOwnerId() {
        return _ownerId;
    }

    public void setOwnerId(String ownerId) {
        this._ownerId = ownerId;
    }

    public String getOwnerType() {
        return _ownerType;
    }

    /**
     * No validation happens here, so the owner values reach the XML exactly as set.
     */
    public void setOwnerType(String ownerType) {
        this._ownerType = ownerType;
    }
}
