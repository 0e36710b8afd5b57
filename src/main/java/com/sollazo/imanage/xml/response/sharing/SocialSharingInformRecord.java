/*
 * Holds one notification item from a "record" element: who commented or starred, when and what,
 * plus the share it refers to (its id, author, text and image). Every element is optional, so any
 * field may be null after parsing. Items are collected in the records list of
 * SocialSharingInformListResponse, and getName always returns null, so this type offers no display
 * name through the base model.
 */
package com.sollazo.imanage.xml.response.sharing;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 工作圈 获取用户被评论和点赞的信息的接口
 */
@Root(name = "record")
public class SocialSharingInformRecord extends BusinessBaseModel {

	/**
	 * 评论Id
	 */
	@Element(name = "commentId", required = false)
	private String _commentId;

	public String getCommentId() {
		return _commentId;
	}

	public void setCommentId(String commentId) {
		this._commentId = commentId;
	}

	/**
	 * 点赞用户
	 */
	@Element(name = "commentUser", required = false)
	private String _commentUser;

	public String getCommentUser() {
		return _commentUser;
	}

	public void setCommentUser(String commentUser) {
		this._commentUser = commentUser;
	}

	/**
	 * 用户头像
	 */
	@Element(name = "commentUserImageUrl", required = false)
	private String _commentUserImageUrl;

	public String getCommentUserImageUrl() {
		return _commentUserImageUrl;
	}

	public void setCommentUserImageUrl(String commentUserImageUrl) {
		this._commentUserImageUrl = commentUserImageUrl;
	}

	/**
	 * 评论时间
	 */
	@Element(name = "commentTime", required = false)
	private String _commentTime;

	/**
	 * commentTime is kept as the raw string, with no date parsing or format check, so ordering
	 * items by time needs a conversion where they are used.
	 */
	public String getCommentTime() {
		return _commentTime;
	}

	public void setCommentTime(String commentTime) {
		this._commentTime = commentTime;
	}

	/**
	 * 内容
	 */
	@Element(name = "commentContent", required = false)
	private String _commentContent;

	public String getCommentContent() {
		return _commentContent;
	}

	public void setCommentContent(String commentContent) {
		this._commentContent = commentContent;
	}

	/**
	 * 回复、点赞用户
	 */
	@Element(name = "replyUser", required = false)
	private String _replyUser;

	public String getReplyUser() {
		return _replyUser;
	}

	public void setReplyUser(String replyUser) {
		this._replyUser = replyUser;
	}

	/**
	 * 分享Id
	 */
	@Element(name = "shareId", required = false)
	private String _shareId;

	/**
	 * Uses the same "shareId" element name as SocialSharingRecord, and matching a notification to
	 * its share by this value is up to callers.
	 */
	public String getShareId() {
		return _shareId;
	}

	public void setShareId(String shareId) {
		this._shareId = shareId;
	}

	/**
	 * 发表用户
	 */
	@Element(name = "postUser", required = false)
	private String _postUser;

	public String getPostUser() {
		return _postUser;
	}

	public void setPostUser(String postUser) {
		this._postUser = postUser;
	}

	/**
	 * 分享内容
	 */
	@Element(name = "shareContent", required = false)
	private String _shareContent;

	public String getShareContent() {
		return _shareContent;
	}

	public void setShareContent(String shareContent) {
		this._shareContent = shareContent;
	}

	/**
	 * 分享图片 地址
	 */
	@Element(name = "shareImageUrl", required = false)
	private String _shareImageUrl;

	public String getShareImageUrl() {
		return _shareImageUrl;
	}

	public void setShareImageUrl(String shareImageUrl) {
		this._shareImageUrl = shareImageUrl;
	}

	/**
	 * iOS 图片地址，仅用于解析
	 */
	@Element(name = "imgUrlForIos", required = false)
	private String _imgUrlForIos;

	/**
	 * Returns null whatever was parsed, so callers relying on getName get no text for these items.
	 */
	@Override
	public String getName() {
		return null;
	}

}
