/*
 * Lets a host react to approval tab switches through the isAchievement flag, and receive the
 * ApprovalAboutInformation used to set its button keys.
 */
package com.sollazo.imanage.common.listener;

import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;

public interface IApprovalAboutInformation {
    void onApprovalTabChange(boolean isAchievement);
    void setApprovalAboutButtonKey(ApprovalAboutInformation approvalAboutInformation);
}
