/*
 * Carries one optional compareId string as the body of a reqValue XML request, and Simple XML
 * leaves the element out while the field is null.
 */
package com.sollazo.imanage.xml.request.quoteapproval;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class QuoteApprovalInfoRequest extends XmlRequest{

    @Element(name = "compareId", required = false)
    private String _compareId;


    public String getCompareId() {
        return _compareId;
    }

    public void setCompareId(String value) {
        this._compareId = value;
    }

}
