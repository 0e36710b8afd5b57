/*
 * Holds one custom form's data as read from an XML record element by the Simple XML framework,
 * which fills the private fields directly through their annotations rather than through the
 * setters. Every element is optional, so any field, list or nested object is null when the server
 * omits it, and callers must check before use. Permission flags, dates and ids all arrive as raw
 * strings, with no parsing or validation here. Approval phases, approval details and custom field
 * sections are mapped into their own types. getName exposes the form name to code that works
 * through the BusinessBaseModel base type.
 */
package com.sollazo.imanage.xml.response.CustomForm;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;
import com.sollazo.imanage.xml.response.section.Section;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 自定义业务信息记录
 */
@Root(name = "record")
public class CustomFormInfoRecord extends BusinessBaseModel {
    /**
     * Kept as the raw element text rather than a boolean; nothing in this class converts it, so
     * the reader decides which values grant editing, and null means the server sent no flag.
     */
    @ImanageAPIDescription(des = "是否有编辑权限")
    @Element(name = "editAllowed", required = false)
    private String _editAllowed;

    @ImanageAPIDescription(des = "能否编辑自定义字段")
    @Element(name = "extendEditAllowed", required = false)
    private String _extendEditAllowed;

    /**
     * Like the other permission and display flags, this is a String that stays null when its
     * element is missing, so a null check must come before any comparison.
     */
    @ImanageAPIDescription(des = "能否删除公文")
    @Element(name = "deleteAllowed", required = false)
    private String _deleteAllowed;

    @ImanageAPIDescription(des = "是否显示自定义字段Tab")
    @Element(name = "showExtendTab", required = false)
    private String _showExtendTab;

    /**
     * Optional like every element here, so a response without a formId still deserializes and
     * leaves this null instead of failing.
     */
    @ImanageAPIDescription(des = "公文Id")
    @Element(name = "formId", required = false)
    private String _formId;

    @ImanageAPIDescription(des = "公文类型Id")
    @Element(name = "formTypeId", required = false)
    private String _formTypeId;

    @ImanageAPIDescription(des = "公文类型名称")
    @Element(name = "formTypeName", required = false)
    private String _formTypeName;

    @ImanageAPIDescription(des = "公文名称")
    @Element(name = "formName", required = false)
    private String _formName;

    @ImanageAPIDescription(des = "公文编号")
    @Element(name = "formNo", required = false)
    private String _formNo;

    /**
     * Person and group values each arrive as one string; any multiple entries stay joined exactly
     * as the server sent them.
     */
    @ImanageAPIDescription(des = "填写人")
    @Element(name = "resps", required = false)
    private String _resps;

    @ImanageAPIDescription(des = "负责内部机构")
    @Element(name = "respGroups", required = false)
    private String _respGroups;

    /**
     * Dates are kept as unparsed element text with no enforced format, so comparing expected and
     * actual completion dates needs parsing by the caller.
     */
    @ImanageAPIDescription(des = "要求完成日期")
    @Element(name = "expectFD", required = false)
    private String _expectFD;

    @ImanageAPIDescription(des = "默认审批流Id")
    @Element(name = "defaultApproverGroupId", required = false)
    private String _defaultApproverGroupId;

    @ImanageAPIDescription(des = "默认审批流名称")
    @Element(name = "defaultApproverGroup", required = false)
    private String _defaultApproverGroup;

    @ImanageAPIDescription(des = "审批人")
    @Element(name = "approvers", required = false)
    private String _approvers;

    /**
     * The full id list is held as one string; splitting it on the separator named in the
     * description is left to whichever code builds the approver request.
     */
    @ImanageAPIDescription(des = "负责内部机构Id，多个用\", \"分隔。该参数是获取默认审批人列表的必填字段")
    @Element(name = "defaultIds", required = false)
    private String _defaultIds;

    @ImanageAPIDescription(des = "状态")
    @Element(name = "status", required = false)
    private String _status;

    @ImanageAPIDescription(des = "描述")
    @Element(name = "description", required = false)
    private String _description;

    @ImanageAPIDescription(des = "实际完成日期")
    @Element(name = "actualFD", required = false)
    private String _actualFD;

