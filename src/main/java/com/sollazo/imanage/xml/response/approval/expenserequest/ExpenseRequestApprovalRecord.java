/*
 * Pairs the approval phase list with the expense request body, both parsed from one record
 * element; the response class reads both through the getters here.
 */
package com.sollazo.imanage.xml.response.approval.expenserequest;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class ExpenseRequestApprovalRecord extends BusinessBaseModel {

    /**
     * 承認문의 내용을 설명하는 텍스트정보리스트
     */
    @ElementList(name = "phaseList", required = false)
    private List<ApprovalPhase> _approvalPhaseList;

    /**
     * Null when phaseList is absent, because that list is optional.
     */
    public List<ApprovalPhase> getApprovalPhaseList() {
        return _approvalPhaseList;
    }

    public void setApprovalPhaseList(List<ApprovalPhase> approvalPhaseList) {
        this._approvalPhaseList = approvalPhaseList;
    }

    /**
     * Unlike the phase list, the expenseRequest element is required by its annotation, so Simple
     * XML rejects a record that lacks it.
     */
    public ExpenseRequestApprovalInfo getExpenseRequestApprovalInfo() {
        return _expenseRequestApprovalInfo;
    }

    public void setExpenseRequestApprovalInfo(ExpenseRequestApprovalInfo _expenseRequestApprovalInfo) {
        this._expenseRequestApprovalInfo = _expenseRequestApprovalInfo;
    }

    /**
     * 申请内容
     */
    @Element(name = "expenseRequest")
    private ExpenseRequestApprovalInfo _expenseRequestApprovalInfo;

    @Override
    public String getName() {
        return null;
    }

}
