/*
 * Narrows the inherited list request by one optional businessTripTypeId. If it is left null, the
 * element is omitted and only the inherited fields are sent.
 */
package com.sollazo.imanage.xml.request.object;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class BusinessTripTypeRequest extends BaseObjectListRequest {

    @Element(name = "businessTripTypeId", required = false)
    private String _businessTripTypeId;

    public String getBusinessTripTypeId() {
        return _businessTripTypeId;
    }

    public void setBusinessTripTypeId(String param) {
        this._businessTripTypeId = param;
    }

}
