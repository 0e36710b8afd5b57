/*
 * Holds one approver of a received record as read from an "approver" XML element by the Simple XML
 * framework. Every element is optional, so a missing element leaves its field null. All values,
 * including status, time and the approvable flag, stay as the raw strings from the XML.
 */
package com.sollazo.imanage.received.model;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 验收单审批人模型
 */
@Root(name = "approver")
public class ReceivedApprover extends BusinessBaseModel {

	/**
	 * Always returns null; the approver's display name is held in _approverName instead.
	 */
	@Override
	public String getName() {
		return null;
	}
	@Element(name = "approvalId", required = false)
	private String _approvalId;
	@Element(name = "userId", required = false)
	private String _userId;
	@Element(name = "partyId", required = false)
	private String _partyId;
	@Element(name = "approverName", required = false)
	private String _approverName;
	/**
	 * Kept as text as sent, not parsed into a boolean.
	 */
	@Element(name = "approvable", required = false)
	private String _approvable;
	@Element(name = "approvalStatus", required = false)
	private String _approvalStatus;
	/**
	 * Kept as the raw time string, with no date parsing.
	 */
	@Element(name = "approvalTime", required = false)
	private String _approvalTime;
	/**
	 * Read from the "buttonKey" element; null when that element is absent.
	 */
	@Element(name = "buttonKey", required = false)
	private String _buttonKey;

	public String getApprovalId() {
		return this._approvalId;
	}

	public void setApprovalId(String approvalId) {
		this._approvalId = approvalId;
	}

	public String getUserId() {
		return this._userId;
	}

	public void setUserId(String userId) {
		this._userId = userId;
	}

	public String getPartyId() {
		return this._partyId;
	}

	public void setPartyId(String partyId) {
		this._partyId = partyId;
	}

	public String getApproverName() {
		return this._approverName;
	}

	public void setApproverName(String approverName) {
		this._approverName = approverName;
	}

	public String getApprovable() {
		return this._approvable;
	}

	public void setApprovable(String approvable) {
		this._approvable = approvable;
	}

	public String getApprovalStatus() {
		return this._approvalStatus;
	}

	public void setApprovalStatus(String approvalStatus) {
		this._approvalStatus = approvalStatus;
	}

	public String getApprovalTime() {
		return this._approvalTime;
	}

	public void setApprovalTime(String approvalTime) {
		this._approvalTime = approvalTime;
	}

	public String getButtonKey() {
		return _buttonKey;
	}

	public void setButtonKey(String buttonKey) {
		this._buttonKey = buttonKey;
	}

}
