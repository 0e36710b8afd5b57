/*
 * Filters sales stages by an optional interactionId and an optional companyId, both added to the
 * inherited list request. A null value leaves its element out of the serialized reqValue.
 */
package com.sollazo.imanage.xml.request.object;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class SalesStageRequest extends BaseObjectListRequest {
    @Element(name = "interactionId", required = false)
    private String _interactionId;

    @Element(name = "companyId", required = false)
    private String _companyId;

    public void setInteractionId(String param) {
        this._interactionId = param;
    }

    public String getCompanyId() {
        return _companyId;
    }

    public void setCompanyId(String param) {
        this._companyId = param;
    }

}
