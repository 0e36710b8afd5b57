/*
 * Holds one purchase-order detail record that Simple XML reads from a record element. Each
 * annotated field takes the text of the child element with the same name. The two approval blocks
 * and the phase list are parsed into their own types. Every element is optional, so any field
 * whose element is absent stays null and callers must null-check. Yes/no settings such as the
 * edit, delete and mandatory flags arrive as strings like "true" or "false" and are never parsed
 * into booleans. The accessors only read and write the fields, and getName is fixed to return
 * null.
 */
package com.sollazo.imanage.xml.response.purchaseordernew;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Binds the class to an element named record. PurchaseOrderListRecord uses the same root name, so
 * the declared field type in the parent response decides which class a record becomes.
 */
@Root(name = "record")
public class PurchaseOrderInfo extends BusinessBaseModel {

    /**
     * The order id is kept as text with no numeric parsing, so any format the server sends comes
     * through unchanged.
     */
    @ImanageAPIDescription(des = "订单ID")
    @Element(name = "orderId", required = false)
    private String _orderId;

    @ImanageAPIDescription(des = "订单编号")
    @Element(name = "orderNo", required = false)
    private String _orderNo;

    @ImanageAPIDescription(des = "名称")
    @Element(name = "orderName", required = false)
    private String _orderName;

    @ImanageAPIDescription(des = "状态显示值")
    @Element(name = "displayStatus", required = false)
    private String _displayStatus;

    /**
     * The responsible people, if there are several, must all fit in this one string, because the
     * field is a plain String and not a list.
     */
    @ImanageAPIDescription(des = "负责人")
    @Element(name = "purchaseOrderResps", required = false)
    private String _purchaseOrderResps;

    /**
     * Holds the display names of the responsible groups, with their ids in respGroupIds. The two
     * strings are stored side by side and nothing checks that they match in count or order.
     */
    @ImanageAPIDescription(des = "负责内部机构")
    @Element(name = "respGroups", required = false)
    private String _respGroups;

    @ImanageAPIDescription(des = "负责内部机构Id")
    @Element(name = "respGroupIds", required = false)
    private String _respGroupIds;

    /**
     * A text flag for showing the legal entity. legalEntity and legalEntityId are read whatever
     * this flag says, so hiding them is left to whoever reads the flag.
     */
    @ImanageAPIDescription(des = "是否显示法人实体")
    @Element(name = "isEnableLegalEntity", required = false)
    private String _isEnableLegalEntity;

    @ImanageAPIDescription(des = "法人实体")
    @Element(name = "legalEntity", required = false)
    private String _legalEntity;

    @ImanageAPIDescription(des = "类型")
    @Element(name = "typeName", required = false)
    private String _typeName;

    /**
     * Pairs with typeName. The name is for display, and the id is the value to send back.
     */
    @ImanageAPIDescription(des = "类型ID")
    @Element(name = "typeId", required = false)
    private String _typeId;

    /**
     * Text flag for whether a type must be chosen. A missing element gives null, not "false".
     */
    @ImanageAPIDescription(des = "类型是否必填")
    @Element(name = "isTypeMandatory", required = false)
    private String _isTypeMandatory;
    /**
     * Holds "true" or "false" as text. Comparisons must be made on the string, and a missing
     * element yields null, which neither value matches.
     */
    @ImanageAPIDescription(des = "是否是单独分摊，字符串true or false")
    @Element(name = "isSingleCharge", required = false)
    private String _isSingleCharge;
    /**
     * Text flag for whether the order may be deleted. It is read independently of editAllowed, so
     * one can be "true" while the other is "false".
     */
    @ImanageAPIDescription(des = "是否允许删除true or false")
    @Element(name = "deleteAllowed", required = false)
    private String _deleteAllowed;
    @ImanageAPIDescription(des = "法人实体ID")
    @Element(name = "legalEntityId", required = false)
    private String _legalEntityId;

    /**
     * Display name of the default approver list. Its id comes separately in
     * defaultApproverGroupId.
     */
    @ImanageAPIDescription(des = "审批人列表")
    @Element(name = "defaultApproverGroup", required = false)
    private String _defaultApproverGroup;

    @ImanageAPIDescription(des = "审批人列表ID")
    @Element(name = "defaultApproverGroupId", required = false)
    private String _defaultApproverGroupId;

    @ImanageAPIDescription(des = "审批人")
    @Element(name = "purchaseOrderApprovers", required = false)
    private String _purchaseOrderApprovers;

    /**
     * Supplier names as one string. The matching ids are in quotationSupplierIds and are not
     * cross-checked here.
     */
    @ImanageAPIDescription(des = "供应商")
    @Element(name = "quotationSuppliers", required = false)
    private String _quotationSuppliers;

