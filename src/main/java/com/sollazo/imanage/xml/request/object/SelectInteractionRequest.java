/*
 * Filters interactions for selection by optional owner ids and a from/to date range, added to the
 * inherited list request.
 */
package com.sollazo.imanage.xml.request.object;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class SelectInteractionRequest extends BaseObjectListRequest {

    /**
     * A plural element held as one String. This class neither splits nor joins it.
     */
    @Element(name = "ownerIds", required = false)
    private String _ownerIds;

    /**
     * The dates are sent as raw strings, with no check on format or order.
     */
    @Element(name = "fromDate", required = false)
    private String _fromDate;

    @Element(name = "toDate", required = false)
    private String _toDate;

    public String getOwnerIds() {
        return _ownerIds;
    }

    public void setOwnerIds(String param) {
        this._ownerIds = param;
    }

    public String getFromDate() { return _fromDate;  }

    public void setFromDate(String param) {
        this._fromDate = param;
    }

    public String getToDate() {
        return _toDate;
    }

    public void setToDate(String param) {
        this._toDate = param;
    }
}
