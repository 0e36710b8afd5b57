/*
 * Holds a compareId and a productIds string that Simple XML writes as optional child elements of a
 * reqValue root. Either one may stay null and is then left out of the XML.
 */
package com.sollazo.imanage.xml.request.quoteapproval;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class QuoteApprovalUpdateRequest extends XmlRequest{

    @Element(name = "compareId", required = false)
    private String _compareId;

    /**
     * Kept as one raw string, and nothing in this class splits it into separate ids.
     */
    @Element(name = "productIds", required = false)
    private String _productIds;

    public String getCompareId() {
        return _compareId;
    }

    public void setCompareId(String value) {
        this._compareId = value;
    }

    public String getProductIds() {
        return _productIds;
    }

    public void setProductIds(String value) {
        this._productIds = value;
    }

}
