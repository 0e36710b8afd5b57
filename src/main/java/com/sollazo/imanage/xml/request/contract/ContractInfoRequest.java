/*
 * Sends one optional strategyId under <reqValue>, together with whatever fields XmlListRequest
 * adds.
 */
package com.sollazo.imanage.xml.request.contract;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ContractInfoRequest extends XmlListRequest {
    @Element(name = "strategyId", required = false)
    private String _strategyId;

    /**
     * Keeps a no-argument constructor, which Simple XML requires to instantiate the class on read.
     */
    public ContractInfoRequest() {
    }

    public String getStrategyId() {
        return _strategyId;
    }

    public void setStrategyId(String strategyId) {
        this._strategyId = strategyId;
    }

}
