/*
 * Gathers everything needed to create or update an order into one reqValue XML request that Simple
 * XML fills from the annotated fields. Nearly every value, including dates, amounts and the
 * exchange rate, is stored as plain text and passed through unchanged, and none of the totals are
 * computed here. The two flags are primitive booleans, so they are always written and default to
 * false, while the null text fields and a null product list are left out. The XML element names
 * come only from the annotations, so renaming an accessor never changes the wire format.
 */
package com.sollazo.imanage.xml.request.order;

import com.sollazo.imanage.order.model.OrderProduct;
import com.sollazo.imanage.xml.request.XmlRequest;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * @ClassName: OrderNewOrUpdateRequest<br>
 * @Description: 订单新增或更新<br>
 */
@Root(name = "reqValue")
public class OrderNewOrUpdateRequest extends XmlRequest {
    /**
     * 对象类型
     */
    @Element(name = "objType",required = false)
    private String _objType;
    /**
     * objType is free text with no fixed set of values enforced in this class.
     */
    public String getObjType() {
        return _objType;
    }
    public void setObjType(String _objType) {
        this._objType = _objType;
    }
    /**
     * 订单id
     */
    @Element(name = "orderId",required = false)
    private String _orderId;
    /**
     * The order id is optional, so a request can be built and sent with no orderId element at all.
     */
    public String getOrderId() {
        return _orderId;
    }
    public void setOrderId(String _orderId) {
        this._orderId = _orderId;
    }

    /**
     * 订单名称
     */
    @Element(name = "orderName",required = false)
    private String _orderName;
    public String getOrderName() {
        return _orderName;
    }
    public void setOrderName(String _orderName) {
        this._orderName = _orderName;
    }

    /**
     * 订单号
     */
    @Element(name = "orderNo",required = false)
    private String _orderNo;
    public String getOrderNo() {
        return _orderNo;
    }
    public void setOrderNo(String _orderNo) {
        this._orderNo = _orderNo;
    }
    /**
     * 责任人
     */
    @Element(name = "responsiblePersons",required = false)
    private String _responsiblePersons;
    /**
     * People and groups are held as single strings, so several responsible persons, groups or
     * sales reps have to be encoded into one value by the caller.
     */
    public String getResponsiblePersons() { return _responsiblePersons;}
    public void setResponsiblePersons(String _responsiblePersons) { this._responsiblePersons = _responsiblePersons; }
    /**
     * 责任组
     */
    @Element(name = "responsibleGroups",required = false)
    private String _responsibleGroups;
    public String getResponsibleGroups() { return _responsibleGroups;}
    public void setResponsibleGroups(String _responsibleGroups) { this._responsibleGroups = _responsibleGroups; }
    /**
     * 销售代表
     */
    @Element(name = "salesReps",required = false)
    private String _salesReps;
    public String getSalesReps() { return _salesReps;}
    public void setSalesReps(String _salesReps) { this._salesReps = _salesReps; }
    /**
     * 法人实体
     */
    @Element(name = "legalEntity",required = false)
    private String _legalEntity;
    /**
     * The legal entity is held in its own element, independent of the clients and agents fields.
     */
    public String getLegalEntity() { return _legalEntity;}
    public void setLegalEntity(String _legalEntity) { this._legalEntity = _legalEntity;}

    /**
     * 审批列表id
     */
    @Element(name = "approverListId",required = false)
    private String _approverListId;
    public String getApproverListId() {
        return _approverListId;
    }
    public void setApproverListId(String _approverListId) {
        this._approverListId = _approverListId;
    }

    /**
     * 审批人
     */
    @Element(name = "approvers",required = false)
    private String _approvers;
    public String getApprovers() {
        return _approvers;
    }
    public void setApprovers(String _approvers) {
        this._approvers = _approvers;
    }

