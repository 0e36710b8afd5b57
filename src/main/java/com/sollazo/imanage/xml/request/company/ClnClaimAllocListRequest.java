/*
 * Adds one optional companyId filter, under the <reqValue> root, to whatever list-request fields
 * XmlListRequest contributes.
 */
package com.sollazo.imanage.xml.request.company;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ClnClaimAllocListRequest extends XmlListRequest {
    @Element(name = "companyId", required = false)
    private String _companyId;

    public String getCompanyId() {
        return _companyId;
    }

    public void setCompanyId(String companyId) {
        _companyId = companyId;
    }
}
