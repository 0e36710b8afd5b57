/*
 * Carries three optional text values for a single claim-allocation call, written by Simple XML as
 * children of a <reqValue> root. Simple XML reads and writes the annotated fields directly, and
 * any field left null is left out of the output.
 */
package com.sollazo.imanage.xml.request.company;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ClnClaimAllocInfoRequest extends XmlRequest {
    /**
     * The name attribute, not the Java field name, sets the XML tag, so renaming the field leaves
     * the wire format unchanged.
     */
    @Element(name = "claimAllocationId", required = false)
    private String _claimAllocationId;

    @Element(name = "companyId", required = false)
    private String _companyId;

    @Element(name = "operateType", required = false)
    private String _operateType;

    public String getClaimAllocationId() {
        return _claimAllocationId;
    }

    public void setClaimAllocationId(String claimAllocationId) {
        _claimAllocationId = claimAllocationId;
    }

    public String getCompanyId() {
        return _companyId;
    }

    public void setCompanyId(String companyId) {
        _companyId = companyId;
    }

    public String getOperateType() {
        return _operateType;
    }

    public void setOperateType(String operateType) {
        _operateType = operateType;
    }

}
