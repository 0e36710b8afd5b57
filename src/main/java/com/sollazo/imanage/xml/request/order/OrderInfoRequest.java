/*
 * Wraps a single optional order id in a reqValue XML root that Simple XML builds from the
 * annotated field. The accessors move the string in and out without any checks.
 */
package com.sollazo.imanage.xml.request.order;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * @ClassName: OrderInfoRequest<br>
 * @Description: 订单信息请求类<br>
 */
@Root(name = "reqValue")
public class OrderInfoRequest extends XmlRequest {
    /**
     * 订单id用于获取订单信息
     */
    @Element(name = "orderId",required = false)
    private String _orderId;

    public String getOrderId() {
        return _orderId;
    }

    /**
     * A null id leaves the orderId element out when the request is written, because the field is
     * optional.
     */
    public void setOrderId(String orderId) {
        _orderId = orderId;
    }


}