    /**
     * 客户
     */
    @Element(name = "clients",required = false)
    private String _clients;
    public String getClients() {
        return _clients;
    }
    public void setClients(String _clients) {
        this._clients = _clients;
    }
    /**
     * 联系人
     */
    @Element(name = "contacts",required = false)
    private String _contacts;
    public String getContacts() {
        return _contacts;
    }
    public void setContacts(String _contacts) {
        this._contacts = _contacts;
    }
    /**
     * 代理商
     */
    @Element(name = "agents",required = false)
    private String _agents;
    public String getAgents() {
        return _agents;
    }
    public void setAgents(String _agents) {
        this._agents = _agents;
    }
    /**
     * 报价单发送至
     */
    @Element(name = "quotationSentTo",required = false)
    private String _quotationSentTo;
    /**
     * quotationSentTo is kept apart from contacts, so neither one is copied into the other.
     */
    public String getQuotationSentTo() { return _quotationSentTo;}
    public void setQuotationSentTo(String _quotationSentTo) { this._quotationSentTo = _quotationSentTo; }

    /**
     * 订单日期
     */
    @Element(name = "orderDate",required = false)
    private String _orderDate;
    /**
     * All date fields are strings that are never parsed here. An expiry date earlier than the
     * order date is still sent exactly as set.
     */
    public String getOrderDate() {
        return _orderDate;
    }
    public void setOrderDate(String _orderDate) {
        this._orderDate = _orderDate;
    }
    /**
     * 有效期至
     */
    @Element(name = "expiryDate",required = false)
    private String _expiryDate;
    public String getExpiryDate() {
        return _expiryDate;
    }
    public void setExpiryDate(String _expiryDate) {
        this._expiryDate = _expiryDate;
    }
    /**
     * 预计成交
     */
    @Element(name = "expectedFD",required = false)
    private String _expectedFD;
    /**
     * expectedFD and the expected signed and shipment dates are independent values, and nothing
     * orders them against each other.
     */
    public String getExpectedFD() {
        return _expectedFD;
    }
    public void setExpectedFD(String _expectedFD) {
        this._expectedFD = _expectedFD;
    }
    /**
     * 预计签收时间
     */
    @Element(name = "expectedSignedDate",required = false)
    private String _expectedSignedDate;
    public String getExpectedSignedDate() {
        return _expectedSignedDate;
    }
    public void setExpectedSignedDate(String _expectedSignedDate) {
        this._expectedSignedDate = _expectedSignedDate;
    }
    /**
     * 预计发货时间
     */
    @Element(name = "expectedShipmentDate",required = false)
    private String _expectedShipmentDate;
    public String getExpectedShipmentDate() {
        return _expectedShipmentDate;
    }
    public void setExpectedShipmentDate(String _expectedShipmentDate) {
        this._expectedShipmentDate = _expectedShipmentDate;
    }
    /**
     * 履约保证金
     */
    @Element(name = "performanceSecurity",required = false)
    private String _performanceSecurity;
    public String getPerformanceSecurity() { return _performanceSecurity;}
    public void setPerformanceSecurity(String _performanceSecurity) { this._performanceSecurity = _performanceSecurity; }

    /**
     * 同步到客户
     */
    @Element(name = "pushToClient",required = false)
    private boolean _pushToClient;
    /**
     * Because the field is a primitive boolean it is never null, so the pushToClient element is
     * always written. A request that never calls the setter sends false, and reading XML without
     * the element also leaves it false.
     */
    public boolean isPushToClient() {
        return _pushToClient;
    }
    /**
     * The parameter name differs from the field, but the value is copied straight into the
     * annotated field that Simple XML writes.
     */
    public void setPushToClient(boolean _isPushToClient) {
        this._pushToClient = _isPushToClient;
    }
    /**
     * 币种
     */
    @Element(name = "currency",required = false)
    private String _currency;
    public String getCurrency() { return _currency;}
    public void setCurrency(String _currency) { this._currency = _currency; }

    /**
     * 关联其他合同/订单
     */
    @Element(name = "relateToOthersOrder",required = false)
    private String _relateToOthersOrder;
    /**
     * Related orders are one string, so several references have to be joined by the caller.
     */
    public String getRelateToOthersOrder() {
        return _relateToOthersOrder;
    }
    public void setRelateToOthersOrder(String _relateToOthersOrder) {
        this._relateToOthersOrder = _relateToOthersOrder;
    }

    /**
     * 产品列表
     */
    @ElementList(name = "items", required = false)
    private List<OrderProduct> products;

    /**
     * Returns the stored list itself, not a copy. Adding to or removing from it changes which
     * items are written on the next serialization.
     */
    public List<OrderProduct> getProducts() {
        return products;
    }

