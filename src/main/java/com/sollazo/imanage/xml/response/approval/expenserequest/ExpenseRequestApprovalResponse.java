/*
 * Adapts the expense-request reply to the approval response base type by reaching two levels down,
 * from the optional record to its expense request body. The submit getters and the
 * approval-information getter return null if either level is missing. The phase list instead goes
 * straight to the record.
 */
package com.sollazo.imanage.xml.response.approval.expenserequest;

import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalMsgXmlResponse2;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ExpenseRequestApprovalResponse extends ApprovalMsgXmlResponse2 {

    /**
     * Left null when the reply lacks a record element.
     */
    @Element(name = "record", required = false)
    private ExpenseRequestApprovalRecord _record;

    public ExpenseRequestApprovalRecord getRecord() {
        return _record;
    }

    public void setRecord(ExpenseRequestApprovalRecord _record) {
        this._record = _record;
    }

    /**
     * Checks the record first and then its body, so a missing level at either point gives null
     * instead of a dereference.
     */
    @Override
    public String getSubmitUser() {
        return getRecord() == null ? null
                : getRecord().getExpenseRequestApprovalInfo() == null ? null
                        : getRecord().getExpenseRequestApprovalInfo().getSubmitUser();
    }

    @Override
    public String getSubmitTime() {
        return getRecord() == null ? null
                : getRecord().getExpenseRequestApprovalInfo() == null ? null
                        : getRecord().getExpenseRequestApprovalInfo().getSubmitTime();
    }

    @Override
    public String getSubmitComment() {
        return getRecord() == null ? null
                : getRecord().getExpenseRequestApprovalInfo() == null ? null
                        : getRecord().getExpenseRequestApprovalInfo().getSubmitComment();
    }

    @Override
    public String getBottonKey() {
        // Falls back to an empty string, not null, when the record or its body is missing; a body
        // that is present but has no key still gives null.
        return getRecord() != null && getRecord().getExpenseRequestApprovalInfo() != null
                ? getRecord().getExpenseRequestApprovalInfo().getButtonKey() : "";
    }

    @Override
    public List<ApprovalPhase> getApprovalPhaseList() {
        // Reads the record's list directly; a missing record or an absent phaseList element
        // gives null.
        return _record == null ? null : _record.getApprovalPhaseList();
    }

    @Override
    public void setApprovalPhaseList(List<ApprovalPhase> approvalPhaseList) {
        if (_record != null)
            this._record.setApprovalPhaseList(approvalPhaseList);
    }

    @Override
    public ApprovalInformation getApprovalInformation() {
        return getRecord() == null ? null
                : getRecord().getExpenseRequestApprovalInfo() == null ? null
                        : getRecord().getExpenseRequestApprovalInfo().getApprovalInformation();
    }

}