    @ImanageAPIDescription(des = "审批提交人")
    @Element(name = "submitUser", required = false)
    private String _submitUser;

    @ImanageAPIDescription(des = "审批提交时间")
    @Element(name = "submitTime", required = false)
    private String _submitTime;

    @ImanageAPIDescription(des = "审批提交注释")
    @Element(name = "submitComment", required = false)
    private String _submitComment;

    @ImanageAPIDescription(des = "底部按钮标识")
    @Element(name = "buttonKey", required = false)
    private String _buttonKey;

    /**
     * Read as a wrapped list: Simple XML expects a phaseList element whose children become
     * ApprovalPhase objects, and a missing wrapper leaves the field null, not an empty list.
     */
    @ImanageAPIDescription(des = "审批列表")
    @ElementList(name = "phaseList", required = false)
    private List<ApprovalPhase> _phaseList;

    /**
     * This and the approvalAboutInformation field carry the same description but map different
     * element names to different types, so both, either or neither may be present.
     */
    @ImanageAPIDescription(des = "审批相关信息")
    @Element(name = "approvalInformation", required = false)
    private ApprovalInformation _approvalInformation;

    /**
     * Wrapped the same way as the phase list, under a sections element, and null when that element
     * is absent.
     */
    @ImanageAPIDescription(des = "自定义字段Section列表")
    @ElementList(name = "sections", required = false)
    private List<Section> _sections;

    /**
     * Raw text for whether formNo is generated; the record applies no rule linking this flag to
     * the formNo value itself.
     */
    @ImanageAPIDescription(des = "公文编号是否自动生成")
    @Element(name = "formNoAuto", required = false)
    private String _formNoAuto;

    /**
     * Holds one of the type codes listed in the description as free text, unchecked against that
     * set; together with linkedId and linkedName it names the linked business object.
     */
    @ImanageAPIDescription(des = "关联类型 项目(Proj) 可交付成果(Item) 客户机会/策略(ClientST) 供应商合约(SuppDeal) 外部机构(Organization) 客户合约(ClientDeal) 订单(Order) 供应商机会/策略(SupplierST) 采购订单(PurOrder) 采购计划(PurchasePlan) 活动(Act) 变更请求(CO)")
    @Element(name = "linkedObjectType", required = false)
    private String _linkedObjectType;

    @ImanageAPIDescription(des = "关联具体业务对象Id")
    @Element(name = "linkedId", required = false)
    private String _linkedId;

    @ImanageAPIDescription(des = "关联具体业务对象名称")
    @Element(name = "linkedName", required = false)
    private String _linkedName;

    @ImanageAPIDescription(des = "审批相关信息")
    @Element(name = "approvalAboutInformation", required = false)
    private ApprovalAboutInformation _approvalAboutInformation;

    /**
     * Meets the BusinessBaseModel name contract with the form name, so getName and getFormName
     * read the same field and setFormName changes both; null when no formName element was present.
     */
    @Override
    public String getName() {
        return _formName;
    }

    /**
     * Returns the flag text unchanged, or null if the record lacked an editAllowed element.
     */
    public String getEditAllowed() {
        return _editAllowed;
    }

    public void setEditAllowed(String editAllowed) {
        _editAllowed = editAllowed;
    }

    public String getExtendEditAllowed() {
        return _extendEditAllowed;
    }

    public void setExtendEditAllowed(String extendEditAllowed) {
        _extendEditAllowed = extendEditAllowed;
    }

    public String getDeleteAllowed() {
        return _deleteAllowed;
    }

    public void setDeleteAllowed(String deleteAllowed) {
        _deleteAllowed = deleteAllowed;
    }

    public String getShowExtendTab() {
        return _showExtendTab;
    }

    public void setShowExtendTab(String showExtendTab) {
        _showExtendTab = showExtendTab;
    }

    public String getFormId() {
        return _formId;
    }

    public void setFormId(String formId) {
        _formId = formId;
    }

    public String getFormTypeId() {
        return _formTypeId;
    }

    public void setFormTypeId(String formTypeId) {
        _formTypeId = formTypeId;
    }

    public String getFormTypeName() {
        return _formTypeName;
    }

    public void setFormTypeName(String formTypeName) {
        _formTypeName = formTypeName;
    }

