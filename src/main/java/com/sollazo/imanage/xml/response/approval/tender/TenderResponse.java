/*
 * Maps the "retValue" root of a tender approval reply. It answers ApprovalMsgXmlResponse2's
 * accessors from the nested TenderRecord and its TenderInfo.
 */
package com.sollazo.imanage.xml.response.approval.tender;

import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalMsgXmlResponse2;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class TenderResponse extends ApprovalMsgXmlResponse2 {
    
    @Element(name = "record", required = false)
    private TenderRecord _record;

    public TenderRecord getRecord() {
        return _record;
    }

    public void setRecord(TenderRecord record) {
        _record = record;
    }

    /**
     * Returns null when either the record or its tender info is missing. getSubmitTime,
     * getSubmitComment and getApprovalInformation use the same two-step check.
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
     * Gives "" instead of null when the tender info is missing, but null when the info exists
     * without a buttonKey element.
     */
    @Override
    public String getBottonKey() {
        return getRecord() == null || getRecord().getApprovalInfo() == null ? "" : getRecord().getApprovalInfo().getButtonKey();
    }
    
    /**
     * The phase list lives in the record; without a record the getter gives null and the setter
     * does nothing. setApprovalPhaseList changes that record itself.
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
