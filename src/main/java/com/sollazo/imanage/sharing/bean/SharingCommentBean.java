/*
 * Holds one comment mapped to and from a comment XML element by the Simple XML framework, with one
 * optional child element per field; an absent child leaves its field null. The accessors only read
 * and write these fields.
 */
package com.sollazo.imanage.sharing.bean;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "comment")
public class SharingCommentBean extends BusinessBaseModel {
	/**
	 * Every element is marked required = false, so a comment element missing any of these children
	 * still deserializes instead of failing.
	 */
	@Element(name = "commentId", required = false)
	private String _commentId;
	@Element(name = "commentUser", required = false)
	private String _commentUser;
	@Element(name = "commentUserImageUrl", required = false)
	private String _commentUserImageUrl;
	/**
	 * commentTime and commentTimeStr are both kept as raw strings from their own elements; nothing
	 * here parses them or converts one into the other.
	 */
	@Element(name = "commentTime", required = false)
	private String _commentTime;
	@Element(name = "commentTimeStr", required = false)
	private String _commentTimeStr;
	@Element(name = "commentContent", required = false)
	private String _commentContent;
	@Element(name = "commentObjType", required = false)
	private String _commentObjType;
	@Element(name = "replyUser", required = false)
	private String _replyUser;
	
	/**
	 * Required by BusinessBaseModel; this bean has no name field, so it always returns null.
	 */
	@Override
	public String getName() {
		return null;
	}

	public String getCommentId() {
		return _commentId;
	}

	public void setCommentId(String commentId) {
		this._commentId = commentId;
	}

	public String getCommentUser() {
		return _commentUser;
	}

	public void setCommentUser(String commentUser) {
		this._commentUser = commentUser;
	}

	public String getCommentUserImageUrl() {
		return _commentUserImageUrl;
	}

	public void setCommentUserImageUrl(String commentUserImageUrl) {
		this._commentUserImageUrl = commentUserImageUrl;
	}

	public String getCommentTime() {
		return _commentTime;
	}

	public void setCommentTime(String commentTime) {
		this._commentTime = commentTime;
	}

	public String getCommentTimeStr() {
		return _commentTimeStr;
	}

	public void setCommentTimeStr(String commentTimeStr) {
		this._commentTimeStr = commentTimeStr;
	}

	public String getCommentContent() {
		return _commentContent;
	}

	public void setCommentContent(String commentContent) {
		this._commentContent = commentContent;
	}

	public String getCommentObjType() {
		return _commentObjType;
	}

	public void setCommentObjType(String commentObjType) {
		this._commentObjType = commentObjType;
	}

	public String getReplyUser() {
		return _replyUser;
	}

	public void setReplyUser(String replyUser) {
		this._replyUser = replyUser;
	}
}
