/*
 * Extends the list request with optional filter strings: owner, the isFromPo flag, order ids and
 * number, delivery and received numbers, the responsible party and a received date range. Each
 * annotated field becomes a child of the reqValue root only when it is not null. _orderName is the
 * exception: it has no Simple XML annotation, so it stays on the Java object but is neither
 * written to nor read from the XML.
 */
package com.sollazo.imanage.xml.request.received;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ReceivedListRequest extends XmlListRequest {

    @Element(name = "ownerId", required = false)
    private String _ownerId;

    /**
     * isFromPo is a string, not a boolean, so whatever text the caller sets is sent as is.
     */
    @Element(name = "isFromPo", required = false)
    private String _isFromPo;

    /**
     * orderIds holds all its ids in one string, while orderNo is a single separate filter.
     */
    @Element(name = "orderIds", required = false)
    private String _orderIds;

    @Element(name = "orderNo", required = false)
    private String _orderNo;

    @Element(name = "deliveryNo", required = false)
    private String _deliveryNo;

    @Element(name = "receivedNo", required = false)
    private String _receivedNo;

    @Element(name = "responsibler", required = false)
    private String _responsibler;

    /**
     * Start and end dates are independent strings. Nothing here checks that either is set or that
     * the start comes before the end.
     */
    @Element(name = "receivedStartDate", required = false)
    private String _receivedStartDate;

    @Element(name = "receivedEndDate", required = false)
    private String _receivedEndDate;

    private String _orderName;


    public String getOwnerId() {
        return _ownerId;
    }

    public void setOwnerId(String value) {
        this._ownerId = value;
    }

    public String getIsFromPo() {
        return _isFromPo;
    }

    public void setIsFromPo(String value) {
        this._isFromPo = value;
    }

    public String getOrderIds() {
        return _orderIds;
    }

    public void setOrderIds(String value) {
        this._orderIds = value;
    }

    public String getOrderNo() {
        return _orderNo;
    }

    public void setOrderNo(String value) {
        this._orderNo = value;
    }

    public String getDeliveryNo() {
        return _deliveryNo;
    }

    public void setDeliveryNo(String value) {
        this._deliveryNo = value;
    }

    public String getReceivedNo() {
        return _receivedNo;
    }

    public void setReceivedNo(String value) {
        this._receivedNo = value;
    }

    public String getResponsibler() {
        return _responsibler;
    }

    public void setResponsibler(String value) {
        this._responsibler = value;
    }

    public String getReceivedStartDate() {
        return _receivedStartDate;
    }

    public void setReceivedStartDate(String value) {
        this._receivedStartDate = value;
    }

    public String getReceivedEndDate() {
        return _receivedEndDate;
    }

    public void setReceivedEndDate(String value) {
        this._receivedEndDate = value;
    }

    public String getOrderName() {
        return _orderName;
    }

    public void setOrderName(String value) {
        this._orderName = value;
    }

}
