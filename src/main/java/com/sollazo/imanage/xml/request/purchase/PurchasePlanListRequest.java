/*
 * Holds the search filters of a purchase-plan list call and writes them with Simple XML under a
 * reqValue root, after whatever XmlListRequest adds. Every annotated field is optional, so unset
 * filters drop out of the XML. _planType is the one unannotated field; it can keep a display label
 * beside the planTypeId that is sent. All values, dates included, are plain strings passed through
 * without parsing.
 */
package com.sollazo.imanage.xml.request.purchase;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class PurchasePlanListRequest extends XmlListRequest {

    @Element(name = "planName", required = false)
    private String _planName;//": "PLAN_NAME", //采购申请计划名称
    @Element(name = "planTypeId", required = false)
    private String _planTypeId;//": "PLAN_TYPE_ID", //参照l.oafield.type采购申请类型
    private String _planType;//采购申请类型名称（不序列化）
    @Element(name = "responsible", required = false)
    private String _responsible;//": "RESPONSIBLE", //负责人
    @Element(name = "respGroups", required = false)
    private String _respGroups;//": "RESP_GROUPS", //所属部门
    /**
     * The date bounds are strings with no parsing and no order check. A start later than its end,
     * such as start 2 and end 1, is sent as given.
     */
    @Element(name = "planStartDate", required = false)
    private String _planStartDate;//": "PLAN_START_DATE", //计划提交时间(start)
    @Element(name = "planEndDate", required = false)
    private String _planEndDate;//": "PLAN_END_DATE", //计划提交时间(end)
    /**
     * The element names createStartData and createEndData are matched letter for letter by Simple
     * XML. Renaming them here changes the XML the receiver sees.
     */
    @Element(name = "createStartData", required = false)
    private String _createStartData;//创建时间(start)
    @Element(name = "createEndData", required = false)
    private String _createEndData;//创建时间(end)
    /**
     * deliveryDate acts as the lower bound paired with deliveryEndDate, although its name carries
     * no start marker. Either bound may be null and is then left out.
     */
    @Element(name = "deliveryDate", required = false)
    private String _deliveryDate;//": "DELIVERY_DATE", //交货日期
    @Element(name = "deliveryEndDate", required = false)
    private String _deliveryEndDate;//": "DELIVERY_END_DATE", //交货日期(end)
    /**
     * The status is sent as text, so any value the caller sets passes through unchecked.
     */
    @Element(name = "status", required = false)
    private String _status;//": "STATUS" //采购申请计划状态 (string)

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

    public String getCreateStartData() {
        return _createStartData;
    }

    public void setCreateStartData(String createStartData) {
        _createStartData = createStartData;
    }

    public String getCreateEndData() {
        return _createEndData;
    }

    public void setCreateEndData(String createEndData) {
        _createEndData = createEndData;
    }

    public String getDeliveryDate() {
        return _deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        _deliveryDate = deliveryDate;
    }

    public String getDeliveryEndDate() {
        return _deliveryEndDate;
    }

    public void setDeliveryEndDate(String deliveryEndDate) {
        _deliveryEndDate = deliveryEndDate;
    }

    public String getStatus() {
        return _status;
    }

    public void setStatus(String status) {
        _status = status;
    }

    /**
     * These accessors belong to the unserialised _planType and have no effect on the XML.
     */
    public String getPlanType() {
        return _planType;
    }

    public void setPlanType(String planType) {
        _planType = planType;
    }
}
