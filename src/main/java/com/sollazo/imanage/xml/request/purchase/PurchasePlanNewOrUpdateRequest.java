/*
 * Holds every field of a purchase-plan save call and writes them with Simple XML under a reqValue
 * root, next to whatever XmlRequest adds. planId is optional like every other element. Nothing
 * here chooses between creating and updating; that is left to whatever reads the XML. Each field
 * is a string stored and returned unchanged, with no checks on ids, dates or flags.
 */
package com.sollazo.imanage.xml.request.purchase;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class PurchasePlanNewOrUpdateRequest extends XmlRequest {

    @Element(name = "planId", required = false)
    private String _planId;//": "PLAN_ID", //采购申请计划ID
    @Element(name = "planName", required = false)
    private String _planName;//": "PLAN_NAME", //采购申请计划名称
    /**
     * Only the type id is carried. Unlike the list request, there is no unserialised type-name
     * field here.
     */
    @Element(name = "planTypeId", required = false)
    private String _planTypeId;//": "PLAN_TYPE_ID", //参照l.oafield.type采购申请类型
    @Element(name = "currencyId", required = false)
    private String _currencyId;//": "CURRENCY_ID", //币种
    /**
     * requestor, companyGroups, responsible and respGroups are free strings. A null one is dropped
     * from the body instead of being sent empty.
     */
    @Element(name = "requestor", required = false)
    private String _requestor;//": "REQUESTOR", //申请人 (string)
    @Element(name = "companyGroups", required = false)
    private String _companyGroups;//": "COMPANY_GROUPS", //归属公司
    @Element(name = "responsible", required = false)
    private String _responsible;//": "RESPONSIBLE", //负责人
    @Element(name = "respGroups", required = false)
    private String _respGroups;//": "RESP_GROUPS", //所属部门
    /**
     * The plan and delivery dates are unparsed strings. Their format and the order of start and
     * end are not checked here.
     */
    @Element(name = "planStartDate", required = false)
    private String _planStartDate;//": "PLAN_START_DATE", //计划提交时间(start)
    @Element(name = "planEndDate", required = false)
    private String _planEndDate;//": "PLAN_END_DATE", //计划提交时间(end)
    @Element(name = "deliveryDate", required = false)
    private String _deliveryDate;//": "DELIVERY_DATE", //交货日期
    /**
     * enableCompare is a string, not a boolean, so the exact text set is what gets written.
     */
    @Element(name = "enableCompare", required = false)
    private String _enableCompare;
    @Element(name = "defaultApproverGroupId", required = false)
    private String _defaultApproverGroupId;
    /**
     * approvers is a single string element rather than a list mapping. Several approvers would
     * have to be packed into one string by the caller.
     */
    @Element(name = "approvers", required = false)
    private String _approvers;

    /**
     * The getters and setters below are plain pass-throughs. A getter returns null for any element
     * that was absent when the XML was read.
     */
    public String getPlanId() {
        return _planId;
    }

    public void setPlanId(String planId) {
        _planId = planId;
    }

    public String getPlanName() {
        return _planName;
    }

    public void setPlanName(String planName) {
        _planName = planName;
    }

    public String getPlanTypeId() {
        return _planTypeId;
    }

    public void setPlanTypeId(String planTypeId) {
        _planTypeId = planTypeId;
    }

    public String getCurrencyId() {
        return _currencyId;
    }

    public void setCurrencyId(String currencyId) {
        _currencyId = currencyId;
    }

    public String getRequestor() {
        return _requestor;
    }

    public void setRequestor(String requestor) {
        _requestor = requestor;
    }

    public String getCompanyGroups() {
        return _companyGroups;
    }

    public void setCompanyGroups(String companyGroups) {
        _companyGroups = companyGroups;
    }

    public String getResponsible() {
        return _responsible;
    }

    public void setResponsible(String responsible) {
        _responsible = responsible;
    }

    public String getRespGroups() {
        return _respGroups;
    }

    public void setRespGroups(String respGroups) {
        _respGroups = respGroups;
    }

    public String getPlanStartDate() {
        return _planStartDate;
    }

    public void setPlanStartDate(String planStartDate) {
        _planStartDate = planStartDate;
    }

    public String getPlanEndDate() {
        return _planEndDate;
    }

    public void setPlanEndDate(String planEndDate) {
        _planEndDate = planEndDate;
    }

    public String getDeliveryDate() {
        return _deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        _deliveryDate = deliveryDate;
    }

    public String getEnableCompare() {
        return _enableCompare;
    }

    public void setEnableCompare(String enableCompare) {
        _enableCompare = enableCompare;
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
