/*
 * Wraps one payment-to approval: an optional phaseList of ApprovalPhase entries and a
 * paymentToInfo block that PaymentToApprovalResponse reads through.
 */
package com.sollazo.imanage.xml.response.approval.paymentto;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="record")
public class PaymentToRecord extends BusinessBaseModel{
	@ElementList(name="phaseList", required=false)
	private List<ApprovalPhase> _approvalPhaseList;	
	
	/**
	 * Has no required=false, so Simple XML treats this element as mandatory and parsing fails if a
	 * record lacks paymentToInfo.
	 */
	@Element(name="paymentToInfo")
	private PaymentToApprovalInfo _paymentToInfo; 

	public List<ApprovalPhase> getApprovalPhaseList() {
		return _approvalPhaseList;
	}

	public void setApprovalPhaseList(List<ApprovalPhase> approvalPhaseList) {
		this._approvalPhaseList = approvalPhaseList;
	}

	public PaymentToApprovalInfo getPaymentToInfo() {
		return _paymentToInfo;
	}

	public void setPaymentToInfo(PaymentToApprovalInfo paymentToInfo) {
		this._paymentToInfo = paymentToInfo;
	}
	
	/**
	 * Always null; the record carries no name of its own.
	 */
	public String getName() {
		return null;
	}
}
