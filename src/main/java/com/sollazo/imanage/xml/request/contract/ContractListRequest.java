/*
 * Collects the filters for a contract list query: ten optional string elements under <reqValue>,
 * added to the fields inherited from XmlListRequest. Every value, including the start date, end
 * date and status, travels as text exactly as it was set. Date formats and status codes are
 * therefore whatever the caller and the server agree on, since nothing here parses or validates
 * them. An unset filter is dropped from the XML, while an empty string is still written as an
 * empty element.
 */
package com.sollazo.imanage.xml.request.contract;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

// ////////////////////////合同列表查询/////////////////////
@Root(name = "reqValue")
public class ContractListRequest extends XmlListRequest {
    @Element(name = "quotationType", required = false)
    private String _quotationType;
    @Element(name = "strategyName", required = false)
    private String _strategyName;

    @Element(name = "strategyNo", required = false)
    private String _strategyNo;

    /**
     * responsible and respGroups are separate filters, and each holds one string, so several
     * values must be joined before they are set.
     */
    @Element(name = "responsible", required = false)
    private String _responsible;

    @Element(name = "respGroups", required = false)
    private String _respGroups;

    /**
     * customers is a single string element, not a list element, so it carries one text value per
     * request.
     */
    @Element(name = "customers", required = false)
    private String _customers;

    /**
     * preStrategyStr is sent through verbatim; the class gives it no structure.
     */
    @Element(name = "preStrategyStr", required = false)
    private String _preStrategyStr;

    /**
     * startDate and endDate are independent strings; nothing checks that either is a valid date or
     * that one comes before the other.
     */
    @Element(name = "startDate", required = false)
    private String _startDate;

    @Element(name = "endDate", required = false)
    private String _endDate;

    /**
     * status is plain text with no fixed set of values in this class; the receiving side
     * interprets it.
     */
    @Element(name = "status", required = false)
    private String _status;

    public String getQuotationType() {
        return _quotationType;
    }

    public void setQuotationType(String quotationType) {
        this._quotationType = quotationType;
    }

    /**
     * 返回strategyName
     *
     * @return strategyName
     */
    public String getStrategyName() {
        return _strategyName;
    }

    /**
     * 创建新的strategyName
     *
     * @param strategyName
     */
    public void setStrategyName(String strategyName) {
        // Overwrites the previous value, and passing null removes the element from the next XML
        // write.
        this._strategyName = strategyName;
    }

    /**
     * 返回strategyNo
     *
     * @return strategyNo
     */
    public String getStrategyNo() {
        return _strategyNo;
    }

    /**
     * 创建新的strategyNo
     *
     * @param strategyNo
     */
    public void setStrategyNo(String strategyNo) {
        this._strategyNo = strategyNo;
    }

    /**
     * 返回responsible
     *
     * @return responsible
     */
    public String getResponsible() {
        return _responsible;
    }

    /**
     * 创建新的responsible
     *
     * @param responsible
     */
    public void setResponsible(String responsible) {
        this._responsible = responsible;
    }

    /**
     * 返回respGroups
     *
     * @return respGroups
     */
    public String getRespGroups() {
        return _respGroups;
    }

    /**
     * 创建新的respGroups
     *
     * @param respGroups
     */
    public void setRespGroups(String respGroups) {
        this._respGroups = respGroups;
    }

    /**
     * 返回customers
     *
     * @return customers
     */
    public String getCustomers() {
        return _customers;
    }

    /**
     * 创建新的customers
     *
     * @param customers
     */
    public void setCustomers(String customers) {
        this._customers = customers;
    }

    /**
     * 返回preStrategyStr
     *
     * @return preStrategyStr
     */
    public String getPreStrategyStr() {
        return _preStrategyStr;
    }

    /**
     * 创建新的preStrategyStr
     *
     * @param preStrategyStr
     */
    public void setPreStrategyStr(String preStrategyStr) {
        this._preStrategyStr = preStrategyStr;
    }

    /**
     * 返回startDate
     *
     * @return startDate
     */
    public String getStartDate() {
        return _startDate;
    }

    /**
     * 创建新的startDate
     *
     * @param startDate
     */
    public void setStartDate(String startDate) {
        this._startDate = startDate;
    }

    /**
     * 返回endDate
     *
     * @return endDate
     */
    public String getEndDate() {
        return _endDate;
    }

    /**
     * 创建新的endDate
     *
     * @param endDate
     */
    public void setEndDate(String endDate) {
        this._endDate = endDate;
    }

    /**
     * 返回status
     *
     * @return status
     */
    public String getStatus() {
        return _status;
    }

    /**
     * 创建新的status
     *
     * @param status
     */
    public void setStatus(String status) {
        this._status = status;
    }

}
