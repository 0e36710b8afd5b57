/*
 * Pairs one received invoice's details with its list of approval phases under a record element,
 * the layer between ReceivedInvoiceResponse and ReceivedInvoiceInfo.
 */
package com.sollazo.imanage.xml.response.approval.receivedinvoice;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="record")
public class ReceivedInvoiceRecord extends BusinessBaseModel{
	
    /**
     * Phases belong to the record, not to invoiceInfo; ReceivedInvoiceResponse reads and replaces
     * this list through its phase-list overrides.
     */
    @ElementList(name = "phaseList", required = false)
    private List<ApprovalPhase> _approvalPhaseList;	
	
    /**
     * Required by default, unlike the phase list: Simple XML rejects a record with no invoiceInfo
     * child, so a freshly read record carries one.
     */
    @Element(name = "invoiceInfo")
    private ReceivedInvoiceInfo _invoiceInfo;

	public List<ApprovalPhase> getApprovalPhaseList() {
		return _approvalPhaseList;
	}

	public void setApprovalPhaseList(List<ApprovalPhase> approvalPhaseList) {
		_approvalPhaseList = approvalPhaseList;
	}

	public ReceivedInvoiceInfo getInvoiceInfo() {
		return _invoiceInfo;
	}

	public void setInvoiceInfo(ReceivedInvoiceInfo invoiceInfo) {
		_invoiceInfo = invoiceInfo;
	}

	@Override
	public String getName() {
		return null;
	}
   
}
