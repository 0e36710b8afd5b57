/*
 * Maps the "retValue" root of a supplier opportunity approval reply. It answers
 * ApprovalMsgXmlResponse2's accessors by forwarding to the nested record and its strategyInfo.
 */
package com.sollazo.imanage.xml.response.approval.supplieropportunity;

import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalMsgXmlResponse2;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class SupplierOpportunityResponse extends ApprovalMsgXmlResponse2{
    
    @Element(name = "record", required = false)
    private SupplierOpportunityRecord _record;

    public SupplierOpportunityRecord getRecord() {
        return _record;
    }

    public void setRecord(SupplierOpportunityRecord record) {
        _record = record;
    }

    /**
     * Walks from the record to its info and returns null as soon as either is missing.
     * getSubmitTime, getSubmitComment and getApprovalInformation use the same two-step chain.
     */
    @Override
    public String getSubmitUser() {
        return getRecord() == null ? null : 
            (getRecord().getApprovalInfo() == null ? null : getRecord().getApprovalInfo().getSubmitUser());
    }

    public String getSubmitTime() {
        return getRecord() == null ? null : 
            (getRecord().getApprovalInfo() == null ? null : getRecord().getApprovalInfo().getSubmitTime());
    }

    public String getSubmitComment() {
        return getRecord() == null ? null : 
            (getRecord().getApprovalInfo() == null ? null : getRecord().getApprovalInfo().getSubmitComment());
    }
    
    /**
     * Unlike the other accessors, this yields "" rather than null when the info object is missing.
     * A present info with no buttonKey element still yields null.
     */
    @Override
    public String getBottonKey() {
        return getRecord() == null || getRecord().getApprovalInfo() == null ? "" : getRecord().getApprovalInfo().getButtonKey();
    }
    
    /**
     * The phase list is stored in the record, not in this response; without a record the getter
     * gives null and the setter does nothing.
     */
    @Override
    public List<ApprovalPhase> getApprovalPhaseList() {
        return _record == null ? null : _record.getApprovalPhaseList();
    }

    @Override
    public void setApprovalPhaseList(List<ApprovalPhase> approvalPhaseList) {
        if (_record != null)
            _record.setApprovalPhaseList(approvalPhaseList);
    }

    @Override
    public ApprovalInformation getApprovalInformation() {
        return getRecord() == null ? null : 
            (getRecord().getApprovalInfo() == null ? null : getRecord().getApprovalInfo().getApprovalInformation());
    }
}
