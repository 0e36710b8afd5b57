/*
 * Maps the full detail of one inventory transfer from a "record" XML element, as read by the
 * Simple XML framework. The fields cover the transfer's identity, people and groups, dates, and
 * the approval state. That state includes a list of ApprovalPhase entries and two nested approval
 * objects. Every element is optional, so any getter may return null, and all scalar values,
 * including dates, flags and id lists, stay unparsed strings. The record reaches callers through
 * InventoryTransferInfoResponse, and no method here derives one field from another. The class has
 * no explicit constructor, and the implicit no-argument one is what creates an empty instance
 * before fields are filled.
 */
package com.sollazo.imanage.xml.response.inventorytransfer;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The root name "record" is shared with the other record classes. When this type is nested in
 * InventoryTransferInfoResponse, the field's declared type chooses it.
 */
@Root(name = "record")
public class InventoryTransferInfoRecord extends BusinessBaseModel {

    /**
     * editAllowed and isApproved are textual flags. The code does not interpret them, so callers
     * must compare the string values themselves.
     */
    @Element(name = "editAllowed", required = false)
    private String _editAllowed;

    @Element(name = "isApproved", required = false)
    private String _isApproved;

    /**
     * moveId, moveName and moveCode are separate optional elements, and none is derived from the
     * others.
     */
    @Element(name = "moveId", required = false)
    private String _moveId;

    @Element(name = "moveName", required = false)
    private String _moveName;

    @Element(name = "moveCode", required = false)
    private String _moveCode;

    /**
     * codeAutoGen is stored independently of moveCode. Setting one does not affect the other.
     */
    @Element(name = "codeAutoGen", required = false)
    private String _codeAutoGen;

    /**
     * Only the display form of the status is mapped on this record, while
     * InventoryTransferListRecord maps both status and displayStatus.
     */
    @Element(name = "displayStatus", required = false)
    private String _displayStatus;

    @Element(name = "description", required = false)
    private String _description;

    /**
     * The text and id of the responsible group come from separate elements. Changing one through
     * its setter leaves the other as it was.
     */
    @Element(name = "respGroupStr", required = false)
    private String _respGroupStr;

    @Element(name = "respGroupId", required = false)
    private String _respGroupId;

    /**
     * defaultIds is a single string even if it carries several ids. Any splitting is left to the
     * caller.
     */
    @Element(name = "defaultIds", required = false)
    private String _defaultIds;

    /**
     * responsibleStr, deliverRespStr and inboundRespStr are independent text fields, each null
     * when its element is absent.
     */
    @Element(name = "responsibleStr", required = false)
    private String _responsibleStr;

    /**
     * The purchase request text and id are parsed separately, with no link enforced between them.
     */
    @Element(name = "purchaseReqStr", required = false)
    private String _purchaseReqStr;

    @Element(name = "purchaseReqId", required = false)
    private String _purchaseReqId;

    @Element(name = "deliverRespStr", required = false)
    private String _deliverRespStr;

    /**
     * moveDate and moveToDate are not parsed or compared. An end value earlier than a start value
     * is accepted as sent.
     */
    @Element(name = "moveDate", required = false)
    private String _moveDate;

    @Element(name = "inboundRespStr", required = false)
    private String _inboundRespStr;

    @Element(name = "moveToDate", required = false)
    private String _moveToDate;

    /**
     * This element also exists on ITProductInfoRecord and ITProductListResponse. Each copy is
     * filled only from its own reply.
     */
    @Element(name = "moreReceivingGroup", required = false)
    private String _moreReceivingGroup;

    /**
     * The shipping and receiving group names appear here without ids, unlike the name/id pairs on
     * the product records.
     */
    @Element(name = "shippingGroupName", required = false)
    private String _shippingGroupName;

    @Element(name = "receivingGroupName", required = false)
    private String _receivingGroupName;

    /**
     * The default approver group name and id are two optional elements that may disagree or be
     * partly missing.
     */
    @Element(name = "defaultApproverGroup", required = false)
    private String _defaultApproverGroup;

    @Element(name = "defaultApproverGroupId", required = false)
    private String _defaultApproverGroupId;

    /**
     * approvers is one string, not a list. Its internal format is whatever the XML text holds.
     */
    @Element(name = "approvers", required = false)
    private String _approvers;

    /**
     * The submit user, time and comment are plain text. The time is not converted to a date type.
     */
    @Element(name = "submitUser", required = false)
    private String _submitUser;

    @Element(name = "submitTime", required = false)
    private String _submitTime;

    @Element(name = "submitComment", required = false)
    private String _submitComment;