    public String getFormName() {
        return _formName;
    }

    public void setFormName(String formName) {
        _formName = formName;
    }

    public String getFormNo() {
        return _formNo;
    }

    public void setFormNo(String formNo) {
        _formNo = formNo;
    }

    public String getResps() {
        return _resps;
    }

    public void setResps(String resps) {
        _resps = resps;
    }

    public String getRespGroups() {
        return _respGroups;
    }

    public void setRespGroups(String respGroups) {
        _respGroups = respGroups;
    }

    public String getExpectFD() {
        return _expectFD;
    }

    public void setExpectFD(String expectFD) {
        _expectFD = expectFD;
    }

    public String getDefaultApproverGroupId() {
        return _defaultApproverGroupId;
    }

    public void setDefaultApproverGroupId(String defaultApproverGroupId) {
        _defaultApproverGroupId = defaultApproverGroupId;
    }

    public String getDefaultApproverGroup() {
        return _defaultApproverGroup;
    }

    public void setDefaultApproverGroup(String defaultApproverGroup) {
        _defaultApproverGroup = defaultApproverGroup;
    }

    public String getApprovers() {
        return _approvers;
    }

    public void setApprovers(String approvers) {
        _approvers = approvers;
    }

    public String getDefaultIds() {
        return _defaultIds;
    }

    public void setDefaultIds(String defaultIds) {
        _defaultIds = defaultIds;
    }

    public String getStatus() {
        return _status;
    }

    public void setStatus(String status) {
        _status = status;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        _description = description;
    }

    public String getActualFD() {
        return _actualFD;
    }

    public void setActualFD(String actualFD) {
        _actualFD = actualFD;
    }

    public String getSubmitUser() {
        return _submitUser;
    }

    public void setSubmitUser(String submitUser) {
        _submitUser = submitUser;
    }

    public String getSubmitTime() {
        return _submitTime;
    }

    public void setSubmitTime(String submitTime) {
        _submitTime = submitTime;
    }

    public String getSubmitComment() {
        return _submitComment;
    }

    public void setSubmitComment(String submitComment) {
        _submitComment = submitComment;
    }

    public String getButtonKey() {
        return _buttonKey;
    }

    public void setButtonKey(String buttonKey) {
        _buttonKey = buttonKey;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference show up in
     * this record.
     */
    public List<ApprovalPhase> getPhaseList() {
        return _phaseList;
    }

    /**
     * Stores the given list reference without copying, so the caller and this record share it
     * afterwards.
     */
    public void setPhaseList(List<ApprovalPhase> phaseList) {
        _phaseList = phaseList;
    }

    public ApprovalInformation getApprovalInformation() {
        return _approvalInformation;
    }

    public void setApprovalInformation(ApprovalInformation approvalInformation) {
        _approvalInformation = approvalInformation;
    }

    /**
     * Same sharing as the phase list: the returned reference is the field itself, and it may be
     * null.
     */
    public List<Section> getSections() {
        return _sections;
    }

    /**
     * Keeps the caller's list as is; later changes to it are visible through getSections.
     */
    public void setSections(List<Section> sections) {
        _sections = sections;
    }

    public String getFormNoAuto() {
        return _formNoAuto;
    }

    public void setFormNoAuto(String formNoAuto) {
        _formNoAuto = formNoAuto;
    }

    public String getLinkedObjectType() {
        return _linkedObjectType;
    }

    public void setLinkedObjectType(String linkedObjectType) {
        _linkedObjectType = linkedObjectType;
    }

    public String getLinkedId() {
        return _linkedId;
    }

    public void setLinkedId(String linkedId) {
        _linkedId = linkedId;
    }

    public String getLinkedName() {
        return _linkedName;
    }

    public void setLinkedName(String linkedName) {
        _linkedName = linkedName;
    }

    /**
     * Returns the nested object as deserialized or last set, or null if neither happened.
     */
    public ApprovalAboutInformation getApprovalAboutInformation() {
        return _approvalAboutInformation;
    }

    public void setApprovalAboutInformation(ApprovalAboutInformation approvalAboutInformation) {
        _approvalAboutInformation = approvalAboutInformation;
    }
}
