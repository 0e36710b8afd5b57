/*
 * Maps a retValue XML root onto an object holding at most one purchase-plan record, which Simple
 * XML leaves null when no record element is present.
 */
package com.sollazo.imanage.xml.response.approval.pp;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class PurchasePlanApprovalInfo extends XmlResponse
{
    /**
     * Optional, so a response without a record element still parses, with this field left null.
     */
    @Element(name = "record" ,required = false)
    private PurchasePlanApprovalRecord _approvalInfo;

    public PurchasePlanApprovalRecord getApprovalInfo()
    {
        return _approvalInfo;
    }

    public void setApprovalInfo(PurchasePlanApprovalRecord approvalInfo)
    {
        this._approvalInfo = approvalInfo;
    }
}
