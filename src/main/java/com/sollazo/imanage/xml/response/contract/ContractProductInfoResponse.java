/*
 * Wraps the single product <record> sent under <retValue>. getProductRecord returns null when the
 * reply has no record element, so callers must check it before reading product fields.
 */
package com.sollazo.imanage.xml.response.contract;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ContractProductInfoResponse extends XmlResponse {

    @Element(name = "record", required = false)
    private ContractProductInfoRecord productRecord;

    public ContractProductInfoRecord getProductRecord() {
        return productRecord;
    }

    public void setProductRecord(ContractProductInfoRecord productRecord) {
        this.productRecord = productRecord;
    }

}
