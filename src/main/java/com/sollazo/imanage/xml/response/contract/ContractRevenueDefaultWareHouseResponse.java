/*
 * Top-level <retValue> reply carrying one optional default warehouse record. getRecord is null
 * when the reply has no <record> element.
 */
package com.sollazo.imanage.xml.response.contract;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ContractRevenueDefaultWareHouseResponse extends XmlResponse {
    @Element(name = "record", required = false)
    private ContractRevenueDefaultWareHouseRecord _record;

    public ContractRevenueDefaultWareHouseRecord getRecord() {
        return _record;
    }

    public void setRecord(ContractRevenueDefaultWareHouseRecord value) {
        this._record = value;
    }

}
