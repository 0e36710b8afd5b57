/*
 * Holds the fields sent when creating or updating a claim allocation, as seven optional string
 * elements under a <reqValue> root written by Simple XML. Nothing is validated or converted here.
 * Callers set plain strings through the setters, and any value left null is dropped from the XML.
 * The class sets no defaults, so whether the data is read as a create or an update rests entirely
 * on the values the caller supplies, including operateType and claimAllocationId.
 */
package com.sollazo.imanage.xml.request.company;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ClnClaimAllocNewOrUpdateInfoRequest extends XmlRequest {
    /**
     * Static and unannotated, so Simple XML never writes it; it only fixes the Java serialization
     * version if the object is serialized that way.
     */
    private static final long serialVersionUID = -8643461120219928824L;
    @Element(name = "claimAllocationId", required = false)
    private String _claimAllocationId;

    @Element(name = "newSalesRep", required = false)
    private String _newSalesRep;

    @Element(name = "description", required = false)
    private String _description;

    @Element(name = "defaultApproverGroupId", required = false)
    private String _defaultApproverGroupId;

    /**
     * approvers is one String, so any list inside it must already be joined by the caller; nothing
     * here splits or checks it.
     */
    @Element(name = "approvers", required = false)
    private String _approvers;

    @Element(name = "operateType", required = false)
    private String _operateType;

    @Element(name = "companyId", required = false)
    private String _companyId;

    public String getClaimAllocationId() {
        return _claimAllocationId;
    }

    public void setClaimAllocationId(String claimAllocationId) {
        _claimAllocationId = claimAllocationId;
    }

    public String getNewSalesRep() {
        return _newSalesRep;
    }

    public void setNewSalesRep(String newSalesRep) {
        _newSalesRep = newSalesRep;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        _description = description;
    }

    public String getDefaultApproverGroupId() {
        return _defaultApproverGroupId;
    }

    public void setDefaultApproverGroupId(String defaultApproverGroupId) {
        _defaultApproverGroupId = defaultApproverGroupId;
    }

    public String getApprovers() {
        return _approvers;
    }

    public void setApprovers(String approvers) {
        _approvers = approvers;
    }

    public String getOperateType() {
        return _operateType;
    }

    public void setOperateType(String operateType) {
        _operateType = operateType;
    }

    public String getCompanyId() {
        return _companyId;
    }

    public void setCompanyId(String companyId) {
        _companyId = companyId;
    }
}
