/*
 * Narrows the inherited list request to one company through an optional companyId. Null omits the
 * element, so no company filter is written.
 */
package com.sollazo.imanage.xml.request.object;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class SelectOrderRequest extends BaseObjectListRequest {

    @Element(name = "companyId", required = false)
    private String _companyId;

    public String getCompanyId() {
        return _companyId;
    }

    public void setCompanyId(String param) {
        this._companyId = param;
    }
}
