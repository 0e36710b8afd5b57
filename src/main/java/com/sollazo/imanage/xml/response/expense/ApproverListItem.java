/*
 * Maps an approver element onto Approver, holding its own buttonKey and approvalResponseType read
 * from optional child elements.
 */
package com.sollazo.imanage.xml.response.expense;

import com.sollazo.imanage.xml.response.attention.Approver;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "approver")
public class ApproverListItem extends Approver {

	/**
	 * The overridden accessors below read and write only these two fields, so calls made through
	 * an Approver reference reach this state.
	 */
	@Element(name = "buttonKey", required = false)
	private String _buttonKey;

	@Element(name = "approvalResponseType", required = false)
	private String _approvalResponseType;

	/**
	 * 获取 审批的动作
	 */
	@Override
	public String getButtonKey() {
		return this._buttonKey;
	}

	/**
	 * 设置 审批的动作
	 */
	@Override
	public void setButtonKey(String buttonKey) {
		this._buttonKey = buttonKey;
	}

	/**
	 * 获取 审批响应类型
	 */
	@Override
	public String getApprovalResponseType() {
		return this._approvalResponseType;
	}

	/**
	 * 设置 审批响应类型
	 */
	@Override
	public void setApprovalResponseType(String approvalResponseType) {
		this._approvalResponseType = approvalResponseType;
	}
}