    /**
     * The phases are read from a wrapping "phaseList" element into ApprovalPhase objects. The
     * field is null when the element is absent, and getPhaseList returns the stored list itself.
     */
    @ElementList(name = "phaseList", required = false)
    private List<ApprovalPhase> _phaseList;

    /**
     * The two approval objects are nested elements mapped by their own classes. Either may be null
     * independently of phaseList.
     */
    @Element(name = "approvalInformation", required = false)
    private ApprovalInformation _approvalInformation;

    @Element(name = "approvalAboutInformation", required = false)
    private ApprovalAboutInformation _approvalAboutInformation;

    /**
     * Gets the _editAllowed value for this persistent object
     */
    public String getEditAllowed() {
        return _editAllowed;
    }

    /**
     * Sets the _editAllowed value for this persistent object
     */
    public void setEditAllowed(String value) {
        this._editAllowed = value;
    }

    /**
     * Gets the _isApproved value for this persistent object
     */
    public String getIsApproved() {
        return _isApproved;
    }

    /**
     * Sets the _isApproved value for this persistent object
     */
    public void setIsApproved(String value) {
        this._isApproved = value;
    }

    /**
     * Gets the _moveId value for this persistent object
     */
    public String getMoveId() {
        return _moveId;
    }

    /**
     * Sets the _moveId value for this persistent object
     */
    public void setMoveId(String value) {
        this._moveId = value;
    }


    /**
     * Gets the _moveName value for this persistent object
     */
    public String getMoveName() {
        return _moveName;
    }

    /**
     * Sets the _moveName value for this persistent object
     */
    public void setMoveName(String value) {
        this._moveName = value;

    }

    /**
     * Gets the _moveCode value for this persistent object
     */
    public String getMoveCode() {
        return _moveCode;
    }

    /**
     * Sets the _moveCode value for this persistent object
     */
    public void setMoveCode(String value) {
        this._moveCode = value;
    }


    /**
     * Gets the _codeAutoGen value for this persistent object
     */
    public String getCodeAutoGen() {
        return _codeAutoGen;
    }

    /**
     * Sets the _codeAutoGen value for this persistent object
     */
    public void setCodeAutoGen(String value) {
        this._codeAutoGen = value;
    }

    /**
     * Gets the _displayStatus value for this persistent object
     */
    public String getDisplayStatus() {
        return _displayStatus;
    }

    /**
     * Sets the _displayStatus value for this persistent object
     */
    public void setDisplayStatus(String value) {
        this._displayStatus = value;

    }

    /**
     * Gets the _description value for this persistent object
     */
    public String getDescription() {
        return _description;
    }

    /**
     * Sets the _description value for this persistent object
     */
    public void setDescription(String value) {
        this._description = value;

    }

    /**
     * Gets the _respGroupStr value for this persistent object
     */
    public String getRespGroupStr() {
        return _respGroupStr;
    }

    /**
     * Sets the _respGroupStr value for this persistent object
     */
    public void setRespGroupStr(String value) {
        this._respGroupStr = value;

    }

    /**
     * Gets the _respGroupId value for this persistent object
     */
    public String getRespGroupId() {
        return _respGroupId;
    }

    /**
     * Sets the _respGroupId value for this persistent object
     */
    public void setRespGroupId(String value) {
        this._respGroupId = value;

    }

    /**
     * Gets the _defaultIds value for this persistent object
     */
    public String getDefaultIds() {
        return _defaultIds;
    }

    /**
     * Sets the _defaultIds value for this persistent object
     */
    public void setDefaultIds(String value) {
        this._defaultIds = value;

    }

    /**
     * Gets the _responsibleStr value for this persistent object
     */
    public String getResponsibleStr() {
        return _responsibleStr;
    }

    /**
     * Sets the _responsibleStr value for this persistent object
     */
    public void setResponsibleStr(String value) {
        this._responsibleStr = value;

    }

    /**
     * Gets the _purchaseReqStr value for this persistent object
     */
    public String getPurchaseReqStr() {
        return _purchaseReqStr;
    }

    /**
     * Sets the _purchaseReqStr value for this persistent object
     */
    public void setPurchaseReqStr(String value) {
        this._purchaseReqStr = value;

    }

    /**
     * Gets the _purchaseReqId value for this persistent object
     */
    public String getPurchaseReqId() {
        return _purchaseReqId;
    }

    /**
     * Sets the _purchaseReqId value for this persistent object
     */
    public void setPurchaseReqId(String value) {
        this._purchaseReqId = value;

    }

    /**
     * Gets the _deliverRespStr value for this persistent object
     */
    public String getDeliverRespStr() {
        return _deliverRespStr;
    }

    /**
     * Sets the _deliverRespStr value for this persistent object
     */
    public void setDeliverRespStr(String value) {
        this._deliverRespStr = value;

    }

