/*
 * Maps a retValue reply onto one optional payment-to record, and the accessors reach through the
 * record and its paymentToInfo block so callers need not walk the tree. The submit and
 * approval-information getters return null when either level is missing, while the phase-list
 * methods delegate straight to the record.
 */
package com.sollazo.imanage.xml.response.approval.paymentto;

import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalMsgXmlResponse2;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Response for Payment to Approval
 *
 */
@Root(name="retValue")
public class PaymentToApprovalResponse extends ApprovalMsgXmlResponse2{
	
	@Element(name="record",required=false)
	private PaymentToRecord _record;

	public PaymentToRecord getRecord() {
		return _record;
	}

	public void setRecord(PaymentToRecord response) {
		this._record = response;
	}
	
	public String getSubmitUser(){
		if(getRecord()==null){
			return null;
		}
		return getRecord().getPaymentToInfo()==null?null:getRecord().getPaymentToInfo().getSubmitUser();
	}

	public String getSubmitTime(){
		if(getRecord()==null){
			return null;
		}
		return getRecord().getPaymentToInfo()==null?null:getRecord().getPaymentToInfo().getSubmitTime();
	}
	
	public String getSubmitComment(){
		if(getRecord()==null){
			return null;
		}
		return getRecord().getPaymentToInfo()==null?null:getRecord().getPaymentToInfo().getSubmitComment();
	}
	
	/**
	 * Returns "" rather than null when the record has no payment info, unlike the other getters.
	 * The record itself must be present.
	 */
	public String getBottonKey(){
		return getRecord().getPaymentToInfo()==null?"":getRecord().getPaymentToInfo().getButtonKey();
	}
	
	/**
	 * Requires a record to have been parsed or set, since _record is read directly with no null
	 * check; setApprovalPhaseList has the same precondition.
	 */
	@Override
	public List<ApprovalPhase> getApprovalPhaseList(){
		return _record.getApprovalPhaseList();
	}
	
	@Override
	public void setApprovalPhaseList(List<ApprovalPhase> approvalPhaseList){
		 _record.setApprovalPhaseList(approvalPhaseList);
	}

	@Override
	public ApprovalInformation getApprovalInformation() {
		if(getRecord()==null){
			return null;
		}
		return getRecord().getPaymentToInfo()==null?null:getRecord().getPaymentToInfo().getApprovalInformation();
	}



}
