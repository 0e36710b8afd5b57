/*
 * Holds one received-goods row read from an XML list response by the Simple XML framework, which
 * fills the private fields straight from the child elements of a record element. Every value stays
 * exactly as the text in the XML, with no parsing or checking. Callers then read the rows through
 * the getters. The setters let code build or change a row by hand.
 */
package com.sollazo.imanage.xml.response.received;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Each field's XML element name comes from its annotation, not from the Java field name, so
 * renaming a field is harmless but changing a name attribute changes which element is read. Every
 * element is optional, so a missing one leaves its field null rather than failing the parse.
 */
@Root(name = "record")
public class ReceivedListRecord extends BusinessBaseModel {

    /**
     * receivedId  receivedId
     */
    @Element(name = "receivedId", required = false)
    private String _receivedId;
    /**
     * receivedNo receivedNo
     */
    @Element(name = "receivedNo", required = false)
    private String _receivedNo;
    /**
     * orderName orderName
     */
    @Element(name = "orderName", required = false)
    private String _orderName;
    /**
     * supplierName supplierName
     */
    @Element(name = "supplierName", required = false)
    private String _supplierName;
    /**
     * receivedDate receivedDate
     */
    @Element(name = "receivedDate", required = false)
    private String _receivedDate;
    /**
     * receivedResps receivedResps
     */
    @Element(name = "receivedResps", required = false)
    private String _receivedResps;
    /**
     * receivedGroup receivedGroup
     */
    @Element(name = "receivedGroup", required = false)
    private String _receivedGroup;
    /**
     * status status
     */
    @Element(name = "status", required = false)
    private String _status;
    /**
     * displayStatus displayStatus
     */
    @Element(name = "displayStatus", required = false)
    private String _displayStatus;

    /**
     * This getter and the ones below return the stored text unchanged, or null when the element
     * was absent.
     */
    public String getReceivedId() {
        return _receivedId;
    }

    public void setReceivedId(String receivedId) {
        _receivedId = receivedId;
    }

    public String getReceivedNo() {
        return _receivedNo;
    }

    public void setReceivedNo(String receivedNo) {
        _receivedNo = receivedNo;
    }

    public String getOrderName() {
        return _orderName;
    }

    public void setOrderName(String orderName) {
        _orderName = orderName;
    }

    public String getSupplierName() {
        return _supplierName;
    }

    public void setSupplierName(String supplierName) {
        _supplierName = supplierName;
    }

    /**
     * The date is kept as the raw string from the XML. Any date parsing or formatting is left to
     * the caller.
     */
    public String getReceivedDate() {
        return _receivedDate;
    }

    public void setReceivedDate(String receivedDate) {
        _receivedDate = receivedDate;
    }

    public String getReceivedResps() {
        return _receivedResps;
    }

    public void setReceivedResps(String receivedResps) {
        _receivedResps = receivedResps;
    }

    public String getReceivedGroup() {
        return _receivedGroup;
    }

    public void setReceivedGroup(String receivedGroup) {
        _receivedGroup = receivedGroup;
    }

    /**
     * status and displayStatus are read separately from two elements. Nothing here derives one
     * from the other or keeps them in step.
     */
    public String getStatus() {
        return _status;
    }

    public void setStatus(String status) {
        _status = status;
    }

    public String getDisplayStatus() {
        return _displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        _displayStatus = displayStatus;
    }

    /**
     * Always returns null for this row type, whatever fields are set.
     */
    @Override
    public String getName() {
        return null;
    }
}
