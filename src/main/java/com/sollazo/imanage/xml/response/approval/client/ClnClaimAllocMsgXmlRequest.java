/*
 * Request body sent as a reqValue element; it adds to the base approval request one optional
 * claimAllocationId element, which is left out or left null when absent.
 */
package com.sollazo.imanage.xml.response.approval.client;

import com.sollazo.imanage.xml.response.approval.ApprovalMsgXmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ClnClaimAllocMsgXmlRequest extends ApprovalMsgXmlRequest {
    public String getClaimAllocationId() {
        return _claimAllocationId;
    }

    public void setClaimAllocationId(String _claimAllocationId) {
        this._claimAllocationId = _claimAllocationId;
    }

    @Element(name = "claimAllocationId", required = false)
    private String _claimAllocationId;

}
