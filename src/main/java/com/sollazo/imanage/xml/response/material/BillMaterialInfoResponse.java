/*
 * Maps the "retValue" root of a bill material reply onto XmlResponse and holds its single optional
 * "record" child as a BillMaterialInfoRecord, which is null when the reply has none.
 */
package com.sollazo.imanage.xml.response.material;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 物料单信息record 源对象
 */
@Root(name = "retValue")
public class BillMaterialInfoResponse extends XmlResponse {

    @Element(name = "record", required = false)
    private BillMaterialInfoRecord _record;

    public BillMaterialInfoRecord getRecord() {
        return _record;
    }

    public void setRecord(final BillMaterialInfoRecord record) {
        _record = record;
    }

}
