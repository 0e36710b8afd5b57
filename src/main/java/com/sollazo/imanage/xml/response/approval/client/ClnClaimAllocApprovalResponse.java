/*
 * Maps a claim-allocation approval reply, a retValue element with an optional record child, onto
 * the approval response base type. Every approval accessor reads through the single
 * ClnClaimAllocInfo record, so that record holds all the shared state; without it the getters
 * give null or "" and the phase-list setter does nothing.
 */
package com.sollazo.imanage.xml.response.approval.client;

import com.sollazo.imanage.company.model.ClnClaimAllocInfo;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalMsgXmlResponse2;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ClnClaimAllocApprovalResponse extends ApprovalMsgXmlResponse2 {

    /**
     * Left null when the reply has no record element, because required is false.
     */
    @Element(name = "record", required = false)
    private ClnClaimAllocInfo _record;

    public ClnClaimAllocInfo getRecord() {
        return _record;
    }

    public void setRecord(ClnClaimAllocInfo _record) {
        this._record = _record;
    }

    /**
     * Returns the record's own list rather than a copy, so changes to it change the record; without
     * a record this getter gives null and the setter does nothing.
     */
    @Override
    public List<ApprovalPhase> getApprovalPhaseList() {
        return _record == null ? null : _record.getPhaseList();
    }

    @Override
    public void setApprovalPhaseList(List<ApprovalPhase> approvalPhaseList) {
        if (_record != null)
            this._record.setPhaseList(approvalPhaseList);

    }

    @Override
    public String getSubmitUser() {
        // Gives null when no record was parsed; otherwise gives the record's submit user.
        return getRecord() == null ? null : getRecord() != null ? getRecord().getSubmitUser() : null;
    }

    @Override
    public String getSubmitTime() {
        return getRecord() == null ? null : getRecord() != null ? getRecord().getSubmitTime() : null;
    }

    @Override
    public String getSubmitComment() {
        return getRecord() == null ? null : getRecord() != null ? getRecord().getSubmitComment() : null;
    }

    @Override
    public String getBottonKey() {
        // Unlike the other getters, this one falls back to an empty string, not null, when there
        // is no record.
        return getRecord() != null ? getRecord().getButtonKey() : "";
    }

    @Override
    public ApprovalInformation getApprovalInformation() {
        return getRecord() == null ? null : getRecord() != null ? getRecord().getApprovalInformation() : null;
    }

}