    @ImanageAPIDescription(des = "供应商id")
    @Element(name = "quotationSupplierIds", required = false)
    private String _quotationSupplierIds;

    @ImanageAPIDescription(des = "联系人")
    @Element(name = "linkMen", required = false)
    private String _linkMen;

    /**
     * Order date kept as raw text. No date parsing happens, so its format is whatever the server
     * sends.
     */
    @ImanageAPIDescription(des = "订单日期")
    @Element(name = "backDate", required = false)
    private String _backDate;

    /**
     * Text flag for whether this is a past order, which relates to the backDate value above.
     */
    @ImanageAPIDescription(des = "是否过往订单")
    @Element(name = "backDateOrder", required = false)
    private String _backDateOrder;

    @ImanageAPIDescription(des = "货币")
    @Element(name = "currency", required = false)
    private String _currency;

    /**
     * Pairs with currency. The id identifies the currency, and currency is its display text.
     */
    @ImanageAPIDescription(des = "货币ID")
    @Element(name = "currencyId", required = false)
    private String _currencyId;

    /**
     * Requested delivery date as raw text. Whether it may be changed is given by
     * deliveryDateEditable, not by editAllowed.
     */
    @ImanageAPIDescription(des = "需求时间")
    @Element(name = "deliveryDate", required = false)
    private String _deliveryDate;

    /**
     * Label text for the object that bears the cost, shown next to chargeGroup.
     */
    @ImanageAPIDescription(des = "承担费用的对象Label")
    @Element(name = "chargeToLabel", required = false)
    private String _chargeToLabel;

    /**
     * The charged object's name in a single string. No separate type, value or id for it is read
     * into this class.
     */
    @ImanageAPIDescription(des = "承担费用的(对象名称此处紧急发布，没改到字段，后台应该返回chargeToType,chargeToValue,chargeToId)")
    @Element(name = "chargeGroup", required = false)
    private String _chargeGroup;

    @ImanageAPIDescription(des = "费用分类")
    @Element(name = "bclassName", required = false)
    private String _bclassName;

    /**
     * Pairs with bclassName. One holds the expense category's display name, and the other its id.
     */
    @ImanageAPIDescription(des = "费用分类ID")
    @Element(name = "bclassId", required = false)
    private String _bclassId;

    /**
     * Text flag for edit permission on the order as a whole. canEditChargeObj and
     * deliveryDateEditable give finer permissions separately.
     */
    @ImanageAPIDescription(des = "否有编辑权限字符串true or false")
    @Element(name = "editAllowed", required = false)
    private String _editAllowed;

    @ImanageAPIDescription(des = "是否能编辑单分摊对象")
    @Element(name = "canEditChargeObj", required = false)
    private String _canEditChargeObj;

    /**
     * A nested element parsed into its own ApprovalAboutInformation object. It stays null when the
     * element is absent.
     */
    @Element(name = "approvalAboutInformation", required = false)
    private ApprovalAboutInformation _approvalAboutInformation;

    /**
     * Parsed as a separate nested ApprovalInformation object, independent of the
     * approvalAboutInformation block.
     */
    @Element(name = "approvalInformation", required = false)
    private ApprovalInformation _approvalInformation;

    /**
     * Unlike the other fields, this one has no underscore, so its setter uses this.submitUser to
     * tell the field from the parameter of the same name.
     */
    @ImanageAPIDescription(des = "提交人")
    @Element(name = "submitUser", required = false)
    private String submitUser;

    @ImanageAPIDescription(des = "提交时间")
    @Element(name = "submitTime", required = false)
    private String submitTime;

    @ImanageAPIDescription(des = "提交注释")
    @Element(name = "submitComment", required = false)
    private String _submitComment;

    /**
     * Read from a phaseList wrapper element whose children become ApprovalPhase entries. An absent
     * wrapper leaves null rather than an empty list, so loops over getPhaseList need a null check.
     */
    @ImanageAPIDescription(des = "审批人列表信息")
    @ElementList(name = "phaseList", required = false)
    private List<ApprovalPhase> _phaseList;

    /**
     * Text flag for whether the order number is generated automatically. It is read alongside
     * isOrderNoMandatory, and the two are not reconciled here.
     */
    @ImanageAPIDescription(des = "订单编号是否自动编号")
    @Element(name = "isOrderNoAutoGen", required = false)
    private String _isOrderNoAutoGen;

    @ImanageAPIDescription(des = "订单编号是否必填")
    @Element(name = "isOrderNoMandatory", required = false)
    private String _isOrderNoMandatory;

