/*
 * Top-level retValue response for a supplier contract approval, adapting the nested record to the
 * accessors that ApprovalMsgXmlResponse2 declares. Most getters walk from the record to its
 * supplierContractInfo and return null when either level is missing.
 */
package com.sollazo.imanage.xml.response.approval.supplier;

import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalMsgXmlResponse2;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class SupplierContractResponse extends ApprovalMsgXmlResponse2 {
	
	@Element(name = "record", required = false)
	private SupplierContractRecord _record;
	
	public SupplierContractRecord getRecord() {
		return _record;
	}

	public void setRecord(SupplierContractRecord record) {
		this._record = record;
	}
	
	@Override
	public String getSubmitUser() {
		if (getRecord() == null) 
			return null;
		return getRecord().getApprovalInfo() != null ? getRecord().getApprovalInfo().getSubmitUser() : null;
	}
	
	@Override
	public String getSubmitTime() {
		if (getRecord() == null) 
			return null;
		return getRecord().getApprovalInfo() != null ? getRecord().getApprovalInfo().getSubmitTime() : null;
	}
	
	@Override
	public String getSubmitComment() {
		if (getRecord() == null) 
			return null;
		return getRecord().getApprovalInfo() != null ? getRecord().getApprovalInfo().getSubmitComment() : null;
	}
	
	/**
	 * Returns an empty string instead of null when the record or its info is missing, but
	 * otherwise passes through whatever the info holds, including null.
	 */
	@Override
	public String getBottonKey() {
		if (getRecord() == null) 
			return "";
		return getRecord().getApprovalInfo() != null ? getRecord().getApprovalInfo().getButtonKey() : "";
	}
	
	/**
	 * Reads and writes the phase list on the record directly; when the response had no record
	 * element, this getter returns null and the setter below does nothing.
	 */
	@Override
	public List<ApprovalPhase> getApprovalPhaseList() {
		if (_record == null)
			return null;
		return _record.getApprovalPhaseList();
	}
	
	@Override
	public void setApprovalPhaseList(List<ApprovalPhase> approvalPhaseList) {
		if (_record != null)
			_record.setApprovalPhaseList(approvalPhaseList);
	}
	
	@Override
	public ApprovalInformation getApprovalInformation() {
		if (getRecord() == null) 
			return null;
		return getRecord().getApprovalInfo() != null ? getRecord().getApprovalInfo().getApprovalInformation() : null;
	}
}
