/*
 * Serializable row of a comment list, bound from a "record" element: id, creator and creator link,
 * creation date, comment text, a first-item flag and owner identifiers. All values stay raw
 * strings, including createDate, which is never parsed as a date. Any missing element leaves its
 * field null.
 */
package com.sollazo.imanage.xml.response.comment;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class CommentListRecord implements Serializable {
	@Element(name = "commentId", required = false)
	private String commentId;
	@Element(name = "creator", required = false)
	private String creator;
	@Element(name = "creatorUrl", required = false)
	private String creatorUrl;
	@Element(name = "createDate", required = false)
	private String createDate;
	@Element(name = "userComment", required = false)
	private String userComment;
	/**
	 * isFirst is kept as text; callers must compare the string themselves.
	 */
	@Element(name = "isFirst", required = false)
	private String isFirst;
	@Element(name="ownerId",required=false)
	private String ownerId;
	/**
	 * The element and the field are both "ownerType", but the accessors below are named getOwnType
	 * and setOwnType, so code looking for getOwnerType will not find them.
	 */
	@Element(name="ownerType",required=false)
	private String ownerType;
	public String getIsFirst() {
		return isFirst;
	}
	public void setIsFirst(String isFirst) {
		this.isFirst = isFirst;
	}
	public String getOwnerId() {
		return ownerId;
	}
	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}
	public String getOwnType() {
		return ownerType;
	}
	public void setOwnType(String ownType) {
		this.ownerType = ownType;
	}
	public String getCreatorUrl() {
		return creatorUrl;
	}
	public void setCreatorUrl(String creatorUrl) {
		this.creatorUrl = creatorUrl;
	}
	public String getCommentId() {
		return commentId;
	}
	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}
	public String getCreator() {
		return creator;
	}
	public void setCreator(String creator) {
		this.creator = creator;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getUserComment() {
		return userComment;
	}
	public void setUserComment(String userComment) {
		this.userComment = userComment;
	}
}
