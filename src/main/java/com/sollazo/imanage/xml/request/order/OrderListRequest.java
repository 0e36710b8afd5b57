/*
 * Collects the filter values for an order list query as optional child elements of a reqValue
 * root, which Simple XML maps straight from the annotated fields. Every filter is a plain String,
 * including dates, flags and names, so values pass through untouched and any format or separator
 * must match what the receiver expects. Filters left null are not written at all, so a caller sets
 * only the criteria it wants and the rest drop out of the XML.
 */
package com.sollazo.imanage.xml.request.order;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * @desc OrderListRequest <br/>
 * @Description: 订单列表请求类
 */
@Root(name = "reqValue")
public class OrderListRequest extends XmlListRequest {

    /**
     * 视图类型
     */
    @Element(name = "viewType", required = false)
    private String _viewType;

    /**
     * Returns null when no view type was set, because no default is applied anywhere in this
     * class.
     */
    public String getViewType() {
        return _viewType;
    }

    /**
     * Stored as given without validation and sent verbatim as the viewType element.
     */
    public void setViewType(String _viewType) {
        this._viewType = _viewType;
    }

    /**
     * 订单名称
     */
    @Element(name = "orderName", required = false)
    private String _orderName;
    /**
     * 订单号
     */
    @Element(name = "orderNo", required = false)
    private String _orderNo;
    /**
     * 订单类型
     */
    @Element(name = "orderType", required = false)
    private String _orderType;
    /**
     * 清单中包含产品
     */
    @Element(name = "products", required = false)
    private String _products;
    /**
     * 清单中包含产品组
     */
    @Element(name = "familiesOfProducts", required = false)
    private String _familiesOfProducts;
    /**
     * 客户
     */
    @Element(name = "clients", required = false)
    private String _clients;
    /**
     * 责任人
     */
    @Element(name = "responsiblePersons", required = false)
    private String _responsiblePersons;
    /**
     * 创建日期晚于
     */
    @Element(name = "dataLaterThan", required = false)
    private String _dataLaterThan;
    /**
     * 创建日期早于
     */
    @Element(name = "dataEarlierThan", required = false)
    private String _dataEarlierThan;
    /**
     * 订单分类
     */
    @Element(name = "revenueClassification", required = false)
    private String _revenueClassification;
    /**
     * 合同/订单状况
     */
    @Element(name = "orderStatus", required = false)
    private String _orderStatus;
    /**
     * 报价单状况
     */
    @Element(name = "quotationStatus", required = false)
    private String _quotationStatus;
    /**
     * 是否仅查询客户第一份订单
     */
    @Element(name = "isFirst", required = false)
    private String _isFirst;

    /**
     * Getters return the stored text unchanged; there is no trimming or case folding.
     */
    public String getOrderName() {
        return _orderName;
    }

    public void setOrderName(String _orderName) {
        this._orderName = _orderName;
    }

    public String getOrderNo() {
        return _orderNo;
    }

    public void setOrderNo(String _orderNo) {
        this._orderNo = _orderNo;
    }

    public String getOrderType() {
        return _orderType;
    }

    public void setOrderType(String _orderType) {
        this._orderType = _orderType;
    }

    /**
     * Products is a single string rather than a list, so a filter naming several products has to
     * be packed into this one value by the caller.
     */
    public String getProducts() {
        return _products;
    }

    public void setProducts(String _products) {
        this._products = _products;
    }

    /**
     * Product families are held apart from products, so setting one filter never fills in or
     * clears the other.
     */
    public String getFamiliesOfProducts() {
        return _familiesOfProducts;
    }

    public void setFamiliesOfProducts(String _familiesOfProducts) {
        this._familiesOfProducts = _familiesOfProducts;
    }

    public String getClients() {
        return _clients;
    }

    public void setClients(String _clients) {
        this._clients = _clients;
    }

    /**
     * Responsible persons is one string, like clients, so more than one person has to be encoded
     * into it before the call.
     */
    public String getResponsiblePersons() {
        return _responsiblePersons;
    }

    public void setResponsiblePersons(String _responsiblePersons) {
        this._responsiblePersons = _responsiblePersons;
    }

    /**
     * Both creation-date bounds are plain strings that are never parsed or compared here. For
     * example, a later-than bound after the earlier-than bound is sent as is, and the receiver
     * decides what that range means.
     */
    public String getDataLaterThan() {
        return _dataLaterThan;
    }

    public void setDataLaterThan(String _dataLaterThan) {
        this._dataLaterThan = _dataLaterThan;
    }

    public String getDataEarlierThan() {
        return _dataEarlierThan;
    }

    public void setDataEarlierThan(String _dataEarlierThan) {
        this._dataEarlierThan = _dataEarlierThan;
    }

    public String getRevenueClassification() {
        return _revenueClassification;
    }

    public void setRevenueClassification(String _revenueClassification) {
        this._revenueClassification = _revenueClassification;
    }

    /**
     * Order status and quotation status are separate elements, and setting one has no effect on
     * the other.
     */
    public String getOrderStatus() {
        return _orderStatus;
    }

    public void setOrderStatus(String _orderStatus) {
        this._orderStatus = _orderStatus;
    }

    public String getQuotationStatus() {
        return _quotationStatus;
    }

    public void setQuotationStatus(String _quotationStatus) {
        this._quotationStatus = _quotationStatus;
    }

    /**
     * isFirst is text rather than a boolean, so unlike a primitive flag it can stay null and then
     * is not sent at all.
     */
    public String getIsFirst() {
        return _isFirst;
    }

    /**
     * Any string is accepted here; nothing restricts the value to a true or false form.
     */
    public void setIsFirst(String _isFirst) {
        this._isFirst = _isFirst;
    }
}
