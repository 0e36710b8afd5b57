/*
 * One reqValue XML shape serves several actions on a share: it carries the share id, comment id
 * and content, a type, a follow flag, a list of ids, group id, name and members, and the share
 * type. Callers set only the fields their action needs. Unset fields are absent from the XML, and
 * nothing here checks which combination was set.
 */
package com.sollazo.imanage.xml.request.sharing;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class SocialSharingRequest extends XmlRequest {

    /**
     * shareId and commentId are independent; a comment id is sent even when no share id is set.
     */
    @Element(name = "shareId", required = false)
    private String _shareId;

    @Element(name = "commentId", required = false)
    private String _commentId;

    @Element(name = "commentContent", required = false)
    private String _commentContent;

    /**
     * type and shareType are separate elements with separate values, and setting one leaves the
     * other untouched.
     */
    @Element(name = "type", required = false)
    private String _type;

    /**
     * isFollow is a String, so whatever text the caller sets is sent as is, with no boolean
     * conversion.
     */
    @Element(name = "isFollow", required = false)
    private String _isFollow;

    /**
     * ids is a single string, so any list must be joined by the caller before it is set.
     */
    @Element(name = "ids", required = false)
    private String _ids;

    @Element(name = "groupId", required = false)
    private String _groupId;

    @Element(name = "groupName", required = false)
    private String _groupName;

    /**
     * members travels as one string alongside groupId and groupName, and none of the three is
     * validated here.
     */
    @Element(name = "members", required = false)
    private String _members;

    @Element(name = "shareType", required = false)
    private String _shareType;

    public String getShareId() {
        return _shareId;
    }

    public void setShareId(String value) {
        _shareId = value;
    }

    public String getCommentId() {
        return _commentId;
    }

    public void setCommentId(String value) {
        _commentId = value;
    }

    public String getCommentContent() {
        return _commentContent;
    }

    public void setCommentContent(String value) {
        _commentContent = value;
    }

    public String getType() {
        return _type;
    }

    public void setType(String value) {
        _type = value;
    }

    public String getIsFollow() {
        return _isFollow;
    }

    public void setIsFollow(String value) {
        _isFollow = value;
    }

    public String getIds() {
        return _ids;
    }

    public void setIds(String value) {
        _ids = value;
    }

    public String getGroupId() {
        return _groupId;
    }

    public void setGroupId(String value) {
        _groupId = value;
    }

    public String getGroupName() {
        return _groupName;
    }

    public void setGroupName(String value) {
        _groupName = value;
    }

    public String getMembers() {
        return _members;
    }

    public void setMembers(String value) {
        _members = value;
    }

    public String getShareType() {
        return _shareType;
    }

    public void setShareType(String value) {
        _shareType = value;
    }
}