    /**
     * Gets the _moveDate value for this persistent object
     */
    public String getMoveDate() {
        return _moveDate;
    }

    /**
     * Sets the _moveDate value for this persistent object
     */
    public void setMoveDate(String value) {
        this._moveDate = value;

    }

    /**
     * Gets the _inboundRespStr value for this persistent object
     */
    public String getInboundRespStr() {
        return _inboundRespStr;
    }

    /**
     * Sets the _inboundRespStr value for this persistent object
     */
    public void setInboundRespStr(String value) {
        this._inboundRespStr = value;

    }

    /**
     * Gets the _moveToDate value for this persistent object
     */
    public String getMoveToDate() {
        return _moveToDate;
    }

    /**
     * Sets the _moveToDate value for this persistent object
     */
    public void setMoveToDate(String value) {
        this._moveToDate = value;

    }

    /**
     * Gets the _moreReceivingGroup value for this persistent object
     */
    public String getMoreReceivingGroup() {
        return _moreReceivingGroup;
    }

    /**
     * Sets the _moreReceivingGroup value for this persistent object
     */
    public void setMoreReceivingGroup(String value) {
        this._moreReceivingGroup = value;

    }

    /**
     * Gets the _shippingGroupName value for this persistent object
     */
    public String getShippingGroupName() {
        return _shippingGroupName;
    }

    /**
     * Sets the _shippingGroupName value for this persistent object
     */
    public void setShippingGroupName(String value) {
        this._shippingGroupName = value;

    }

    /**
     * Gets the _receivingGroupName value for this persistent object
     */
    public String getReceivingGroupName() {
        return _receivingGroupName;
    }

    /**
     * Sets the _receivingGroupName value for this persistent object
     */
    public void setReceivingGroupName(String value) {
        this._receivingGroupName = value;

    }

    /**
     * Gets the _defaultApproverGroup value for this persistent object
     */
    public String getDefaultApproverGroup() {
        return _defaultApproverGroup;
    }

    /**
     * Sets the _defaultApproverGroup value for this persistent object
     */
    public void setDefaultApproverGroup(String value) {
        this._defaultApproverGroup = value;

    }

    /**
     * Gets the _defaultApproverGroupId value for this persistent object
     */
    public String getDefaultApproverGroupId() {
        return _defaultApproverGroupId;
    }

    /**
     * Sets the _defaultApproverGroupId value for this persistent object
     */
    public void setDefaultApproverGroupId(String value) {
        this._defaultApproverGroupId = value;

    }

    /**
     * Gets the _approvers value for this persistent object
     */
    public String getApprovers() {
        return _approvers;
    }

    /**
     * Sets the _approvers value for this persistent object
     */
    public void setApprovers(String value) {
        this._approvers = value;

    }

    /**
     * Gets the _submitUser value for this persistent object
     */
    public String getSubmitUser() {
        return _submitUser;
    }

    /**
     * Sets the _submitUser value for this persistent object
     */
    public void setSubmitUser(String value) {
        this._submitUser = value;

    }

    /**
     * Gets the _submitTime value for this persistent object
     */
    public String getSubmitTime() {
        return _submitTime;
    }

    /**
     * Sets the _submitTime value for this persistent object
     */
    public void setSubmitTime(String value) {
        this._submitTime = value;

    }

    /**
     * Gets the _submitComment value for this persistent object
     */
    public String getSubmitComment() {
        return _submitComment;
    }

    /**
     * Sets the _submitComment value for this persistent object
     */
    public void setSubmitComment(String value) {
        this._submitComment = value;

    }

    /**
     * Gets the _phaseList value for this persistent object
     */
    public List<ApprovalPhase> getPhaseList() {
        return _phaseList;
    }

    /**
     * Sets the _phaseList value for this persistent object
     */
    public void setPhaseList(List<ApprovalPhase> value) {
        this._phaseList = value;

    }

    /**
     * Gets the _approvalInformation value for this persistent object
     */
    public ApprovalInformation getApprovalInformation() {
        return _approvalInformation;
    }

    /**
     * Sets the _approvalInformation value for this persistent object
     */
    public void setApprovalInformation(ApprovalInformation value) {
        this._approvalInformation = value;
    }

    /**
     * Gets the _approvalAboutInformation value for this persistent object
     */
    public ApprovalAboutInformation getApprovalAboutInformation() {
        return _approvalAboutInformation;
    }

    /**
     * Sets the _approvalAboutInformation value for this persistent object
     */
    public void setApprovalAboutInformation(ApprovalAboutInformation value) {
        this._approvalAboutInformation = value;

    }

    /**
     * Always returns null, so this record supplies no name through the BusinessBaseModel contract.
     */
    @Override
    public String getName() {
        return null;
    }
}
