/*
 * Holds a reply with a single optional approver element next to the XmlResponse fields; unlike the
 * other response classes shown, it has no Root annotation.
 */
package com.sollazo.imanage.xml.response.approval;

import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.attention.Approver;

import org.simpleframework.xml.Element;

/**
 * xml response bean that query approval information.
 */
public class ApprovalResponse extends XmlResponse
{

    /**
     * approver details.
     */
    @Element(name = "approver",required = false)
    private Approver _approver;

    /**
     * get approver information.
     * @return the approver details.
     * @see com.sollazo.imanage.xml.response.attention.Approver
     */
    public Approver getApprover()
    {
        return _approver;
    }

    /**
     * Stores the given Approver reference; null leaves no approver element when the reply is
     * written.
     */
    public void setApprover(Approver approver)
    {
        _approver = approver;
    }

}
