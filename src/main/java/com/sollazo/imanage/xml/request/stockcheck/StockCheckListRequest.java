/*
 * Filters the stock checks to list, serialised as reqValue together with the XmlListRequest
 * fields. It repeats the header fields of StockCheckInfoRequest, without stakeholders and
 * approvers, and adds a status filter. companyName and warehouseLoc have no @Element annotation,
 * so Simple XML does not write them; they are held on the object but are not part of the XML.
 */
package com.sollazo.imanage.xml.request.stockcheck;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class StockCheckListRequest extends XmlListRequest {

    @Element(name = "companyId", required=false)
    private String _companyId;

    /**
     * This field is not annotated, so Simple XML neither writes nor reads it. Only companyId
     * reaches the XML.
     */
    private String _companyName;

    @Element(name = "stockCheckName", required=false)
    private String _stockCheckName;

    @Element(name = "stockCheckCode", required=false)
    private String _stockCheckCode;

    @Element(name = "stockCheckDate", required=false)
    private String _stockCheckDate;

    @Element(name = "warehouseLocId", required=false)
    private String _warehouseLocId;

    /**
     * This field is also unannotated, so only warehouseLocId reaches the XML; setting this field
     * alone adds no filter to what is sent.
     */
    private String _warehouseLoc;

    @Element(name = "checkers", required=false)
    private String _checkers;

    @Element(name = "supervisors", required=false)
    private String _supervisors;

    /**
     * Status is text; a null status leaves the element out entirely rather than sending an empty
     * filter.
     */
    @Element(name = "status", required=false)
    private String _status;

    public String getCompanyId() {
        return _companyId;
    }

    public void setCompanyId(String companyId) {
        _companyId = companyId;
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

    public String getStatus() {
        return _status;
    }

    public void setStatus(String status) {
        _status = status;
    }

    public String getCompanyName() {
        return _companyName;
    }

    public void setCompanyName(String companyName) {
        _companyName = companyName;
    }

    public String getWarehouseLoc() {
        return _warehouseLoc;
    }

    public void setWarehouseLoc(String warehouseLoc) {
        _warehouseLoc = warehouseLoc;
    }
}
