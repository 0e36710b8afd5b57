/*
 * Narrows the inherited list request by an optional salesProgressMeasureId, sent under exactly
 * that element name. Null drops the element and leaves only the inherited fields.
 */
package com.sollazo.imanage.xml.request.object;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class SalesStatusMeasureRequest extends BaseObjectListRequest{

    @Element(name = "salesProgressMeasureId", required = false)
    private String _salesProgressMeasureId;

    public String getSalesProgressMeasureId() {
        return _salesProgressMeasureId;
    }

    public void setSalesProgressMeasureId(String param) {
        this._salesProgressMeasureId = param;
    }

}
