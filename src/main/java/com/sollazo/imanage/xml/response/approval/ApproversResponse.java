/*
 * Holds a reply with a flat list of Approver entries, not grouped by phase, on top of the
 * XmlResponse fields.
 */
package com.sollazo.imanage.xml.response.approval;

import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.attention.Approver;

import java.util.List;

import org.simpleframework.xml.ElementList;

/**
 * this class is used to populate an xml response that lists approvers with an approval job.
 */

public class ApproversResponse extends XmlResponse
{

    /**
     * Although the field name is singular, it binds the whole approvers wrapper and all its
     * entries; a missing wrapper yields null.
     */
    @ElementList(name = "approvers",required = false)
    private List<Approver> _approver;

    public List<Approver> getApprover()
    {
        return _approver;
    }

    public void setApprover(List<Approver> approver)
    {
        _approver = approver;
    }
}
