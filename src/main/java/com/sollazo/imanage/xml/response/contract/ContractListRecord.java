/*
 * Maps one <record> element of the contract list reply into String fields through Simple XML
 * annotations. ContractListResponse collects these rows from its <records> element. The framework
 * writes the private fields directly by reflection, so the getters and setters serve application
 * code and are not used for parsing. Every tag is optional: a missing tag leaves its field null,
 * and amounts and dates arrive as unparsed text.
 */
package com.sollazo.imanage.xml.response.contract;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * @Description: 合同列表后台返回的对应的实体
 */

@Root(name = "record")
public class ContractListRecord implements Serializable {
    
    /**
     * Tags are matched by the name attribute, not the Java field name, so renaming a field leaves
     * parsing unchanged while editing a name attribute makes that tag go unread.
     */
    @Element(name = "strategyId", required = false)
    private String _strategyId;
    @Element(name = "strategyName", required = false)
    private String strategyName;
    @Element(name = "quotationType", required = false)
    private String _quotationType;
    /**
     * Kept as the raw text the server sent; code that needs arithmetic must parse it and handle
     * null itself.
     */
    @Element(name = "contractAmount", required = false)
    private String _contractAmount;
    @Element(name = "strategyNo", required = false)
    private String _strategyNo;
    @Element(name = "customers", required = false)
    private String _customers;
    /**
     * Like the amount, this stays a string, and nothing here checks it against contractAmount.
     */
    @Element(name = "paymentReceived", required = false)
    private String _paymentReceived;
    @Element(name = "responsible", required = false)
    private String _responsible;
    /**
     * startDate and endDate stay strings in whatever format the reply uses; no parsing, ordering
     * or range check happens here.
     */
    @Element(name = "startDate", required = false)
    private String _startDate;
    @Element(name = "endDate", required = false)
    private String _endDate;
    /**
     * status and displayStatus are read from separate tags, and this class never derives one from
     * the other.
     */
    @Element(name = "status", required = false)
    private String _status;
    @Element(name = "displayStatus", required = false)
    private String _displayStatus;

    public String getQuotationType() {
        return _quotationType;
    }

    public void setQuotationType(String value) {
        this._quotationType = value;
    }

    public String getStrategyId() {
        return _strategyId;
    }

    public void setStrategyId(String value) {
        this._strategyId = value;
    }

    public String getStrategyName() {
        return strategyName;
    }

    public void setStrategyName(String strategyName) {
        this.strategyName = strategyName;
    }

    public String getContractAmount() {
        return _contractAmount;
    }

    public void setContractAmount(String value) {
        this._contractAmount = value;
    }

    public String getStrategyNo() {
        return _strategyNo;
    }

    public void setStrategyNo(String value) {
        this._strategyNo = value;
    }

    public String getCustomers() {
        return _customers;
    }

    public void setCustomers(String value) {
        this._customers = value;
    }

    public String getPaymentReceived() {
        return _paymentReceived;
    }

    public void setPaymentReceived(String value) {
        this._paymentReceived = value;
    }

    public String getResponsible() {
        return _responsible;
    }

    public void setResponsible(String value) {
        this._responsible = value;
    }

    public String getStartDate() {
        return _startDate;
    }

    public void setStartDate(String value) {
        this._startDate = value;
    }

    public String getEndDate() {
        return _endDate;
    }

    public void setEndDate(String value) {
        this._endDate = value;
    }

    public String getStatus() {
        return _status;
    }

    public void setStatus(String value) {
        this._status = value;
    }

    public String getDisplayStatus() {
        return _displayStatus;
    }

    public void setDisplayStatus(String value) {
        this._displayStatus = value;
    }
}