    /**
     * Supplier product ids as one string for the supplier query. No splitting into separate ids
     * happens in this class.
     */
    @ImanageAPIDescription(des = "供应商产品的Ids，用于查询供应商列表")
    @Element(name = "productIds", required = false)
    private String _productIds;

    @ImanageAPIDescription(des = "是否允许查询非供应商产品")
    @Element(name = "isCanChoNotSupOfPro", required = false)
    private String _isCanChoNotSupOfPro;

    /**
     * Text flag for whether only approved suppliers may be chosen for the order.
     */
    @ImanageAPIDescription(des = "是否只查已审批的供应商")
    @Element(name = "onlyApprSuppChosenPO", required = false)
    private String _onlyApprSuppChosenPO;

    /**
     * Allows the delivery date to change even after the order is approved, so it must be checked
     * on its own rather than through editAllowed.
     */
    @ImanageAPIDescription(des = "是否能编辑需求时间（规则：允许已审批的采购订单修改预期到货日期）")
    @Element(name = "deliveryDateEditable", required = false)
    private String _deliveryDateEditable;

    public String getOrderId() {
        return _orderId;
    }

    public void setOrderId(String orderId) {
        _orderId = orderId;
    }

    public String getOrderNo() {
        return _orderNo;
    }

    public void setOrderNo(String orderNo) {
        _orderNo = orderNo;
    }

    public String getOrderName() {
        return _orderName;
    }

    public void setOrderName(String orderName) {
        _orderName = orderName;
    }

    public String getDisplayStatus() {
        return _displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        _displayStatus = displayStatus;
    }

    public String getPurchaseOrderResps() {
        return _purchaseOrderResps;
    }

    public void setPurchaseOrderResps(String purchaseOrderResps) {
        _purchaseOrderResps = purchaseOrderResps;
    }

    public String getRespGroups() {
        return _respGroups;
    }

    public void setRespGroups(String respGroups) {
        _respGroups = respGroups;
    }

    public String getRespGroupIds() {
        return _respGroupIds;
    }

    public void setRespGroupIds(String respGroupIds) {
        _respGroupIds = respGroupIds;
    }

    public String getIsEnableLegalEntity() {
        return _isEnableLegalEntity;
    }

    public void setIsEnableLegalEntity(String isEnableLegalEntity) {
        _isEnableLegalEntity = isEnableLegalEntity;
    }

    public String getLegalEntity() {
        return _legalEntity;
    }

    public void setLegalEntity(String legalEntity) {
        _legalEntity = legalEntity;
    }

    public String getTypeName() {
        return _typeName;
    }

    public void setTypeName(String typeName) {
        _typeName = typeName;
    }

    public String getTypeId() {
        return _typeId;
    }

    public void setTypeId(String typeId) {
        _typeId = typeId;
    }

    public String getIsTypeMandatory() {
        return _isTypeMandatory;
    }

    public void setIsTypeMandatory(String isTypeMandatory) {
        _isTypeMandatory = isTypeMandatory;
    }

    public String getLegalEntityId() {
        return _legalEntityId;
    }

    public void setLegalEntityId(String legalEntityId) {
        _legalEntityId = legalEntityId;
    }

    public String getDefaultApproverGroup() {
        return _defaultApproverGroup;
    }

    public void setDefaultApproverGroup(String defaultApproverGroup) {
        _defaultApproverGroup = defaultApproverGroup;
    }

    public String getDefaultApproverGroupId() {
        return _defaultApproverGroupId;
    }

    public void setDefaultApproverGroupId(String defaultApproverGroupId) {
        _defaultApproverGroupId = defaultApproverGroupId;
    }

    public String getPurchaseOrderApprovers() {
        return _purchaseOrderApprovers;
    }

    public void setPurchaseOrderApprovers(String purchaseOrderApprovers) {
        _purchaseOrderApprovers = purchaseOrderApprovers;
    }

    public String getQuotationSuppliers() {
        return _quotationSuppliers;
    }

    public void setQuotationSuppliers(String quotationSuppliers) {
        _quotationSuppliers = quotationSuppliers;
    }

    public String getQuotationSupplierIds() {
        return _quotationSupplierIds;
    }

    public void setQuotationSupplierIds(String quotationSupplierIds) {
        _quotationSupplierIds = quotationSupplierIds;
    }

    public String getLinkMen() {
        return _linkMen;
    }

    public void setLinkMen(String linkMen) {
        _linkMen = linkMen;
    }

    public String getBackDate() {
        return _backDate;
    }

    public void setBackDate(String backDate) {
        _backDate = backDate;
    }

    public String getBackDateOrder() {
        return _backDateOrder;
    }

    public void setBackDateOrder(String backDateOrder) {
        _backDateOrder = backDateOrder;
    }

