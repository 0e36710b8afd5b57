/*
 * Parses a retValue reply whose single record carries the tender info and phase list, and answers
 * the approval base-class queries by reaching into that record. Submit user, time and comment and
 * the approval information return null when either the record or its info is missing, while the
 * button key returns an empty string in that case. The phase list getter returns null and the setter
 * does nothing when the record is missing.
 */
package com.sollazo.imanage.xml.response.approval.resptender;

import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalMsgXmlResponse2;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="retValue")
public class RespTenderApprovalResponse  extends ApprovalMsgXmlResponse2{
	@Element(name="record",required = false)
	private RespTenderRecord _record;

	public RespTenderRecord getRecord() {
		return _record;
	}

	public void setRecord(RespTenderRecord record) {
		_record = record;
	}	
	

	@Override
	public String getSubmitUser() {

		if (this.getRecord()==null){
			return null;
		}
		return this.getRecord().getRespTenderInfo() !=null?this.getRecord().getRespTenderInfo().getSubmitUser() : null;
		         
	}

	@Override
	public String getSubmitTime() {
		
        if (this.getRecord()==null){
			return null;
		}
		return this.getRecord().getRespTenderInfo() !=null?this.getRecord().getRespTenderInfo().getSubmitTime() : null;
	}

	@Override
	public String getSubmitComment() {
		
        if (this.getRecord()==null){
			return null;
		}
		return this.getRecord().getRespTenderInfo() !=null?this.getRecord().getRespTenderInfo().getSubmitComment() : null;

	}

	
	
	/**
	 * Empty string, not null, is the fallback here, so callers can compare the key without a null
	 * check unless the info itself has no buttonKey element.
	 */
	@Override
    public String getBottonKey() {
		if (this.getRecord()==null){
			return "";
		}
		return  this.getRecord().getRespTenderInfo() !=null?this.getRecord().getRespTenderInfo().getButtonKey() : "";
    }

	@Override
    public List<ApprovalPhase> getApprovalPhaseList() {
		if (_record==null){
			return null;
		}
		return _record.getApprovalPhaseList();
	}

	@Override
	public void setApprovalPhaseList(List<ApprovalPhase> approvalPhaseList) {
		if (_record==null){
			return;
		}
		_record.setApprovalPhaseList(approvalPhaseList);
		
	}

	@Override
	public ApprovalInformation getApprovalInformation() {
        if (this.getRecord()==null){
			return null;
		}
		return this.getRecord().getRespTenderInfo() !=null?this.getRecord().getRespTenderInfo().getApprovalInformation() : null;
	}
	
	
}
