/*
 * Maps a "record" element holding the approval phase list and the invoice details, the two parts
 * InvoiceApprovalResponse reads from.
 */
package com.sollazo.imanage.xml.response.approval.invoice;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class InvoiceRecord extends BusinessBaseModel {
	
	/**
	 * Read from a "phaseList" wrapper element that holds the entries; null when the wrapper is
	 * absent.
	 */
	@ElementList(name = "phaseList", required=false)
    private List<ApprovalPhase> _approvalPhaseList;

	public List<ApprovalPhase> getApprovalPhaseList() {
		return _approvalPhaseList;
	}

	public void setApprovalPhaseList(List<ApprovalPhase> _approvalPhaseList) {
		this._approvalPhaseList = _approvalPhaseList;
	}

	/**
	 * Without required=false, Simple XML rejects a record that has no invoice element during
	 * parsing.
	 */
	@Element(name = "invoice")
    private InvoiceApprovalInfo _invoiceInfo;

	public InvoiceApprovalInfo getInvoiceInfo() {
		return _invoiceInfo;
	}

	public void setInvoiceInfo(InvoiceApprovalInfo _invoiceInfo) {
		this._invoiceInfo = _invoiceInfo;
	}

	@Override
	public String getName() {
		return null;
	}
}
