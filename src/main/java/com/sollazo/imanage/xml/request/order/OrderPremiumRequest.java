/*
 * Sends one premium record as the nested record element of a reqValue request. Simple XML writes
 * the OrderPremiumInfoRecord's own mapped content inside that element, and a null record leaves it
 * out.
 */
package com.sollazo.imanage.xml.request.order;

import com.sollazo.imanage.order.model.OrderPremiumInfoRecord;
import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * @ClassName: OrderPremiumRequest<br>
 * @Description: 保险记录请求<br>
 */
@Root(name = "reqValue")
public class OrderPremiumRequest extends XmlRequest {

    /**
     * 保险记录字段集合
     */
    @Element(name = "record", required = false)
    private OrderPremiumInfoRecord _record;

    public OrderPremiumInfoRecord getRecord() {
        return _record;
    }

    /**
     * Keeps the given object, so changes made to it later still appear when the request is
     * serialized.
     */
    public void setRecord(OrderPremiumInfoRecord record) {
        _record = record;
    }


}
