/*
 * Holds one bill-of-materials record read from an XML "record" element by the Simple XML
 * framework, which fills each annotated private field from the child element of the same name.
 * Every element is optional, so an absent element leaves its field null and callers must check
 * before use. All values, including amounts and the plan date, arrive as raw text and are not
 * parsed here. The record is carried by BillMaterialInfoResponse, and getName exposes the bill
 * name through the BusinessBaseModel contract.
 */
package com.sollazo.imanage.xml.response.material;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 物料单信息record 类对象
 */
@Root(name = "record")
public class BillMaterialInfoRecord extends BusinessBaseModel {

    /**
     * The XML element names in these annotations, not the Java field names, decide what is read;
     * renaming a field is harmless, but changing a name string stops that value from loading.
     */
    @Element(name = "billMaterialId", required = false)
    private String _billMaterialId;
    @Element(name = "billMaterialVersion", required = false)
    private String _billMaterialVersion;
    @Element(name = "billMaterialName", required = false)
    private String _billMaterialName;
    @Element(name = "billMaterialNo", required = false)
    private String _billMaterialNo;
    @Element(name = "displayStatus", required = false)
    private String _displayStatus;
    @Element(name = "responsible", required = false)
    private String _responsible;

    /**
     * Kept as the string sent by the server with no date format check, so any parsing and its
     * failure handling belong to the caller.
     */
    @Element(name = "planDate", required = false)
    private String _planDate;
    @Element(name = "defaultApproverGroup", required = false)
    private String _defaultApproverGroup;
    /**
     * The group's display text and its id arrive as separate elements and are stored
     * independently, so one may be present while the other is null; the same holds for the
     * currency and cost classification pairs below.
     */
    @Element(name = "defaultApproverGroupId", required = false)
    private String _defaultApproverGroupId;
    /**
     * Approvers come as a single string, not a list; any splitting into individual names is left
     * to whoever reads it.
     */
    @Element(name = "approvers", required = false)
    private String _approvers;
    @Element(name = "currency", required = false)
    private String _currency;
    @Element(name = "currencyId", required = false)
    private String _currencyId;
    @Element(name = "costClassification", required = false)
    private String _costClassification;
    @Element(name = "costClassificationId", required = false)
    private String _costClassificationId;
    /**
     * Monetary amounts are stored as text in the server's exact form; converting them to numbers
     * must allow for null, empty or non-numeric values.
     */
    @Element(name = "materialCostExcludedTax", required = false)
    private String _materialCostExcludedTax;
    @Element(name = "productQuoteExcludedTax", required = false)
    private String _productQuoteExcludedTax;
    @Element(name = "actualQuote", required = false)
    private String _actualQuote;

    /**
     * A nested element mapped to an ApprovalAboutInformation object; null when the record carries
     * no approval section.
     */
    @Element(name = "approvalAboutInformation", required = false)
    private ApprovalAboutInformation _approvalAboutInformation;

    public String getBillMaterialId() {
        return _billMaterialId;
    }

    public void setBillMaterialId(final String billMaterialId) {
        _billMaterialId = billMaterialId;
    }

    public String getBillMaterialVersion() {
        return _billMaterialVersion;
    }

    public void setBillMaterialVersion(final String billMaterialVersion) {
        _billMaterialVersion = billMaterialVersion;
    }

    public String getBillMaterialName() {
        return _billMaterialName;
    }

    public void setBillMaterialName(final String billMaterialName) {
        _billMaterialName = billMaterialName;
    }

    public String getBillMaterialNo() {
        return _billMaterialNo;
    }

    public void setBillMaterialNo(final String billMaterialNo) {
        _billMaterialNo = billMaterialNo;
    }

    public String getDisplayStatus() {
        return _displayStatus;
    }

    public void setDisplayStatus(final String displayStatus) {
        _displayStatus = displayStatus;
    }

    public String getCurrency() {
        return _currency;
    }

    public void setCurrency(final String currency) {
        _currency = currency;
    }

    public String getCurrencyId() {
        return _currencyId;
    }

    public void setCurrencyId(final String currencyId) {
        _currencyId = currencyId;
    }

    public String getResponsible() {
        return _responsible;
    }

    public void setResponsible(final String responsible) {
        _responsible = responsible;
    }

    public String getPlanDate() {
        return _planDate;
    }

    public void setPlanDate(final String planDate) {
        _planDate = planDate;
    }

    public String getDefaultApproverGroup() {
        return _defaultApproverGroup;
    }

    public void setDefaultApproverGroup(final String defaultApproverGroup) {
        _defaultApproverGroup = defaultApproverGroup;
    }

    public String getDefaultApproverGroupId() {
        return _defaultApproverGroupId;
    }

    public void setDefaultApproverGroupId(final String defaultApproverGroupId) {
        _defaultApproverGroupId = defaultApproverGroupId;
    }

    public String getApprovers() {
        return _approvers;
    }

    public void setApprovers(final String approvers) {
        _approvers = approvers;
    }

    public String getCostClassification() {
        return _costClassification;
    }

    public void setCostClassification(final String costClassification) {
        _costClassification = costClassification;
    }

    public String getCostClassificationId() {
        return _costClassificationId;
    }

    public void setCostClassificationId(final String costClassificationId) {
        _costClassificationId = costClassificationId;
    }

    public String getMaterialCostExcludedTax() {
        return _materialCostExcludedTax;
    }

    public void setMaterialCostExcludedTax(final String materialCostExcludedTax) {
        _materialCostExcludedTax = materialCostExcludedTax;
    }

    public String getProductQuoteExcludedTax() {
        return _productQuoteExcludedTax;
    }

    public void setProductQuoteExcludedTax(final String productQuoteExcludedTax) {
        _productQuoteExcludedTax = productQuoteExcludedTax;
    }

    public String getActualQuote() {
        return _actualQuote;
    }

    public void setActualQuote(final String actualQuote) {
        _actualQuote = actualQuote;
    }

    public ApprovalAboutInformation getApprovalAboutInformation() {
        return _approvalAboutInformation;
    }

    public void setApprovalAboutInformation(final ApprovalAboutInformation approvalAboutInformation) {
        this._approvalAboutInformation = approvalAboutInformation;
    }

    /**
     * Returns the bill material name, so code that shows BusinessBaseModel items by name displays
     * this value; null when billMaterialName was absent.
     */
    @Override
    public String getName() {
        return _billMaterialName;
    }
}
