/*
 * Wraps one supplier opportunity in a "record" element. It pairs the approval phase list with the
 * opportunity details that SupplierOpportunityResponse reads through getApprovalInfo.
 */
package com.sollazo.imanage.xml.response.approval.supplieropportunity;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class SupplierOpportunityRecord extends BusinessBaseModel{

    /**
     * Optional phaseList wrapper; when the reply omits it, the list is null rather than empty.
     */
    @ElementList(name = "phaseList", required = false)
    private List<ApprovalPhase> _approvalPhaseList;
    
    /**
     * This element has no required = false, so Simple's default of required = true applies: a
     * record without a strategyInfo element fails to deserialize.
     */
    @Element(name = "strategyInfo")
    private SupplierOpportunityInfo _approvalInfo;
    
    public List<ApprovalPhase> getApprovalPhaseList() {
        return _approvalPhaseList;
    }

    public void setApprovalPhaseList(List<ApprovalPhase> approvalPhaseList) {
        _approvalPhaseList = approvalPhaseList;
    }
    
    public SupplierOpportunityInfo getApprovalInfo() {
        return _approvalInfo;
    }

    public void setApprovalInfo(SupplierOpportunityInfo info) {
        _approvalInfo = info;
    }

    @Override
    public String getName() {
        return null;
    }
}
