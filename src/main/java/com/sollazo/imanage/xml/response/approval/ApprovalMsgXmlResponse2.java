package com.sollazo.imanage.xml.response.approval;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

/**
 * Approval message response with approval phases and submit details.
 * @see XmlResponse
 */
public abstract class ApprovalMsgXmlResponse2 extends XmlResponse
{

    /**
     * get the details of all the approval phases.
     * @return the list of phases.
     */
    public abstract List<ApprovalPhase> getApprovalPhaseList();

    /**
     * set the list of approval phases.
     * @param phaseList the phase list.
     */
    public abstract void setApprovalPhaseList(List<ApprovalPhase> phaseList);

    /**
     * get the user who submitted this approval.
     * @return the user who submitted the approval.
     */
    public abstract String getSubmitUser();

    /**
     * the date of this approval submit.
     * @return the time of submit approval job.
     */
    public abstract String getSubmitTime();

    /**
     * the comment inputed by the user submiting approval job.
     * @return the comment of this submit.
     */
    public abstract String getSubmitComment();

    /**
     * the information about the approval tab.
     * @return the approval information object.
     * @see ApprovalInformation
     */
    public abstract ApprovalInformation getApprovalInformation();

    /**
     * the key of the buttons the submitter may use.
     * @return the keys.
     */
    public abstract String getBottonKey();


}
