/*
 * Adds one optional isShowCanAddReceivedOnly flag to the inherited list request. It is held as a
 * String, so the text that is set is sent unchanged, and null omits it.
 */
package com.sollazo.imanage.xml.request.object;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class PurOrderRequest extends BaseObjectListRequest {
    @Element(name = "isShowCanAddReceivedOnly", required = false)
    private String _isShowCanAddReceivedOnly;

    public String getIsShowCanAddReceivedOnly() {
        return _isShowCanAddReceivedOnly;
    }

    public void setIsShowCanAddReceivedOnly(String param) {
        this._isShowCanAddReceivedOnly = param;
    }
}
