/*
 * Data holder for one phase element in a Simple XML response: a phase id, a phase name and an
 * approver list. Each part is optional, so an element missing from the XML leaves its field null
 * instead of failing the parse. The accessors only read and write these fields, and no list is
 * copied or defaulted.
 */
package com.sollazo.imanage.xml.response.advance;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "phase")
public class PhaseListItem implements Serializable
{
    private static final long serialVersionUID = 6542725334064104945L;

    @Element(name = "phaseId",required = false)
    private String _phaseId;

    @Element(name = "phaseName",required = false)
    private String _phaseName;

    /**
     * Reads child entries as ApproverListItem from an approverList wrapper; the field is null
     * rather than empty when the wrapper is absent.
     */
    @ElementList(name = "approverList",required = false)
    private List<ApproverListItem> _approverList;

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

    public List<ApproverListItem> getApproverList()
    {
        return _approverList;
    }

    public void setApproverList(List<ApproverListItem> approverList)
    {
        _approverList = approverList;
    }
}
