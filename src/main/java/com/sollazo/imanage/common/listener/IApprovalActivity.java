/*
 * Exposes the hosting activity's list of approval phases to whatever code needs them.
 */
package com.sollazo.imanage.common.listener;

import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

public interface IApprovalActivity {
    List<ApprovalPhase> getApprovalPhaseList();
}
