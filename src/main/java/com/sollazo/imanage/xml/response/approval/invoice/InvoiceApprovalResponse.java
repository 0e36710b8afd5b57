/*
 * Maps an XML root element "retValue" whose optional "record" child is an InvoiceRecord. It
 * answers the approval accessors declared by ApprovalMsgXmlResponse2 by reading through that
 * record. Each getter walks from the record to its invoice info and returns a default when either
 * link is missing, so reading never throws on a missing record or invoice.
 */
package com.sollazo.imanage.xml.response.approval.invoice;

import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalMsgXmlResponse2;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class InvoiceApprovalResponse extends ApprovalMsgXmlResponse2 {
	
	@Element(name = "record", required=false)
    private InvoiceRecord _record;
	
    public InvoiceRecord getRecord(){
    	return _record;
    }
    
    public void setRecord(InvoiceRecord value){
    	_record = value;
    }

	@Override
	public String getSubmitUser() {
		if(getRecord() == null){
			return null;
		}
		return getRecord().getInvoiceInfo() != null ? getRecord().getInvoiceInfo().getSubmitUser() : null;
	}

	@Override
	public String getSubmitTime() {
		if(getRecord() == null){
			return null;
		}
		return getRecord().getInvoiceInfo() != null ? getRecord().getInvoiceInfo().getSubmitTime() : null;
	}

	@Override
	public String getSubmitComment() {
		if(getRecord() == null){
			return null;
		}
		return getRecord().getInvoiceInfo() != null ? getRecord().getInvoiceInfo().getSubmitComment() : null;
	}
	
	/**
	 * Unlike the other getters, this defaults to an empty string when the record or invoice is
	 * missing; with an invoice present but no buttonKey element it still returns null.
	 */
	@Override
	public String getBottonKey(){
		if(getRecord() == null){
			return "";
		}
		return getRecord().getInvoiceInfo() != null ? getRecord().getInvoiceInfo().getButtonKey() : "";
	}
	@Override
	public List<ApprovalPhase> getApprovalPhaseList() {
		if(_record == null){
			return null;
		}
		return _record.getApprovalPhaseList();
	}
	/**
	 * Writes into the current record; like the getter, it does nothing when no record is set.
	 */
	@Override
	public void setApprovalPhaseList(List<ApprovalPhase> phaseList) {
		if(_record != null)
			_record.setApprovalPhaseList(phaseList);
	}
	@Override
	public ApprovalInformation getApprovalInformation() {
		if(getRecord() == null){
			return null;
		}
		return getRecord().getInvoiceInfo() != null ? getRecord().getInvoiceInfo().getApprovalInformation() : null;
	}

}
