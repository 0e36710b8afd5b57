/*
 * Maps a retValue reply onto one optional payment-to record, and the accessors reach through the
 * record and its paymentToInfo block so callers need not walk the tree. The submit and
 * approval-information getters return null when either level is missing, while the phase-list
 * methods delegate straight to the record when there is one.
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

	public void setRecord(PaymentToRecord record) {
		this._record = record;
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
	 * Returns "" rather than null when the record or its payment info is missing, unlike the other
	 * getters.
	 */
	public String getBottonKey(){
		return getRecord()==null||getRecord().getPaymentToInfo()==null?"":getRecord().getPaymentToInfo().getButtonKey();
	}
	
	/**
	 * Gives null when no record was parsed or set; setApprovalPhaseList then does nothing.
	 */
	@Override
	public List<ApprovalPhase> getApprovalPhaseList(){
		return _record==null?null:_record.getApprovalPhaseList();
	}
	
	@Override
	public void setApprovalPhaseList(List<ApprovalPhase> approvalPhaseList){
		if(_record!=null)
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
