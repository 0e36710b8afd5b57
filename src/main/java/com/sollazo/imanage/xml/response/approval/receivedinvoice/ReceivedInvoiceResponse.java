/*
 * Reads a retValue reply for a received invoice approval and exposes it through the
 * ApprovalMsgXmlResponse2 getters by delegating into the nested record and its invoiceInfo. The
 * submit getters and getApprovalInformation check the record, then the info, returning null if
 * either is missing, while getBottonKey returns an empty string instead.
 */
package com.sollazo.imanage.xml.response.approval.receivedinvoice;

import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalMsgXmlResponse2;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ReceivedInvoiceResponse extends ApprovalMsgXmlResponse2{
	
	@Element(name="record", required=false)
	private ReceivedInvoiceRecord _record;

	public ReceivedInvoiceRecord getRecord() {
		return _record;
	}

	public void setRecord(ReceivedInvoiceRecord record) {
		_record = record;
	}

	@Override
	public String getSubmitUser() {
        // The record element is optional, so a reply without one ends here with null.
        if(this.getRecord() == null){
            return null;
        }
		// getRecord returns the same reference as the field, so this matches reading the field
		// directly.
		return getRecord().getInvoiceInfo() == null ?
		         null : getRecord().getInvoiceInfo().getSubmitUser();
	}

	@Override
	public String getSubmitTime() {
        if(this.getRecord() == null){
            return null;
        }
		return getRecord().getInvoiceInfo() == null ? 
		         null : getRecord().getInvoiceInfo().getSubmitTime();
	}

	@Override
	public String getSubmitComment() {
        if(this.getRecord() == null){
            return null;
        }
		return getRecord().getInvoiceInfo() == null ? 
		         null : getRecord().getInvoiceInfo().getSubmitComment();
	}

    @Override
    public String getBottonKey() {
        // Example: no record or no info gives "", while an info without a buttonKey tag gives
        // null, so callers may see either value.
        return getRecord() == null || getRecord().getInvoiceInfo() == null ? "" : getRecord().getInvoiceInfo().getButtonKey();
    }

    @Override
    public List<ApprovalPhase> getApprovalPhaseList() {
        // Delegates to the record; a reply without a record gives null, like the other getters.
        return _record == null ? null : _record.getApprovalPhaseList();
    }
	
    @Override
    public void setApprovalPhaseList(List<ApprovalPhase> list) {
        // Replaces the list on the record itself, so reads through the response or the record both
        // see the new list; without a record it does nothing.
        if (_record != null)
            _record.setApprovalPhaseList(list);
    }

    @Override
    public ApprovalInformation getApprovalInformation() {
        if(this.getRecord() == null){
            return null;
        }
        // Same record-then-info check as the submit getters.
        return getRecord().getInvoiceInfo() == null ? 
                 null : getRecord().getInvoiceInfo().getApprovalInformation();
    }


}
