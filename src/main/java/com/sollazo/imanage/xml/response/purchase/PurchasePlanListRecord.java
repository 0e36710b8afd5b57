/*
 * Holds the summary of one purchase plan as a row in a list reply, bound by Simple XML from a
 * record element, with every value kept as text. All elements are optional, so absent ones leave
 * fields null. Unlike PurchasePlanInfoRecord it does not extend BusinessBaseModel and has no
 * approval data. PurchasePlanListResponse fills a list of these, and Serializable lets a row pass
 * through Java serialization.
 */
package com.sollazo.imanage.xml.response.purchase;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 采购申请列表
 *
 */
@Root(name="record")
public class PurchasePlanListRecord implements Serializable{

    /**
     * Each name string must match the element the server sends; the field names themselves play no
     * part in binding.
     */
    @Element(name="currency",required=false)
    private String _currency;
    @Element(name="displayStatus",required=false)
    private String _displayStatus;
    @Element(name="planEndDate",required=false)
    private String _planEndDate;
    @Element(name="planId",required=false)
    private String _planId;
    @Element(name="planName",required=false)
    private String _planName;
    @Element(name="planNo",required=false)
    private String _planNo;
    /**
     * Start and end dates are kept as text, with no parsing or ordering check.
     */
    @Element(name="planStartDate",required=false)
    private String _planStartDate;
    @Element(name="planType",required=false)
    private String _planType;
    @Element(name="productNumber",required=false)
    private String _productNumber;
    /**
     * The amount stays a string; parse it before any arithmetic, and expect null when the element
     * is absent.
     */
    @Element(name="purchaseAmount",required=false)
    private String _purchaseAmount;
    @Element(name="respGroups",required=false)
    private String _respGroups;
    @Element(name="responsible",required=false)
    private String _responsible;
    /**
     * status and displayStatus are bound from separate elements and set independently; nothing
     * here derives one from the other.
     */
    @Element(name="status",required=false)
    private String _status;


    /**
     * Getters and setters pass values straight through, with no trimming or validation.
     */
    public String getPlanId() {
        return _planId;
    }

    public void setPlanId(String planId) {
        this._planId = planId;
    }

    public String getPlanName() {
        return _planName;
    }

    public void setPlanName(String planName) {
        this._planName = planName;
    }

    public String getPlanNo() {
        return _planNo;
    }

    public void setPlanNo(String planNo) {
        this._planNo = planNo;
    }

    public String getPlanType() {
        return _planType;
    }

    public void setPlanType(String planType) {
        this._planType = planType;
    }

    public String getResponsible() {
        return _responsible;
    }

    public void setResponsible(String responsible) {
        this._responsible = responsible;
    }

    public String getRespGroups() {
        return _respGroups;
    }

    public void setRespGroups(String respGroups) {
        this._respGroups = respGroups;
    }

    public String getProductNumber() {
        return _productNumber;
    }

    public void setProductNumber(String productNumber) {
        this._productNumber = productNumber;
    }

    public String getPurchaseAmount() {
        return _purchaseAmount;
    }

    public void setPurchaseAmount(String purchaseAmount) {
        this._purchaseAmount = purchaseAmount;
    }

    public String getCurrency() {
        return _currency;
    }

    public void setCurrency(String currency) {
        this._currency = currency;
    }

    public String getPlanStartDate() {
        return _planStartDate;
    }

    public void setPlanStartDate(String planStartDate) {
        this._planStartDate = planStartDate;
    }

    public String getPlanEndDate() {
        return _planEndDate;
    }

    public void setPlanEndDate(String planEndDate) {
        this._planEndDate = planEndDate;
    }

    public String getStatus() {
        return _status;
    }

    public void setStatus(String status) {
        this._status = status;
    }

    public String getDisplayStatus() {
        return _displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this._displayStatus = displayStatus;
    }

}
