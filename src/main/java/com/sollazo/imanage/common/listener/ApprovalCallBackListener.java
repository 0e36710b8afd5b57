/*
 * Callback delivering approval information as a string together with the list of ApprovalPhase
 * entries for the approval template.
 */
package com.sollazo.imanage.common.listener;

import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

public interface ApprovalCallBackListener {
    void onApprovalCallBack(String approvalInfo, List<ApprovalPhase> approvalTemplatePhaseList);

}
