/*
 * Holds a user's profile summary from a "record" element: name, image, follow, fan and group
 * counts, a new-message flag and link permissions, all as optional strings.
 * SocialSharingUserInfoResponse wraps exactly one of these, and getName returns null rather than
 * the user name.
 */
package com.sollazo.imanage.xml.response.sharing;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 工作圈 个人信息
 */
@Root(name = "record")
public class SocialSharingUserInfoRecord extends BusinessBaseModel {

	/**
	 * 用户名
	 */
	@Element(name = "userName", required = false)
	private String _userName;

	public String getUserName() {
		return _userName;
	}

	public void setUserName(String userName) {
		this._userName = userName;
	}

	/**
	 * 头像
	 */
	@Element(name = "userImageUrl", required = false)
	private String _userImageUrl;

	public String getUserImageUrl() {
		return _userImageUrl;
	}

	public void setUserImageUrl(String userImageUrl) {
		this._userImageUrl = userImageUrl;
	}

	/**
	 * 关注数
	 */
	@Element(name = "followNum", required = false)
	private String _followNum;

	/**
	 * followNum, fansNum and teamNum are unparsed text, for example "3". Converting them with
	 * Integer.parseInt fails on null, which is what an absent element leaves.
	 */
	public String getFollowNum() {
		return _followNum;
	}

	public void setFollowNum(String followNum) {
		this._followNum = followNum;
	}

	/**
	 * 粉丝数
	 */
	@Element(name = "fansNum", required = false)
	private String _fansNum;

	public String getFansNum() {
		return _fansNum;
	}

	public void setFansNum(String fansNum) {
		this._fansNum = fansNum;
	}

	/**
	 * 组数
	 */
	@Element(name = "teamNum", required = false)
	private String _teamNum;

	public String getTeamNum() {
		return _teamNum;
	}

	public void setTeamNum(String teamNum) {
		this._teamNum = teamNum;
	}

	/**
	 * 是否有新的消息
	 */
	@Element(name = "hasNewMsg", required = false)
	private String _hasNewMsg;

	public String getHasNewMsg() {
		return _hasNewMsg;
	}

	public void setHasNewMsg(String hasNewMsg) {
		this._hasNewMsg = hasNewMsg;
	}

	/**
	 * 链接权限
	 */
	@Element(name = "linkTypePermissions", required = false)
	private String _linkTypePermissions;

	/**
	 * linkTypePermissions arrives as one string, so splitting it into separate link types is left
	 * to callers.
	 */
	public String getLinkTypePermissions() {
		return _linkTypePermissions;
	}

	public void setLinkTypePermissions(String linkTypePermissions) {
		this._linkTypePermissions = linkTypePermissions;
	}

	/**
	 * iOS 图片地址，仅用于解析
	 */
	@Element(name = "imgUrlForIos", required = false)
	private String _imgUrlForIos;

	/**
	 * Returns null even when _userName was parsed, so callers that want the name must use
	 * getUserName.
	 */
	@Override
	public String getName() {
		return null;
	}

}
