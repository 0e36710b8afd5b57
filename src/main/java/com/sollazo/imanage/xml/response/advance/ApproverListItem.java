/*
 * Reads an approver element, adding buttonKey and approvalResponseType mappings to Approver. The
 * overridden accessors use this class's own fields, so code calling them through an Approver
 * reference gets the values Simple XML read here.
 */
package com.sollazo.imanage.xml.response.advance;

import com.sollazo.imanage.xml.response.attention.Approver;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "approver")
public class ApproverListItem extends Approver {
	
	@Element(name = "buttonKey", required = false)
	private String _buttonKey;

	@Override
	public String getButtonKey() {
		return _buttonKey;
	}

	@Override
	public void setButtonKey(String buttonKey) {
		_buttonKey = buttonKey;
	}
	@Element(name = "approvalResponseType", required = false)
	private String _approvalResponseType;

	@Override
	public String getApprovalResponseType() {
		return _approvalResponseType;
	}

	@Override
	public void setApprovalResponseType(String approvalResponseType) {
		_approvalResponseType = approvalResponseType;
	}

}
