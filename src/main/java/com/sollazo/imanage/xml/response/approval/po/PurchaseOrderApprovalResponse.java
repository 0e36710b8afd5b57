/*
 * Maps a retValue reply onto one optional purchase-order record, whose purchaseOrderInfo block
 * supplies the submit details and approval information. The getters return null if the record or
 * that block is missing, while the phase-list methods go straight to the record when there is one.
 */
package com.sollazo.imanage.xml.response.approval.po;

import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalMsgXmlResponse2;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Response for Purchase Order Approval
 *
 */
@Root(name="retValue")
public class PurchaseOrderApprovalResponse extends ApprovalMsgXmlResponse2{
	
	@Element(name="record",required=false)
	private PurchaseOrderRecord _record;

	public PurchaseOrderRecord getRecord() {
		return _record;
	}

	public void setRecord(PurchaseOrderRecord record) {
		this._record = record;
	}
	
	public String getSubmitUser(){
		if(getRecord()==null){
			return null;
		}
		return getRecord().getApprovalInfo()==null?null:getRecord().getApprovalInfo().getSubmitUser();
	}

	public String getSubmitTime(){
		if(getRecord()==null){
			return null;
		}
		return getRecord().getApprovalInfo()==null?null:getRecord().getApprovalInfo().getSubmitTime();
	}
	
	public String getSubmitComment(){
		if(getRecord()==null){
			return null;
		}
		return getRecord().getApprovalInfo()==null?null:getRecord().getApprovalInfo().getSubmitComment();
	}
	
	/**
	 * Always returns an empty string; purchase-order info has no button key, unlike the payment-to
	 * response, which reads one.
	 */
	public String getBottonKey(){
		return "";
	}
	
	/**
	 * Gives null when no record is present; setApprovalPhaseList then does nothing.
	 */
	@Override
	public List<ApprovalPhase> getApprovalPhaseList(){
		return _record == null ? null : _record.getApprovalPhaseList();
	}

	@Override
	public void setApprovalPhaseList(List<ApprovalPhase> approvalPhaseList) {
		if (_record != null)
			_record.setApprovalPhaseList(approvalPhaseList);
	}

	@Override
	public ApprovalInformation getApprovalInformation() {
		if(getRecord()==null){
			return null;
		}
		return getRecord().getApprovalInfo()==null?null:getRecord().getApprovalInfo().getApprovalInformation();
	}



}
