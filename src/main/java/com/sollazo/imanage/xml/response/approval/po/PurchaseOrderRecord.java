/*
 * Wraps one purchase-order approval: an optional phaseList of ApprovalPhase entries and the
 * purchaseOrderInfo detail block that PurchaseOrderApprovalResponse reads.
 */
package com.sollazo.imanage.xml.response.approval.po;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="record")
public class PurchaseOrderRecord extends BusinessBaseModel{
	@ElementList(name="phaseList", required=false)
	private List<ApprovalPhase> _approvalPhaseList;	
	
	/**
	 * Mandatory by Simple XML's default, so a record without purchaseOrderInfo fails to parse. The
	 * element name given here, not PurchaseOrderApprovalInfo's root name, is what gets matched.
	 */
	@Element(name="purchaseOrderInfo")
	private PurchaseOrderApprovalInfo _approvalInfo; 

	public List<ApprovalPhase> getApprovalPhaseList() {
		return _approvalPhaseList;
	}

	public void setApprovalPhaseList(List<ApprovalPhase> approvalPhaseList) {
		this._approvalPhaseList = approvalPhaseList;
	}

	public PurchaseOrderApprovalInfo getApprovalInfo() {
		return _approvalInfo;
	}

	public void setApprovalInfo(PurchaseOrderApprovalInfo approvalInfo) {
		this._approvalInfo = approvalInfo;
	}
	
	/**
	 * Always null; the record has no name field.
	 */
	public String getName() {
		return null;
	}
}
