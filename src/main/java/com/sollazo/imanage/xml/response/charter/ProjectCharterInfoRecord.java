/*
 * A full project charter record: the approval phases, approver and submitter details, status text,
 * the approval blocks and the charter items. Simple XML fills each field from an optional child
 * element, so any getter may return null, and list fields are null rather than empty when their
 * wrapper element is missing. Every scalar is kept as the raw string sent, with no parsing of
 * times, ids or status. The items and approvalAboutInformation fields also appear in
 * ProjectCharterAttachmentRecord.
 */
package com.sollazo.imanage.xml.response.charter;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class ProjectCharterInfoRecord extends BusinessBaseModel {
    /**
     * phaseList children are read as ApprovalPhase entries named by that type's mapping, in the
     * order they appear in the XML.
     */
    @ElementList(name = "phaseList", required = false)
    private List<ApprovalPhase> _phaseList;
    /**
     * approvers is a single string, not a list, and nothing here splits it into names.
     */
    @Element(name = "approvers", required = false)
    private String _approvers;
    @Element(name = "comment", required = false)
    private String _comment;
    /**
     * defaultIds is likewise one string, and no separator is assumed here.
     */
    @Element(name = "defaultIds", required = false)
    private String _defaultIds;
    /**
     * defaultApproverGroup and defaultApproverGroupId are separate elements, so one can be present
     * while the other is null.
     */
    @Element(name = "defaultApproverGroup", required = false)
    private String _defaultApproverGroup;
    @Element(name = "defaultApproverGroupId", required = false)
    private String _defaultApproverGroupId;
    @Element(name = "projectManagers", required = false)
    private String _projectManagers;
    @Element(name = "submitComment", required = false)
    private String _submitComment;
    /**
     * submitTime stays as text; no date format is enforced or checked.
     */
    @Element(name = "submitTime", required = false)
    private String _submitTime;
    @Element(name = "submitUser", required = false)
    private String _submitUser;
    /**
     * displayStatus is kept as sent rather than mapped to a status type.
     */
    @Element(name = "displayStatus", required = false)
    private String _displayStatus;
    @Element(name = "approvalAboutInformation", required = false)
    private ApprovalAboutInformation _approvalAboutInformation;
    @ElementList(name = "items", required = false)
    private List<CharterItem> _items;
    /**
     * approvalInformation and approvalAboutInformation are distinct elements, mapped to distinct
     * types.
     */
    @Element(name = "approvalInformation", required = false)
    private ApprovalInformation _approvalInformation;

    public String getProjectManagers() {
        return _projectManagers;
    }

    public void setProjectManagers(String projectManagers) {
        this._projectManagers = projectManagers;
    }

    public String getDisplayStatus() {
        return _displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this._displayStatus = displayStatus;
    }

    public String getDefaultApproverGroup() {
        return _defaultApproverGroup;
    }

    public void setDefaultApproverGroup(String defaultApproverGroup) {
        this._defaultApproverGroup = defaultApproverGroup;
    }

    public String getApprovers() {
        return _approvers;
    }

    public void setApprovers(String approvers) {
        this._approvers = approvers;
    }

    public String getComment() {
        return _comment;
    }

    public void setComment(String comment) {
        this._comment = comment;
    }

    public String getSubmitUser() {
        return _submitUser;
    }

    public void setSubmitUser(String submitUser) {
        this._submitUser = submitUser;
    }

    public String getSubmitTime() {
        return _submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this._submitTime = submitTime;
    }

    public String getSubmitComment() {
        return _submitComment;
    }

    public void setSubmitComment(String submitComment) {
        this._submitComment = submitComment;
    }

    public List<ApprovalPhase> getPhaseList() {
        return _phaseList;
    }

    /**
     * The parameter name differs from the getter's name, but the value is stored in the same
     * phaseList field.
     */
    public void setPhaseList(List<ApprovalPhase> approvalphaselist) {
        this._phaseList = approvalphaselist;
    }

    public ApprovalAboutInformation getApprovalAboutInformation() {
        return _approvalAboutInformation;
    }

    public void setApprovalAboutInformation(ApprovalAboutInformation approvalaboutinformation) {
        this._approvalAboutInformation = approvalaboutinformation;
    }

    public ApprovalInformation getApprovalInformation() {
        return _approvalInformation;
    }

    public void setApprovalInformation(ApprovalInformation approvalinformation) {
        this._approvalInformation = approvalinformation;
    }

    public List<CharterItem> getItems() {
        return _items;
    }

    public void setItems(List<CharterItem> items) {
        this._items = items;
    }

    @Override
    public String getName() {
        // Always returns null; item names are read through getItems and CharterItem.getName.
        return null;
    }
}
