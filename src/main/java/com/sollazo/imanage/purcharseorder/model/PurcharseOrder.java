/*
 * Maps one row of the purchase_order table, keyed by the string orderId, holding a purchase
 * order's header data: currency, status, owners, supplier, a confirmation flag, cost parts and
 * totals. ORMLite fills the fields by column name, so each columnName must keep matching the
 * existing table, while the getters and setters give the rest of the app plain access. Every cost,
 * quantity and time except the creation time is kept as a String, so nothing here parses,
 * validates or adds amounts. Delivery and PurcharseOrderItem rows point to it through its orderId
 * column.
 */
package com.sollazo.imanage.purcharseorder.model;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/******************************************************************
 * @包名       com.sollazo.imanage.purcharseorder.model
 * @类名        PurcharseOrder
 * @描述        采购单基本信息
 ******************************************************************/
@DatabaseTable(tableName = "purchase_order")
public class PurcharseOrder extends BusinessBaseModel {

    /**
     * 采购订单ID
     */
    @DatabaseField(columnName = "orderId",id=true)
    private String _orderId;

    /**
     * 采购订单名称
     */
    @DatabaseField(columnName = "OrderName")
    private String _orderName;

    /**
     * 货币种类
     */
    @DatabaseField(columnName = "CurrencyName")
    private String _currencyName;

    /**
     * 采购订单状态
     */
    @DatabaseField(columnName = "Status")
    private String _status;

    /**
     * 采购订单创建时间
     */
    @DatabaseField(columnName = "CreateTS")
    private Date _createTS;

    /**
     * 采购订单创建者
     */
    @DatabaseField(columnName = "ResponsibleUser")
    private String _responsibleUser;

    /**
     * 采购部门
     */
    @DatabaseField(columnName = "ResponsibleGroup")
    private String _responsibleGroup;

    /**
     * 采购订单收取人
     */
    @DatabaseField(columnName = "Receiver")
    private String _receiver;

    /**
     * 采购订单期望收货时间
     */
    @DatabaseField(columnName = "DeliverTime")
    private String _deliverTime;

    /**
     * 采购订单预定下单时间
     */
    @DatabaseField(columnName = "OrderTime")
    private String _orderTime;

    /**
     * 供应商名称
     */
    @DatabaseField(columnName = "SupplierName")
    private String _supplierName;

    /**
     * 是否已确认
     */
    @DatabaseField(columnName = "isConfirm")
    private String _isConfirm;

    /**
     * 采购单税金
     */
    @DatabaseField(columnName = "Tax")
    private String _tax;

    /**
     * 采购单保险费用
     */
    @DatabaseField(columnName = "Insurance")
    private String _insurance;

    /**
     * 采购单运输费用
     */
    @DatabaseField(columnName = "Shipping")
    private String _shipping;

    /**
     * 采购单材料费用
     */
    @DatabaseField(columnName = "MaterialCost")
    private String _materialCost;

    /**
     * 采购单总费用
     */
    @DatabaseField(columnName = "TotalCost")
    private String _totalCost;

    /**
     * 采购单描述
     */
    @DatabaseField(columnName = "orderAbstract")
    private String _orderAbstract;

    /**
     * 采购总数量
     */
    @DatabaseField(columnName = "orderQuantity")
    private String _orderQuantity;

    /**
     * Primary key, and the column that Delivery and PurcharseOrderItem link to; ORMLite updates
     * and deletes by this value, so changing it on a loaded object makes a later update target a
     * different row.
     */
    public String getOrderId() {
        return _orderId;
    }

    public void setOrderId(String orderId) {
        this._orderId = orderId;
    }

    public String getOrderName() {
        return _orderName;
    }

    public void setOrderName(String orderName) {
        this._orderName = orderName;
    }

    public String getCurrencyName() {
        return _currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this._currencyName = currencyName;
    }

    /**
     * Status is free text stored as given; nothing here checks it against a set of allowed values.
     */
    public String getStatus() {
        return _status;
    }

    public void setStatus(String status) {
        this._status = status;
    }

    /**
     * The only Date field, so ORMLite persists it with its date mapping, unlike the delivery and
     * order times below, which stay raw strings.
     */
    public Date getCreateTS() {
        return _createTS;
    }

    public void setCreateTS(Date createTS) {
        this._createTS = createTS;
    }

    public String getResponsibleUser() {
        return _responsibleUser;
    }

    public void setResponsibleUser(String responsibleUser) {
        this._responsibleUser = responsibleUser;
    }

    public String getResponsibleGroup() {
        return _responsibleGroup;
    }

    public void setResponsibleGroup(String responsibleGroup) {
        this._responsibleGroup = responsibleGroup;
    }

    public String getReceiver() {
        return _receiver;
    }

    public void setReceiver(String receiver) {
        this._receiver = receiver;
    }

    /**
     * Expected delivery time kept as unparsed text, so callers must parse or format it themselves.
     */
    public String getDeliverTime() {
        return _deliverTime;
    }

    public void setDeliverTime(String deliverTime) {
        this._deliverTime = deliverTime;
    }

    public String getOrderTime() {
        return _orderTime;
    }

    public void setOrderTime(String orderTime) {
        this._orderTime = orderTime;
    }

    public String getSupplierName() {
        return _supplierName;
    }

    public void setSupplierName(String supplierName) {
        this._supplierName = supplierName;
    }

    /**
     * Confirmation flag kept as a String rather than a boolean; whatever encoding the source sends
     * is stored unchanged.
     */
    public String getIsConfirm() {
        return _isConfirm;
    }

    public void setIsConfirm(String isConfirm) {
        this._isConfirm = isConfirm;
    }

    /**
     * Tax, insurance, shipping and material cost are separate strings, and totalCost is never
     * computed from them here, so setting a part leaves the total unchanged.
     */
    public String getTax() {
        return _tax;
    }

    public void setTax(String tax) {
        this._tax = tax;
    }

    public String getInsurance() {
        return _insurance;
    }

    public void setInsurance(String insurance) {
        this._insurance = insurance;
    }

    public String getShipping() {
        return _shipping;
    }

    public void setShipping(String shipping) {
        this._shipping = shipping;
    }

    public String getMaterialCost() {
        return _materialCost;
    }

    public void setMaterialCost(String materialCost) {
        this._materialCost = materialCost;
    }

    /**
     * Returns the total exactly as set, even if it differs from the sum of the cost parts.
     */
    public String getTotalCost() {
        return _totalCost;
    }

    public void setTotalCost(String totalCost) {
        this._totalCost = totalCost;
    }

    public String getOrderAbstract() {
        return _orderAbstract;
    }

    public void setOrderAbstract(String orderAbstract) {
        this._orderAbstract = orderAbstract;
    }

    /**
     * Total quantity as text; it is not derived from the order's PurcharseOrderItem rows.
     */
    public String getOrderQuantity() {
        return _orderQuantity;
    }

    public void setOrderQuantity(String orderQuantity) {
        this._orderQuantity = orderQuantity;
    }

    @Override
    public String getName() {
        // Always returns null; none of this class's fields feed getName.
        return null;
    }

}
