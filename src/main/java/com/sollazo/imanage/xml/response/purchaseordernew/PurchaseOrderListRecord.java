/*
 * Holds one row of a purchase-order list, read by Simple XML from a record element. It carries a
 * small subset of the detail fields plus a total. Every element is optional, so a missing one
 * leaves its field null, and every value, including the total, is kept as raw text.
 */
package com.sollazo.imanage.xml.response.purchaseordernew;

import com.sollazo.imanage.common.api.ImanageAPIDescription;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class PurchaseOrderListRecord implements Serializable {
    @ImanageAPIDescription(des = "订单ID")
    @Element(name = "orderId", required = false)
    private String _orderId;

    @ImanageAPIDescription(des = "订单名称")
    @Element(name = "orderName", required = false)
    private String _orderName;

    /**
     * The order date as unparsed text, so sorting by this value compares strings, not dates.
     */
    @ImanageAPIDescription(des = "订单日期")
    @Element(name = "backDate", required = false)
    private String _backDate;

    @ImanageAPIDescription(des = "供应商")
    @Element(name = "quotationSuppliers", required = false)
    private String _quotationSuppliers;

    @ImanageAPIDescription(des = "负责人")
    @Element(name = "purchaseOrderResps", required = false)
    private String _purchaseOrderResps;

    /**
     * The total is kept as a string with no numeric parsing. Summing or ordering rows needs a
     * conversion first, and an absent element gives null.
     */
    @ImanageAPIDescription(des = "总额")
    @Element(name = "totalCost", required = false)
    private String _totalCost;

    /**
     * Status text ready for display rather than a status code, so logic that branches on status
     * must match the displayed wording.
     */
    @ImanageAPIDescription(des = "状态显示")
    @Element(name = "displayStatus", required = false)
    private String _displayStatus;

    public String getOrderId() {
        return _orderId;
    }

    public void setOrderId(String orderId) {
        _orderId = orderId;
    }

    public String getOrderName() {
        return _orderName;
    }

    public void setOrderName(String orderName) {
        _orderName = orderName;
    }

    public String getBackDate() {
        return _backDate;
    }

    public void setBackDate(String backDate) {
        _backDate = backDate;
    }

    public String getQuotationSuppliers() {
        return _quotationSuppliers;
    }

    public void setQuotationSuppliers(String quotationSuppliers) {
        _quotationSuppliers = quotationSuppliers;
    }

    public String getPurchaseOrderResps() {
        return _purchaseOrderResps;
    }

    public void setPurchaseOrderResps(String purchaseOrderResps) {
        _purchaseOrderResps = purchaseOrderResps;
    }

    public String getTotalCost() {
        return _totalCost;
    }

    public void setTotalCost(String totalCost) {
        _totalCost = totalCost;
    }

    public String getDisplayStatus() {
        return _displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        _displayStatus = displayStatus;
    }
}
