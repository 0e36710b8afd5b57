/*
 * Declares an abstract contract for an approval message reply built on XmlResponse, where
 * subclasses supply the approver list and who submitted the approval and when. It declares no
 * fields or XML bindings, so each subclass decides how these values are stored and read.
 */
package com.sollazo.imanage.xml.response.approval;

import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.attention.Approver;

import java.util.List;

/**
 * Approval message response with its approvers and submit details.
 * @see XmlResponse
 */
public abstract class ApprovalMsgXmlResponse extends XmlResponse
{

    /**
     * get the approver details.
     * @return the list of approver details.
     * @see ApprovalMsgXmlResponse#getSubmitUser()
     */
    public abstract List<Approver> getApprovers();

    /**
     * Replaces the list that getApprovers returns; storage is left to the subclass.
     */
    public abstract void setApprovers(List<Approver> approvers);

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
}
