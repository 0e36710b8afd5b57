/*
 * Carries the header of a stock check. That header is its ID, owning company, name, code, date and
 * warehouse location, plus the people involved as checkers, supervisors, stakeholders and
 * approvers. Simple XML writes it as reqValue after the XmlRequest fields. Every element is
 * optional, so the same object can be sent with or without a stockCheckId. The accessors store the
 * strings exactly as given.
 */
package com.sollazo.imanage.xml.request.stockcheck;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class StockCheckInfoRequest extends XmlRequest {

    @Element(name = "stockCheckId", required=false)
    private String _stockCheckId;

    @Element(name = "companyId", required=false)
    private String _companyId;

    @Element(name = "stockCheckName", required=false)
    private String _stockCheckName;

    @Element(name = "stockCheckCode", required=false)
    private String _stockCheckCode;

    /**
     * The date is sent as text exactly as set; no format is enforced.
     */
    @Element(name = "stockCheckDate", required=false)
    private String _stockCheckDate;

    /**
     * The warehouse location is sent as an ID only. This class has no name field for it, unlike
     * StockCheckListRequest, which also keeps an unserialised warehouseLoc.
     */
    @Element(name = "warehouseLocId", required=false)
    private String _warehouseLocId;

    /**
     * Checkers, supervisors and stakeholders are each a single string, so several people must
     * already be combined into one text value by the caller.
     */
    @Element(name = "checkers", required=false)
    private String _checkers;

    @Element(name = "supervisors", required=false)
    private String _supervisors;

    @Element(name = "stakeholders", required=false)
    private String _stakeholders;

    /**
     * A default approver group and an explicit approvers string can both be set; this class does
     * not choose between them.
     */
    @Element(name = "defaultApproverGroupId", required=false)
    private String _defaultApproverGroupId;

    @Element(name = "approvers", required=false)
    private String _approvers;

    public String getStockCheckId() {
        return _stockCheckId;
    }

    public void setStockCheckId(String stockCheckId) {
        _stockCheckId = stockCheckId;
    }

    public String getStockCheckName() {
        return _stockCheckName;
    }

    public void setStockCheckName(String stockCheckName) {
        _stockCheckName = stockCheckName;
    }

    public String getStockCheckCode() {
        return _stockCheckCode;
    }

    public void setStockCheckCode(String stockCheckCode) {
        _stockCheckCode = stockCheckCode;
    }

    public String getCompanyId() {
        return _companyId;
    }

    public void setCompanyId(String companyId) {
        _companyId = companyId;
    }

    public String getStockCheckDate() {
        return _stockCheckDate;
    }

    public void setStockCheckDate(String stockCheckDate) {
        _stockCheckDate = stockCheckDate;
    }

    public String getWarehouseLocId() {
        return _warehouseLocId;
    }

    public void setWarehouseLocId(String warehouseLocId) {
        _warehouseLocId = warehouseLocId;
    }

    public String getCheckers() {
        return _checkers;
    }

    public void setCheckers(String checkers) {
        _checkers = checkers;
    }

    public String getSupervisors() {
        return _supervisors;
    }

    public void setSupervisors(String supervisors) {
        _supervisors = supervisors;
    }

    public String getStakeholders() {
        return _stakeholders;
    }

    public void setStakeholders(String stakeholders) {
        _stakeholders = stakeholders;
    }

    public String getDefaultApproverGroupId() {
        return _defaultApproverGroupId;
    }

    public void setDefaultApproverGroupId(String defaultApproverGroupId) {
        _defaultApproverGroupId = defaultApproverGroupId;
    }

    public String getApprovers() {
        return _approvers;
    }

    public void setApprovers(String approvers) {
        _approvers = approvers;
    }
}