    /**
     * Keeps the caller's list reference. A null list leaves the items wrapper element out
     * entirely, and each OrderProduct is written inside items through its own mapping.
     */
    public void setProducts(List<OrderProduct> products) {
        this.products = products;
    }


    /**
     * 订单分类/销售机会分类
     */
    @Element(name = "revenueClassification",required = false)
    private String _revenueClassification;
    /**
     * revenueClassification and revenueClassificationId are separate elements, and this class does
     * not check that they agree.
     */
    public String getRevenueClassification() {
        return _revenueClassification;
    }
    public void setRevenueClassification(String _revenueClassification) {
        this._revenueClassification = _revenueClassification;
    }
    /**
     * 计提收入设置
     */
    @Element(name = "revenueClassificationPolicy",required = false)
    private String _revenueClassificationPolicy;
    public String getRevenueClassificationPolicy() { return _revenueClassificationPolicy;}
    public void setRevenueClassificationPolicy(String _revenueClassificationPolicy) { this._revenueClassificationPolicy = _revenueClassificationPolicy; }

    /**
     * 是否含税
     */
    @Element(name = "isIncludeSalesTax",required = false)
    private boolean _isIncludeSalesTax;
    /**
     * The element is named isIncludeSalesTax by its annotation, so renaming these accessors leaves
     * the XML unchanged. Like pushToClient, it is always written and defaults to false.
     */
    public boolean isIncludeSalesTax() {
        return _isIncludeSalesTax;
    }
    /**
     * Setting this flag does not recompute any tax amount, because the tax totals are separate
     * text fields set by the caller.
     */
    public void setIncludeSalesTax(boolean includeSalesTax) {
        _isIncludeSalesTax = includeSalesTax;
    }

    /**
     * 产品成本设置栏
     */
    /**
     * 成本合计
     */
    @Element(name = "totalCost",required = false)
    private String _totalCost;
    /**
     * The cost fields are stored independently, and costTotal is never derived from them. For
     * example, setting totalCost to "100" and costShipping to "10" leaves costTotal null until it
     * is set itself.
     */
    public String getTotalCost() { return _totalCost;}
    public void setTotalCost(String _totalCost) { this._totalCost = _totalCost; }

    /**
     * 成本税费
     */
    @Element(name = "totalCostTax",required = false)
    private String _totalCostTax;
    public String getTotalCostTax() { return _totalCostTax;}
    public void setTotalCostTax(String _totalCostTax) { this._totalCostTax = _totalCostTax; }

    /**
     * 成本保险
     */
    @Element(name = "totalCostInsurance",required = false)
    private String _totalCostInsurance;
    public String getTotalCostInsurance() { return _totalCostInsurance;}
    public void setTotalCostInsurance(String _totalCostInsurance) { this._totalCostInsurance = _totalCostInsurance; }

    /**
     * 成本运费
     */
    @Element(name = "costShipping",required = false)
    private String _costShipping;
    public String getCostShipping() { return _costShipping;}
    public void setCostShipping(String _costShipping) { this._costShipping = _costShipping; }

    /**
     * 总成本
     */
    @Element(name = "costTotal",required = false)
    private String _costTotal;
    /**
     * Whatever string is given is sent as the overall cost, even if it disagrees with the separate
     * cost parts.
     */
    public String getCostTotal() { return _costTotal;}
    public void setCostTotal(String _costTotal) { this._costTotal = _costTotal; }

    /**
     * 产品价格设置栏
     */

