/*
 * Maps a Simple XML "record" element that describes one group into plain string fields. Each
 * element is optional, so an absent one leaves its field null. SocialSharingGroupInfoResponse
 * holds one of these under its "record" child, and getName reports the group name to code that
 * works through the base model.
 */
package com.sollazo.imanage.xml.response.sharing;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 工作圈 组信息
 */
@Root(name = "record")
public class SocialSharingGroupInfoRecord extends BusinessBaseModel {

	/**
	 * 编辑权限
	 */
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;

	public String getEditAllowed() {
		return _editAllowed;
	}

	public void setEditAllowed(String editAllowed) {
		this._editAllowed = editAllowed;
	}

	/**
	 * 组名
	 */
	@Element(name = "groupName", required = false)
	private String _groupName;

	public String getGroupName() {
		return _groupName;
	}

	public void setGroupName(String groupName) {
		this._groupName = groupName;
	}

	/**
	 * 组id
	 */
	@Element(name = "groupId", required = false)
	private String _groupId;

	public String getGroupId() {
		return _groupId;
	}

	public void setGroupId(String groupId) {
		this._groupId = groupId;
	}

	/**
	 * 成员信息
	 */
	@Element(name = "members", required = false)
	private String _members;

	/**
	 * members arrives as one raw string, not a list, so splitting it into individual members is
	 * left to callers.
	 */
	public String getMembers() {
		return _members;
	}

	public void setMembers(String members) {
		this._members = members;
	}

	/**
	 * 创建人
	 */
	@Element(name = "createdBy", required = false)
	private String _createdBy;

	public String getCreatedBy() {
		return _createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this._createdBy = createdBy;
	}

	@Override
	public String getName() {
		// Returns the same field as getGroupName, so the two always agree, and setGroupName
		// changes both.
		return _groupName;
	}

}
