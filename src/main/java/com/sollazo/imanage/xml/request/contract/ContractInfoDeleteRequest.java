/*
 * Identifies its target only by an optional strategyId under <reqValue>; when the id is null, the
 * element is omitted.
 */
package com.sollazo.imanage.xml.request.contract;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ContractInfoDeleteRequest extends XmlRequest
{

    @Element(name = "strategyId", required = false)
    private String _strategyId; // 合同ID

    /**
     * Explicit no-argument constructor; Simple XML needs one to create the object when reading
     * XML.
     */
    public ContractInfoDeleteRequest()
    {
    }

    public String getStrategyId()
    {
        return _strategyId;
    }

    public void setStrategyId(String strategyId)
    {
        this._strategyId = strategyId;
    }

}
