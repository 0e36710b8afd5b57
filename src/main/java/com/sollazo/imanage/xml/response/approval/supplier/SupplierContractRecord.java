/*
 * Pairs the approval phase list with the supplier contract details inside the record element of a
 * supplier contract response.
 */
package com.sollazo.imanage.xml.response.approval.supplier;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class SupplierContractRecord extends BusinessBaseModel {
	
	@ElementList(name = "phaseList", required = false)
	private List<ApprovalPhase> _approvalPhaseList;
	
	/**
	 * This field has no required flag, so Simple treats it as required and parsing fails when
	 * supplierContractInfo is absent.
	 */
	@Element(name = "supplierContractInfo")
	private SupplierContractInfo _approvalInfo;

	public List<ApprovalPhase> getApprovalPhaseList() {
		return _approvalPhaseList;
	}

	public void setApprovalPhaseList(List<ApprovalPhase> approvalPhaseList) {
		this._approvalPhaseList = approvalPhaseList;
	}
	
	public SupplierContractInfo getApprovalInfo() {
		return _approvalInfo;
	}

	public void setApprovalInfo(SupplierContractInfo approvalInfo) {
		this._approvalInfo = approvalInfo;
	}
	
	/**
	 * Always returns null, because this wrapper has no name of its own.
	 */
	@Override
	public String getName() {
		return null;
	}
}
