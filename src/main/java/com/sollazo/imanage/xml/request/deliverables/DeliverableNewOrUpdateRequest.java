/*
 * Builds the reqValue payload that either creates a deliverable or updates an existing one. By its
 * description, an empty deliverableId means creation. updateType narrows an update to the detail,
 * internal-review or acceptance information. Every element is optional and every value, including
 * flags and dates, is plain text. Null fields are omitted from the XML, and values go out
 * unchanged, with no checking or conversion in this class.
 */
package com.sollazo.imanage.xml.request.deliverables;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class DeliverableNewOrUpdateRequest extends XmlRequest {
    /**
     * The expected values are Info, Approval or Acceptance. Nothing here enforces that, so a
     * misspelled value is sent as it is.
     */
    @ImanageAPIDescription(des ="修改类型 Info(只修改详情信息) Approval(只修改内部评审信息) Acceptance(只修改验收信息)")
    @Element(name = "updateType", required = false)
    private String _updateType;

    /**
     * Null drops the element entirely, while an empty string sends it with no text. Whether both
     * count as "empty" for creation is up to the receiver.
     */
    @ImanageAPIDescription(des ="可交付成果Id, 为空即新建")
    @Element(name = "deliverableId", required = false)
    private String _deliverableId;

    @ImanageAPIDescription(des ="可交付成果名称")
    @Element(name = "deliverableName", required = false)
    private String _deliverableName;

    @ImanageAPIDescription(des ="项目Id")
    @Element(name = "projectId", required = false)
    private String _projectId;

    @ImanageAPIDescription(des ="活动Id")
    @Element(name = "activityId", required = false)
    private String _activityId;

    @ImanageAPIDescription(des ="负责人")
    @Element(name = "deliverableResp", required = false)
    private String _deliverableResp;

    /**
     * This date is a string stored verbatim. Its format is whatever the receiver parses, and the
     * review finish time below works the same way.
     */
    @ImanageAPIDescription(des ="计划完成日期")
    @Element(name = "planFinishTime", required = false)
    private String _planFinishTime;

    /**
     * This and the other yes/no fields are strings, so they must carry the exact text the receiver
     * expects.
     */
    @ImanageAPIDescription(des ="是否为里程碑")
    @Element(name = "isMilestone", required = false)
    private String _isMilestone;

    @ImanageAPIDescription(des ="重要级别")
    @Element(name = "importanceLevel", required = false)
    private String _importanceLevel;

    @ImanageAPIDescription(des ="是否为销售单里程碑")
    @Element(name = "isInvoicingMilestone", required = false)
    private String _isInvoicingMilestone;

    /**
     * Takes Formal, Quick or NotReq. The approval activity, approver group, checkers, review date,
     * auto-submit and criteria fields that follow belong to this review step.
     */
    @ImanageAPIDescription(des ="评审类型 Formal(正式评审) Quick(快速评审) NotReq(不需要评审)")
    @Element(name = "approvalCheckType", required = false)
    private String _approvalCheckType;

    @ImanageAPIDescription(des ="评审活动Id")
    @Element(name = "approvalActivityId", required = false)
    private String _approvalActivityId;

    /**
     * By its description, this is only meaningful when shared approval is enabled. It holds an id,
     * not the reviewers themselves.
     */
    @ImanageAPIDescription(des ="评审人列表Id (需要启用公用审批)")
    @Element(name = "defaultApproverGroupId", required = false)
    private String _defaultApproverGroupId;

    /**
     * Reviewers are held in one string. Any separator between several reviewers is the caller's to
     * format, because nothing here splits or joins values.
     */
    @ImanageAPIDescription(des ="评审人")
    @Element(name = "deliverableCheckers", required = false)
    private String _deliverableCheckers;

    @ImanageAPIDescription(des ="评审完成日期")
    @Element(name = "reviewFinishTime", required = false)
    private String _reviewFinishTime;

    /**
     * Decides what follows a passed internal review. autoCompleted plays the matching role after
     * acceptance.
     */
    @ImanageAPIDescription(des ="通过内部评审后是否自动提交验收或完全此可交付成果")
    @Element(name = "autoSubmitOrCompleted", required = false)
    private String _autoSubmitOrCompleted;

    @ImanageAPIDescription(des ="评审事项")
    @Element(name = "approvalCheckCriteria", required = false)
    private String _approvalCheckCriteria;

    /**
     * Uses the same Formal, Quick and NotReq choice as approvalCheckType, applied to the
     * acceptance step. The acceptance activity, members, batch, auto-complete, criteria and
     * version fields below go with it.
     */
    @ImanageAPIDescription(des ="验收类型 Formal(正式验收) Quick(快速验收) NotReq(不需要验收)")
    @Element(name = "acceptanceCheckType", required = false)
    private String _acceptanceCheckType;

    @ImanageAPIDescription(des ="验收活动Id")
    @Element(name = "acceptanceActivityId", required = false)
    private String _acceptanceActivityId;

    /**
     * Acceptance members share one string, just as the review checkers do, with no list handling
     * in this class.
     */
    @ImanageAPIDescription(des ="验收人")
    @Element(name = "deliverToMembers", required = false)
    private String _deliverToMembers;

    @ImanageAPIDescription(des ="验收批次Id")
    @Element(name = "autoIterationId", required = false)
    private String _autoIterationId;

    @ImanageAPIDescription(des ="通过验收后是否自动完成此可交付成果")
    @Element(name = "autoCompleted", required = false)
    private String _autoCompleted;

    @ImanageAPIDescription(des ="验收事项")
    @Element(name = "acceptanceCheckCriteria", required = false)
    private String _acceptanceCheckCriteria;

    @ImanageAPIDescription(des ="验收版本Id")
    @Element(name = "acceptanceVersionId", required = false)
    private String _acceptanceVersionId;

    /**
     * The empty body still runs XmlRequest's no-arg constructor implicitly and leaves every field
     * here null. A fresh object therefore adds no elements of its own to reqValue.
     */
    public DeliverableNewOrUpdateRequest() {
    }

    public String getDeliverableId() {
        return _deliverableId;
    }
    /**
     * There is no check that the id is non-empty. Setting it is what turns the request from a
     * create into an update.
     */
    public void setDeliverableId(String value) {this._deliverableId = value;}

    /**
     * 修改类型 Info(只修改详情信息) Approval(只修改内部评审信息) Acceptance(只修改验收信息)
     * @return
     */
    public String getUpdateType() {
        return _updateType;
    }
    /**
     * This accepts any string. Values outside the three documented types are not rejected here.
     */
    public void setUpdateType(String value) {this._updateType = value;}

    public String getDeliverableName() {
        return _deliverableName;
    }
    public void setDeliverableName(String value) {this._deliverableName = value;}

    public String getProjectId() {
        return _projectId;
    }
    public void setProjectId(String value) {this._projectId = value;}

    public String getActivityId() {
        return _activityId;
    }
    public void setActivityId(String value) {this._activityId = value;}

    public String getDeliverableResp() {
        return _deliverableResp;
    }
    public void setDeliverableResp(String value) {this._deliverableResp = value;}

    public String getPlanFinishTime() {
        return _planFinishTime;
    }
    public void setPlanFinishTime(String value) {this._planFinishTime = value;}

    public String getIsMilestone() {
        return _isMilestone;
    }
    public void setIsMilestone(String value) {this._isMilestone = value;}

    public String getImportanceLevel() {
        return _importanceLevel;
    }
    public void setImportanceLevel(String value) {this._importanceLevel = value;}

    public String getIsInvoicingMilestone() {
        return _isInvoicingMilestone;
    }
    public void setIsInvoicingMilestone(String value) {this._isInvoicingMilestone = value;}

    public String getApprovalCheckType() {
        return _approvalCheckType;
    }
    public void setApprovalCheckType(String value) {this._approvalCheckType = value;}

    public String getApprovalActivityId() {
        return _approvalActivityId;
    }
    public void setApprovalActivityId(String value) {this._approvalActivityId = value;}

    public String getDefaultApproverGroupId() {
        return _defaultApproverGroupId;
    }
    public void setDefaultApproverGroupId(String value) {this._defaultApproverGroupId = value;}

    public String getDeliverableCheckers() {
        return _deliverableCheckers;
    }
    public void setDeliverableCheckers(String value) {this._deliverableCheckers = value;}

    public String getReviewFinishTime() {
        return _reviewFinishTime;
    }
    public void setReviewFinishTime(String value) {this._reviewFinishTime = value;}

    public String getAutoSubmitOrCompleted() {
        return _autoSubmitOrCompleted;
    }
    public void setAutoSubmitOrCompleted(String value) {this._autoSubmitOrCompleted = value;}

    /**
     * Criteria are free text, stored and sent exactly as given, without trimming or length limits.
     */
    public String getApprovalCheckCriteria() {return _approvalCheckCriteria;}
    public void setApprovalCheckCriteria(String _approvalCheckCriteria) {this._approvalCheckCriteria = _approvalCheckCriteria;}

    public String getAcceptanceCheckType() {
        return _acceptanceCheckType;
    }
    public void setAcceptanceCheckType(String value) {this._acceptanceCheckType = value;}

    public String getAcceptanceActivityId() {
        return _acceptanceActivityId;
    }
    public void setAcceptanceActivityId(String value) {this._acceptanceActivityId = value;}

    public String getDeliverToMembers() {
        return _deliverToMembers;
    }
    public void setDeliverToMembers(String value) {this._deliverToMembers = value;}

    public String getAutoIterationId() {
        return _autoIterationId;
    }
    public void setAutoIterationId(String value) {this._autoIterationId = value;}

    public String getAutoCompleted() {
        return _autoCompleted;
    }
    public void setAutoCompleted(String value) {this._autoCompleted = value;}

    public String getAcceptanceCheckCriteria() {return _acceptanceCheckCriteria;}
    public void setAcceptanceCheckCriteria(String _acceptanceCheckCriteria) {this._acceptanceCheckCriteria = _acceptanceCheckCriteria;}

    public String getAcceptanceVersionId() {return _acceptanceVersionId;}
    /**
     * This is the last acceptance field, and like the others it is written only when non-null.
     */
    public void setAcceptanceVersionId(String _acceptanceVersionId) {this._acceptanceVersionId = _acceptanceVersionId;}

}