    /**
     * 报价合计
     */
    @Element(name = "totalQuote",required = false)
    private String _totalQuote;
    /**
     * The quote fields follow the same rule as the costs: quoteTotal is not the sum of totalQuote,
     * totalQuoteTax, totalQuotePremium and quoteShipping unless the caller makes it so.
     */
    public String getTotalQuote() { return _totalQuote;}
    public void setTotalQuote(String _totalQuote) { this._totalQuote = _totalQuote; }
    /**
     * 报价税费
     */
    @Element(name = "totalQuoteTax",required = false)
    private String _totalQuoteTax;
    public String getTotalQuoteTax() { return _totalQuoteTax;}
    public void setTotalQuoteTax(String _totalQuoteTax) { this._totalQuoteTax = _totalQuoteTax; }
    /**
     * 报价保险
     */
    @Element(name = "totalQuotePremium",required = false)
    private String _totalQuotePremium;
    public String getTotalQuotePremium() { return _totalQuotePremium;}
    public void setTotalQuotePremium(String _totalQuotePremium) { this._totalQuotePremium = _totalQuotePremium; }
    /**
     * 报价运费
     */
    @Element(name = "quoteShipping",required = false)
    private String _quoteShipping;
    public String getQuoteShipping() { return _quoteShipping;}
    public void setQuoteShipping(String _quoteShipping) { this._quoteShipping = _quoteShipping; }
    /**
     * 总报价
     */
    @Element(name = "quoteTotal",required = false)
    private String _quoteTotal;
    /**
     * A null overall quote is simply omitted from the request rather than computed.
     */
    public String getQuoteTotal() { return _quoteTotal;}
    public void setQuoteTotal(String _quoteTotal) { this._quoteTotal = _quoteTotal; }

    /**
     * 金额
     */
    /**
     * 预计收入
     */
    @Element(name = "expectedRevenue",required = false)
    private String _expectedRevenue;
    /**
     * The revenue fields are not linked by arithmetic. Setting expectedRevenue to "500" and
     * expectedExpenditure to "300" does not fill expectedProfit with "200"; it stays unset until
     * it is given.
     */
    public String getExpectedRevenue() { return _expectedRevenue;}
    public void setExpectedRevenue(String _expectedRevenue) { this._expectedRevenue = _expectedRevenue; }
    /**
     * 销售佣金支出
     */
    @Element(name = "salesCommission",required = false)
    private String _salesCommission;
    public String getSalesCommission() { return _salesCommission;}
    public void setSalesCommission(String _salesCommission) { this._salesCommission = _salesCommission; }
    /**
     * 预计支出
     */
    @Element(name = "expectedExpenditure",required = false)
    private String _expectedExpenditure;
    public String getExpectedExpenditure() { return _expectedExpenditure;}
    public void setExpectedExpenditure(String _expectedExpenditure) { this._expectedExpenditure = _expectedExpenditure; }
    /**
     * 预计利润
     */
    @Element(name = "expectedProfit",required = false)
    private String _expectedProfit;
    /**
     * expectedProfit is passed through as text, so any rounding or format is whatever the caller
     * supplies.
     */
    public String getExpectedProfit() { return _expectedProfit;}
    public void setExpectedProfit(String _expectedProfit) { this._expectedProfit = _expectedProfit; }
    /**
     * 兑换率
     */
    @Element(name = "rate",required = false)
    private String _rate;
    /**
     * The exchange rate is stored as text only and is not applied to any amount in this class.
     */
    public String getRate() { return _rate;}
    public void setRate(String _rate) { this._rate = _rate; }

    /**
     * 其他信息
     */
    /**
     * 销售机会分类id
     */
    @Element(name = "revenueClassificationId",required = false)
    private String _revenueClassificationId;
    /**
     * This id travels beside the revenueClassification text, and both can be sent at once.
     */
    public String getRevenueClassificationId() { return _revenueClassificationId;}
    public void setRevenueClassificationId(String _revenueClassificationId) { this._revenueClassificationId = _revenueClassificationId; }


    /**
     * 订单状态
     */
    @Element(name = "status",required = false)
    private String _status;
    /**
     * status and orderType are free text, and no allowed values are checked before sending.
     */
    public String getStatus() { return _status;}
    public void setStatus(String _status) { this._status = _status; }

    /**
     * 订单类型
     */
    @Element(name = "orderType",required = false)
    private String _orderType;
    public String getOrderType() { return _orderType;}
    public void setOrderType(String _orderType) { this._orderType = _orderType; }

    /**
     * 把握度id
     */
    @Element(name = "confidenceId",required = false)
    private String _confidenceId;
    /**
     * The confidence id is optional like the other text fields, so a null value leaves the
     * confidenceId element out.
     */
    public String getConfidenceId() { return _confidenceId;}
    public void setConfidenceId(String _confidenceId) { this._confidenceId = _confidenceId; }


}
