/*
 * Holds a reply with approvers grouped by phase, as a list of ApprovalPhase entries each holding
 * its own approver list, on top of XmlResponse.
 */
package com.sollazo.imanage.xml.response.approval;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;

/**
 * this class is used to populate an xml response that lists approval phases with an approval job.
 */
public class ApproversResponse2 extends XmlResponse
{

    /**
     * Read from the phaseList wrapper, the same element name ApprovalInfoRecord uses for its
     * phases; null when absent.
     */
    @ElementList(name = "phaseList",required = false)
    private List<ApprovalPhase> _approvalPhaseList;

    public List<ApprovalPhase> getApprovalPhaseList()
    {
        return _approvalPhaseList;
    }

    public void setApprovalPhaseList(List<ApprovalPhase> approvalPhaseList)
    {
        _approvalPhaseList = approvalPhaseList;
    }

}
