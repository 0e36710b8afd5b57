/*
 * Adds a single optional strategyId element, held as text, to an XmlListRequest body rooted at
 * reqValue; leaving it null keeps the element out of the XML.
 */
package com.sollazo.imanage.xml.request.contract;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ContractRevenueListRequest extends XmlListRequest {
    @Element(name = "strategyId", required = false)
    private String _strategyId;

    public String getStrategyId() {
        return _strategyId;
    }

    public void setStrategyId(String value) {
        this._strategyId = value;
    }
}
