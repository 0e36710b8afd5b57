/*
 * Holds one shared post parsed from a "record" element: author and time, target group or person,
 * text, an optional display time window, star and comment counts, and nested lists of attachments,
 * pictures, links and comments. All elements are optional, so scalar fields may be null, and each
 * list is null rather than empty when its element is absent. Flags and counts stay as raw strings
 * for callers to convert. It is the item type of SocialSharingListResponse and the single record
 * of SocialSharingInfoResponse.
 */
package com.sollazo.imanage.xml.response.sharing;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.sharing.bean.SharingCommentBean;
import com.sollazo.imanage.sharing.bean.SharingLinkRecord;
import com.sollazo.imanage.xml.response.attachment.Attachment;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 工作圈 列表
 */
@Root(name = "record")
public class SocialSharingRecord extends BusinessBaseModel {

	/**
	 * 分享id
	 */
	@Element(name = "shareId", required = false)
	private String _shareId;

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
	 * 发表时间
	 */
	@Element(name = "postTime", required = false)
	private String _postTime;

	public String getPostTime() {
		return _postTime;
	}

	public void setPostTime(String postTime) {
		this._postTime = postTime;
	}

	/**
	 * 发表用户头像
	 */
	@Element(name = "postUserImageUrl", required = false)
	private String _postUserImageUrl;

	public String getPostUserImageUrl() {
		return _postUserImageUrl;
	}

	public void setPostUserImageUrl(String postUserImageUrl) {
		this._postUserImageUrl = postUserImageUrl;
	}

	/**
	 * 分享类型：群组或者个人
	 */
	@Element(name = "shareType", required = false)
	private String _shareType;

	/**
	 * shareType is kept as text. Together with shareTeamId and shareTeamName it names the target,
	 * while isShowShareType ("0" or "1") governs whether that target is shown.
	 */
	public String getShareType() {
		return _shareType;
	}

	public void setShareType(String shareType) {
		this._shareType = shareType;
	}

	/**
	 * 分享目标id
	 */
	@Element(name = "shareTeamId", required = false)
	private String _shareTeamId;

	public String getShareTeamId() {
		return _shareTeamId;
	}

	public void setShareTeamId(String shareTeamId) {
		this._shareTeamId = shareTeamId;
	}

	/**
	 * 分享目标名称
	 */
	@Element(name = "shareTeamName", required = false)
	private String _shareTeamName;

	public String getShareTeamName() {
		return _shareTeamName;
	}

	public void setShareTeamName(String shareTeamName) {
		this._shareTeamName = shareTeamName;
	}

	/**
	 * 0:不显示 1:显示
	 */
	@Element(name = "isShowShareType", required = false)
	private String _isShowShareType;

	public String getIsShowShareType() {
		return _isShowShareType;
	}

	public void setIsShowShareType(String isShowShareType) {
		this._isShowShareType = isShowShareType;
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
	 * 是否显示时间范围
	 */
	@Element(name = "isShowTimeRange", required = false)
	private String _isShowTimeRange;

	/**
	 * isShowTimeRange, startDate and endDate go together. The dates are unparsed strings, so any
	 * comparison, or check that start precedes end, has to happen where they are used.
	 */
	public String getIsShowTimeRange() {
		return _isShowTimeRange;
	}

	public void setIsShowTimeRange(String isShowTimeRange) {
		this._isShowTimeRange = isShowTimeRange;
	}

	/**
	 * 开始时间
	 */
	@Element(name = "startDate", required = false)
	private String _startDate;

	public String getStartDate() {
		return _startDate;
	}

	public void setStartDate(String startDate) {
		this._startDate = startDate;
	}

	/**
	 * 结束时间
	 */
	@Element(name = "endDate", required = false)
	private String _endDate;

	public String getEndDate() {
		return _endDate;
	}

	public void setEndDate(String endDate) {
		this._endDate = endDate;
	}

	/**
	 * 是否是自动消失 0正常 1:自动消失
	 */
	@Element(name = "isDisappeared", required = false)
	private String _isDisappeared;

	/**
	 * Any value other than "0" or "1" passes through unchanged, because nothing here validates the
	 * flag.
	 */
	public String getIsDisappeared() {
		return _isDisappeared;
	}

	public void setIsDisappeared(String isDisappeared) {
		this._isDisappeared = isDisappeared;
	}

	/**
	 * 点赞数量
	 */
	@Element(name = "starsNum", required = false)
	private String _starsNum;

	/**
	 * starsNum and commentNum are strings such as "12". Arithmetic, for example adding one after a
	 * star, needs Integer.parseInt, which throws on null or non-numeric text.
	 */
	public String getStarsNum() {
		return _starsNum;
	}

	public void setStarsNum(String starsNum) {
		this._starsNum = starsNum;
	}

	/**
	 * 登录用户是否点过赞0:没有点过赞 1：点过赞
	 */
	@Element(name = "isStars", required = false)
	private String _isStars;

	/**
	 * isStars and starsNum are independent fields, and setting one does not touch the other, so a
	 * local star toggle must update both.
	 */
	public String getIsStars() {
		return _isStars;
	}

	public void setIsStars(String isStars) {
		this._isStars = isStars;
	}

	/**
	 * 评论数量
	 */
	@Element(name = "commentNum", required = false)
	private String _commentNum;

	public String getCommentNum() {
		return _commentNum;
	}

	public void setCommentNum(String commentNum) {
		this._commentNum = commentNum;
	}

	/**
	 * 附件
	 */
	@ElementList(name = "attachments", required = false)
	private List<Attachment> _attachments;

	/**
	 * attachments and pictures are separate lists of the same Attachment type, each filled from
	 * its own element, so an item is told apart only by the list it came from.
	 */
	public List<Attachment> getAttachments() {
		return _attachments;
	}

	public void setAttachments(List<Attachment> attachments) {
		this._attachments = attachments;
	}

	/**
	 * 图片
	 */
	@ElementList(name = "pictures", required = false)
	private List<Attachment> _pictures;

	public List<Attachment> getPictures() {
		return _pictures;
	}

	public void setPictures(List<Attachment> pictures) {
		this._pictures = pictures;
	}

	/**
	 * 链接
	 */
	@ElementList(name = "linkRecords", required = false)
	private List<SharingLinkRecord> _linkRecords;

	public List<SharingLinkRecord> getLinkRecords() {
		return _linkRecords;
	}

	public void setLinkRecords(List<SharingLinkRecord> links) {
		this._linkRecords = links;
	}

	/**
	 * 评论
	 */
	@ElementList(name = "comments", required = false)
	private List<SharingCommentBean> _comments;

	/**
	 * Returns the nested comments exactly as parsed. commentNum is read separately from the XML
	 * and is not derived from this list's size.
	 */
	public List<SharingCommentBean> getComments() {
		return _comments;
	}

	public void setComments(List<SharingCommentBean> comments) {
		this._comments = comments;
	}

	/**
	 * iOS 图片地址，仅用于解析
	 */
	@Element(name = "imgUrlForIos", required = false)
	private String _imgUrlForIos;

	/**
	 * Always returns null, so a name-based lookup through the base model finds nothing for shares.
	 */
	@Override
	public String getName() {
		return null;
	}

}
