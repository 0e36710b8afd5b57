/*
 * Holds one phase element of an approval reply: a phase id, a phase name and the approvers
 * assigned to that phase. ApprovalInfoRecord and ApproversResponse2 hold lists of these, so
 * changing the element names here changes how both replies parse. It implements Serializable
 * directly and declares no serialVersionUID.
 */
package com.sollazo.imanage.xml.response.approval;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.xml.response.attention.Approver;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "phase")
public class ApprovalPhase implements Serializable
{

    @ImanageAPIDescription(des = "审批阶段Id")
    @Element(name = "phaseId",required = false)
    private String _phaseId;

    @ImanageAPIDescription(des = "审批阶段名称")
    @Element(name = "phaseName",required = false)
    private String _phaseName;

    /**
     * Approver entries sit inside an approverList wrapper; the field is null rather than empty
     * when the wrapper is missing.
     */
    @ImanageAPIDescription(des = "审批人列表")
    @ElementList(name = "approverList",required = false)
    private List<Approver> _approverList;

    public String getPhaseId()
    {
        return _phaseId;
    }

    public void setPhaseId(String phaseId)
    {
        _phaseId = phaseId;
    }

    public String getPhaseName()
    {
        return _phaseName;
    }

    public void setPhaseName(String phaseName)
    {
        _phaseName = phaseName;
    }

    public List<Approver> getApproverList()
    {
        return _approverList;
    }

    public void setApproverList(List<Approver> approverList)
    {
        _approverList = approverList;
    }

}
