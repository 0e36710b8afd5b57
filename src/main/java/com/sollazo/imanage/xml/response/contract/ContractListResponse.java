/*
 * Top-level <retValue> reply for the contract list, extending XmlResponse with an addAllowed flag
 * and the parsed list of ContractListRecord rows.
 */
package com.sollazo.imanage.xml.response.contract;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * @Description: 合同列表后台返回的响应
 */
@Root(name = "retValue")
public class ContractListResponse extends XmlResponse {

    @Element(name = "addAllowed", required = false)
    private String _addAllowed;

    /**
     * Read from a <records> wrapper. If the wrapper is missing, the field stays null rather than
     * becoming an empty list, so callers of getRecord must check for null.
     */
    @ElementList(name = "records", required = false)
    private List<ContractListRecord> _record;

    public String getAddAllowed() {
        return _addAllowed;
    }

    public void setAddAllowed(String value) {
        this._addAllowed = value;
    }

    public List<ContractListRecord> getRecord() {
        return _record;
    }

    public void setRecord(List<ContractListRecord> value) {
        this._record = value;
    }


}