    public String getCurrency() {
        return _currency;
    }

    public void setCurrency(String currency) {
        _currency = currency;
    }

    public String getCurrencyId() {
        return _currencyId;
    }

    public void setCurrencyId(String currencyId) {
        _currencyId = currencyId;
    }

    public String getDeliveryDate() {
        return _deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        _deliveryDate = deliveryDate;
    }

    public String getIsSingleCharge() {
        return _isSingleCharge;
    }

    public void setIsSingleCharge(String isSingleCharge) {
        _isSingleCharge = isSingleCharge;
    }

    public String getChargeToLabel() {
        return _chargeToLabel;
    }

    public void setChargeToLabel(String chargeToLabel) {
        _chargeToLabel = chargeToLabel;
    }

    public String getChargeGroup() {
        return _chargeGroup;
    }

    public void setChargeGroup(String chargeGroup) {
        _chargeGroup = chargeGroup;
    }

    public String getBclassName() {
        return _bclassName;
    }

    public void setBclassName(String bclassName) {
        _bclassName = bclassName;
    }

    public String getBclassId() {
        return _bclassId;
    }

    public void setBclassId(String bclassId) {
        _bclassId = bclassId;
    }

    /**
     * Overrides BusinessBaseModel's getName and always returns null. The order's name is available
     * only through getOrderName.
     */
    @Override
    public String getName() {
        return null;
    }

    public String getEditAllowed() {
        return _editAllowed;
    }

    public void setEditAllowed(String editAllowed) {
        _editAllowed = editAllowed;
    }

    public ApprovalAboutInformation getApprovalAboutInformation() {
        return _approvalAboutInformation;
    }

    public void setApprovalAboutInformation(ApprovalAboutInformation approvalAboutInformation) {
        _approvalAboutInformation = approvalAboutInformation;
    }

    public ApprovalInformation getApprovalInformation() {
        return _approvalInformation;
    }

    public void setApprovalInformation(ApprovalInformation approvalInformation) {
        _approvalInformation = approvalInformation;
    }

    public String getSubmitUser() {
        return submitUser;
    }

    /**
     * The this. prefix is needed because the parameter shadows the field of the same name. Without
     * it, the assignment would write the parameter back to itself.
     */
    public void setSubmitUser(String submitUser) {
        this.submitUser = submitUser;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getSubmitComment() {
        return _submitComment;
    }

    public void setSubmitComment(String submitComment) {
        _submitComment = submitComment;
    }

    /**
     * Returns the stored list itself, so any change made through the returned reference changes
     * this record.
     */
    public List<ApprovalPhase> getPhaseList() {
        return _phaseList;
    }

    /**
     * Stores the caller's list reference without copying it. Later changes the caller makes to
     * that list show up here.
     */
    public void setPhaseList(List<ApprovalPhase> phaseList) {
        _phaseList = phaseList;
    }

    public String getIsOrderNoMandatory() {
        return _isOrderNoMandatory;
    }

    public void setIsOrderNoMandatory(String isOrderNoMandatory) {
        _isOrderNoMandatory = isOrderNoMandatory;
    }

    public String getIsOrderNoAutoGen() {
        return _isOrderNoAutoGen;
    }

    public void setIsOrderNoAutoGen(String isOrderNoAutoGen) {
        _isOrderNoAutoGen = isOrderNoAutoGen;
    }

    public String getDeleteAllowed() {
        return _deleteAllowed;
    }

    public void setDeleteAllowed(String deleteAllowed) {
        _deleteAllowed = deleteAllowed;
    }

    public String getCanEditChargeObj() {
        return _canEditChargeObj;
    }

    public void setCanEditChargeObj(String canEditChargeObj) {
        _canEditChargeObj = canEditChargeObj;
    }

    public String getProductIds() {
        return _productIds;
    }

    public void setProductIds(String productIds) {
        _productIds = productIds;
    }

    public String getIsCanChoNotSupOfPro() {
        return _isCanChoNotSupOfPro;
    }

    public void setIsCanChoNotSupOfPro(String isCanChoNotSupOfPro) {
        _isCanChoNotSupOfPro = isCanChoNotSupOfPro;
    }

    public String getOnlyApprSuppChosenPO() {
        return _onlyApprSuppChosenPO;
    }

    public void setOnlyApprSuppChosenPO(String onlyApprSuppChosenPO) {
        _onlyApprSuppChosenPO = onlyApprSuppChosenPO;
    }

    public String getDeliveryDateEditable() {
        return _deliveryDateEditable;
    }

    public void setDeliveryDateEditable(String deliveryDateEditable) {
        _deliveryDateEditable = deliveryDateEditable;
    }
}
