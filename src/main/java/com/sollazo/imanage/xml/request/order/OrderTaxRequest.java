/*
 * Sends one tax record as the nested record element of a reqValue request. Simple XML writes the
 * OrderTaxInfoRecord's own mapped content inside it, and a null record omits the element.
 */
package com.sollazo.imanage.xml.request.order;

import com.sollazo.imanage.order.model.OrderTaxInfoRecord;
import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * @ClassName: OrderTaxRequest<br>
 * @Description: 税率记录请求<br>
 */
@Root(name = "reqValue")
public class OrderTaxRequest extends XmlRequest {

    /**
     * 税率记录字段集合
     */
    @Element(name = "record", required = false)
    private OrderTaxInfoRecord _record;

    public OrderTaxInfoRecord getRecord() {
        return _record;
    }

    /**
     * Stores the reference as given, so later edits to that record show up in the serialized
     * request.
     */
    public void setRecord(OrderTaxInfoRecord record) {
        _record = record;
    }


}
