/*
 * Maps one deliverable "record" element from an XML response onto plain Java fields using the
 * Simple XML framework. The serializer fills the annotated fields reflectively, and callers then
 * read and change them through getters and setters. The fields mirror the record in three groups:
 * general details (project, activity, milestone, dates), the review stage (approval-prefixed
 * fields plus the phaseList entries) and the acceptance stage (acceptance-prefixed fields plus
 * acceptanceList). Every bound value is optional, so any element the response omits stays null
 * after reading. The three local update booleans are not bound to XML and only change through
 * their setters.
 */
package com.sollazo.imanage.xml.response.deliverable;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.Note;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;
import com.sollazo.imanage.xml.response.attachment.Attachment;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The root name ties this class to a record element. Simple XML matches elements by the name
 * strings in the annotations, not by Java field names, so fields may be renamed but each name
 * string must stay exactly as the response spells it.
 */
@Root(name = "record")
public class DeliverableInfoRecord extends BusinessBaseModel
{
	/**
	 * Flags such as this one are kept as raw strings rather than booleans, so nothing is parsed
	 * here and a missing element yields null rather than false; callers compare the text
	 * themselves and must treat null as its own case.
	 */
	@ImanageAPIDescription(des = "是否启用了公共审批")
	@Element(name = "isPublicApproval", required = false)
	private String _isPublicApproval;

	/**
	 * Identifiers are strings too, so no numeric check or range applies; a response that omits
	 * deliverableId leaves it null and nothing in this class rejects that.
	 */
	@ImanageAPIDescription(des = "可交付成果Id")
	@Element(name = "deliverableId", required = false)
	private String _deliverableId;

	@ImanageAPIDescription(des = "版本Id")
	@Element(name = "versionId", required = false)
	private String _versionId;

	@ImanageAPIDescription(des = "可交付成果名称")
	@Element(name = "deliverableName", required = false)
	private String _deliverableName;

	@ImanageAPIDescription(des = "显示状态")
	@Element(name = "displayStatus", required = false)
	private String _displayStatus;

	@ImanageAPIDescription(des = "状态")
	@Element(name = "status", required = false)
	private String _status;

	@ImanageAPIDescription(des = "项目名称")
	@Element(name = "projectName", required = false)
	private String _projectName;

	@ImanageAPIDescription(des = "项目Id")
	@Element(name = "projectId", required = false)
	private String _projectId;

	/**
	 * This value, together with isPublicApproval, defaultIds, phaseId and itemCheckId, forms the
	 * group the descriptions tie to public approval. All are optional, so code on the public
	 * approval path should check each for null before passing it on.
	 */
	@ImanageAPIDescription(des = "项目类型Id(当启用公共审批时，获取审批流列表时，objType需要传这个值)")
	@Element(name = "projectTypeId", required = false)
	private String _projectTypeId;

	@ImanageAPIDescription(des = "项目负责部门")
	@Element(name = "projectRespGroups", required = false)
	private String _projectRespGroups;

	@ImanageAPIDescription(des = "内部机构Id(公共审批使用)")
	@Element(name = "defaultIds", required = false)
	private String _defaultIds;

	@ImanageAPIDescription(des = "阶段Id(公共审批使用)")
	@Element(name = "phaseId", required = false)
	private String _phaseId;

	@ImanageAPIDescription(des = "活动Id")
	@Element(name = "activityId", required = false)
	private String _activityId;

	@ImanageAPIDescription(des = "活动名称")
	@Element(name = "activityName", required = false)
	private String _activityName;

	@ImanageAPIDescription(des = "负责人")
	@Element(name = "deliverableResp", required = false)
	private String _deliverableResp;

	/**
	 * Dates arrive as unparsed text in whatever format the response sends; conversion and
	 * comparison are left to callers.
	 */
	@ImanageAPIDescription(des = "计划完成日期")
	@Element(name = "planFinishTime", required = false)
	private String _planFinishTime;

	@ImanageAPIDescription(des = "是否为里程碑")
	@Element(name = "isMilestone", required = false)
	private String _isMilestone;

	@ImanageAPIDescription(des = "重要级别")
	@Element(name = "importanceLevel", required = false)
	private String _importanceLevel;

	@ImanageAPIDescription(des = "显示级别")
	@Element(name = "importanceLevelName", required = false)
	private String _importanceLevelName;

	@ImanageAPIDescription(des = "是否为销售单里程碑")
	@Element(name = "isInvoicingMilestone", required = false)
	private String _isInvoicingMilestone;

	@ImanageAPIDescription(des = "是否显示销售单里程碑")
	@Element(name = "isInvoicingMilestoneShowable", required = false)
	private String _isInvoicingMilestoneShowable;

	/**
	 * Lock flags are stored apart from the values they describe (isLockedMilestone with
	 * isMilestone, isLockedImportLevel with importanceLevel), and the setters for those values do
	 * not consult them.
	 */
	@ImanageAPIDescription(des = "受项目锁影响里程碑是否可编辑")
	@Element(name = "isLockedMilestone", required = false)
	private String _isLockedMilestone;

	@ImanageAPIDescription(des = "受项目锁影响级别是否可编辑")
	@Element(name = "isLockedImportLevel", required = false)
	private String _isLockedImportLevel;

	@ImanageAPIDescription(des = "实际完成日期")
	@Element(name = "actualFinishTime", required = false)
	private String _actualFinishTime;

	@ImanageAPIDescription(des = "详情的最后版本(不需要评审和验收时，提交到完成后出现)")
	@Element(name = "infoLastVersion", required = false)
	private String _infoLastVersion;

	@ImanageAPIDescription(des = "详情中能否添加文档")
	@Element(name = "infoCanAddAttachment", required = false)
	private String _infoCanAddAttachment;

	/**
	 * With required set to false, an absent infoAttachments element leaves this field null rather
	 * than an empty list, so iterating it without a null check can throw; the same holds for every
	 * list field in this class. Since inline is not set, the entries are expected wrapped inside
	 * an element of this name.
	 */
	@ImanageAPIDescription(des = "详情的评审文档(有值显示)")
	@ElementList(name = "infoAttachments", required = false)
	private List<Attachment> _infoAttachments;

	@ImanageAPIDescription(des = "详情按钮标识")
	@Element(name = "infoButtonKey", required = false)
	private String _infoButtonKey;

	/**
	 * This field carries the display label while approvalCheckType carries the type code. The two
	 * are read independently and never checked against each other, so branch on the code and only
	 * show the label.
	 */
	@ImanageAPIDescription(des = "评审类型显示名称(正式评审,快速评审,不需要评审)")
	@Element(name = "approvalCheckTypeName", required = false)
	private String _approvalCheckTypeName;

	@ImanageAPIDescription(des = "评审类型 Formal(正式评审) Quick(快速评审) NotReq(不需要评审)")
	@Element(name = "approvalCheckType", required = false)
	private String _approvalCheckType;

	@ImanageAPIDescription(des = "评审显示状态")
	@Element(name = "approvalDisplayStatus", required = false)
	private String _approvalDisplayStatus;

	@ImanageAPIDescription(des = "评审活动")
	@Element(name = "approvalActivity", required = false)
	private String _approvalActivity;

	@ImanageAPIDescription(des = "评审活动Id")
	@Element(name = "approvalActivityId", required = false)
	private String _approvalActivityId;

	@ImanageAPIDescription(des = "评审人列表名称(只有启用公用审批才显示)")
	@Element(name = "defaultApproverGroup", required = false)
	private String _defaultApproverGroup;

	@ImanageAPIDescription(des = "评审人列表Id")
	@Element(name = "defaultApproverGroupId", required = false)
	private String _defaultApproverGroupId;

	@ImanageAPIDescription(des = "评审人")
	@Element(name = "deliverableCheckers", required = false)
	private String _deliverableCheckers;

	@ImanageAPIDescription(des = "评审完成日期")
	@Element(name = "reviewFinishTime", required = false)
	private String _reviewFinishTime;

	/**
	 * autoSubmitOrCompleted and autoCompleted are separate optional strings for the review and
	 * acceptance stages; this class only stores them, so setting either triggers nothing here.
	 */
	@ImanageAPIDescription(des = "通过内部评审后是否自动提交验收或完成此可交付成果")
	@Element(name = "autoSubmitOrCompleted", required = false)
	private String _autoSubmitOrCompleted;

	@ImanageAPIDescription(des = "评审事项")
	@Element(name = "approvalCheckCriteria", required = false)
	private String _approvalCheckCriteria;

	@ImanageAPIDescription(des = "评审提交人名称")
	@Element(name = "approvalSubmitUser", required = false)
	private String _approvalSubmitUser;

	@ImanageAPIDescription(des = "评审提交时间")
	@Element(name = "approvalSubmitTime", required = false)
	private String _approvalSubmitTime;

	@ImanageAPIDescription(des = "评审提交注释")
	@Element(name = "approvalSubmitComment", required = false)
	private String _approvalSubmitComment;

	/**
	 * submitApprovalVersion, approvalLastVersion and preApprovalVersion are three independent
	 * strings; this class never compares them, so any rule about which version is current lives
	 * with the caller.
	 */
	@ImanageAPIDescription(des = "评审版本")
	@Element(name = "submitApprovalVersion", required = false)
	private String _submitApprovalVersion;

	@ImanageAPIDescription(des = "评审的最后版本")
	@Element(name = "approvalLastVersion", required = false)
	private String _approvalLastVersion;

	/**
	 * Each stage has its own button key (infoButtonKey, approvalButtonKey, acceptanceButtonKey);
	 * they are plain strings and no fixed set of values is enforced here.
	 */
	@ImanageAPIDescription(des = "评审按钮标识")
	@Element(name = "approvalButtonKey", required = false)
	private String _approvalButtonKey;

	@ImanageAPIDescription(des = "评审中能否添加文档")
	@Element(name = "approvalCanAddAttachment", required = false)
	private String _approvalCanAddAttachment;

	@ImanageAPIDescription(des = "评审的文档列表")
	@ElementList(name = "approvalAttachments", required = false)
	private List<Attachment> _approvalAttachments;

	/**
	 * The field name differs from its element: review entries are read from phaseList, so renaming
	 * the field is harmless but the name string must remain phaseList. The entry type
	 * ApprovalPhase is shared with acceptanceList.
	 */
	@ImanageAPIDescription(des = "评审信息列表")
	@ElementList(name = "phaseList", required = false)
	private List<ApprovalPhase> _approvalList;

	/**
	 * Carries no Simple XML annotation, so it is never read from or written to the record and is
	 * false on every new instance. It changes only through setApprovalLocalUpdate, so the mark
	 * exists only on the instance where it was set.
	 */
	private boolean _approvalLocalUpdate;

	@ImanageAPIDescription(des = "验收类型显示名称(正式验收,快速验收,不需要验收)")
	@Element(name = "acceptanceCheckTypeName", required = false)
	private String _acceptanceCheckTypeName;

	/**
	 * Like the review type, this holds the code while acceptanceCheckTypeName holds the label;
	 * keep the two in step when setting either by hand.
	 */
	@ImanageAPIDescription(des = "验收类型 Formal(正式验收) Quick(快速验收) NotReq(不需要验收)")
	@Element(name = "acceptanceCheckType", required = false)
	private String _acceptanceCheckType;

	@ImanageAPIDescription(des = "验收显示状态")
	@Element(name = "acceptanceDisplayStatus", required = false)
	private String _acceptanceDisplayStatus;

	@ImanageAPIDescription(des = "验收活动")
	@Element(name = "acceptanceActivity", required = false)
	private String _acceptanceActivity;

	@ImanageAPIDescription(des = "验收活动Id")
	@Element(name = "acceptanceActivityId", required = false)
	private String _acceptanceActivityId;

	/**
	 * Person lists such as this one and deliverableCheckers come as a single string, not a list;
	 * any splitting into members is up to the caller.
	 */
	@ImanageAPIDescription(des = "验收人")
	@Element(name = "deliverToMembers", required = false)
	private String _deliverToMembers;

	/**
	 * The batch id and autoIterationName are set independently, so a record can hold one without
	 * the other.
	 */
	@ImanageAPIDescription(des = "验收批次Id")
	@Element(name = "autoIterationId", required = false)
	private String _autoIterationId;

	@ImanageAPIDescription(des = "验收批次名称")
	@Element(name = "autoIterationName", required = false)
	private String _autoIterationName;

	@ImanageAPIDescription(des = "通过验收后是否自动完成此可交付成果")
	@Element(name = "autoCompleted", required = false)
	private String _autoCompleted;

	@ImanageAPIDescription(des = "验收事项")
	@Element(name = "acceptanceCheckCriteria", required = false)
	private String _acceptanceCheckCriteria;

	@ImanageAPIDescription(des = "验收版本")
	@Element(name = "acceptanceVersion", required = false)
	private String _acceptanceVersion;

	@ImanageAPIDescription(des = "验收版本Id")
	@Element(name = "acceptanceVersionId", required = false)
	private String _acceptanceVersionId;

	@ImanageAPIDescription(des = "验收提交人名称")
	@Element(name = "acceptanceSubmitUser", required = false)
	private String _acceptanceSubmitUser;

	@ImanageAPIDescription(des = "验收提交时间")
	@Element(name = "acceptanceSubmitTime", required = false)
	private String _acceptanceSubmitTime;

	@ImanageAPIDescription(des = "验收提交注释")
	@Element(name = "acceptanceSubmitComment", required = false)
	private String _acceptanceSubmitComment;

	@ImanageAPIDescription(des = "验收按钮标识")
	@Element(name = "acceptanceButtonKey", required = false)
	private String _acceptanceButtonKey;

	@ImanageAPIDescription(des = "验收类型提示(如果有值就显示)")
	@Element(name = "acceptanceTypeWarningComment", required = false)
	private String _acceptanceTypeWarningComment;

	@ImanageAPIDescription(des = "验收中能否添加文档")
	@Element(name = "acceptanceCanAddAttachment", required = false)
	private String _acceptanceCanAddAttachment;

	@ImanageAPIDescription(des = "验收中能否显示文档")
	@Element(name = "acceptanceCanShowAttachment", required = false)
	private String _acceptanceCanShowAttachment;

	/**
	 * The warning text is stored as received; whether to show it is decided outside this class,
	 * which only reports null when the element is absent.
	 */
	@ImanageAPIDescription(des = "验收版本提示(需要逻辑判断是否显示)")
	@Element(name = "acceptanceVersionWarningComment", required = false)
	private String _acceptanceVersionWarningComment;

	/**
	 * The element name is spelled submtAcceptanceVersion and must stay so to match the response;
	 * the getter and setter keep the same spelling.
	 */
	@ImanageAPIDescription(des = "验收版本")
	@Element(name = "submtAcceptanceVersion", required = false)
	private String _submtAcceptanceVersion;

	@ImanageAPIDescription(des = "验收里的最后版本")
	@Element(name = "acceptanceLastVersion", required = false)
	private String _acceptanceLastVersion;

	/**
	 * Acceptance entries reuse ApprovalPhase but are held in a list apart from _approvalList, so
	 * the two stages never share a list.
	 */
	@ImanageAPIDescription(des = "验收信息列表")
	@ElementList(name = "acceptanceList", required = false)
	private List<ApprovalPhase> _acceptanceList;

	/**
	 * Same as the review flag: unbound, false on a fresh instance, changed only through
	 * setAcceptanceLocalUpdate.
	 */
	private boolean _acceptanceLocalUpdate;

	@ImanageAPIDescription(des = "验收的评审文档")
	@ElementList(name = "acceptanceAttachments", required = false)
	private List<Attachment> _acceptanceAttachments;

	/**
	 * Unlike the other fields this one has no underscore prefix; it is bound to the eventList
	 * element, and its entries are DeliverableEventListRecord objects from the same package.
	 */
	@ImanageAPIDescription(des = "审计跟踪列表")
	@ElementList(name = "eventList", required = false)
	private List<DeliverableEventListRecord> events;

	/**
	 * Kept as an opaque string; the class neither parses nor compares it.
	 */
	@ImanageAPIDescription(des = "最后修改时间")
	@Element(name = "ts", required = false)
	private String _ts;

	/**
	 * The third unbound flag, for the details section. With the review and acceptance flags it
	 * gives each stage its own marker, so setting one never changes the others.
	 */
	private boolean _infoLocalUpdate;

	@ImanageAPIDescription(des = "用来作为公共审批时需要传的id")
	@Element(name = "itemCheckId", required = false)
	private String _itemCheckId;

	@ImanageAPIDescription(des = "显示上一版本评审信息的版本")
	@Element(name = "preApprovalVersion", required = false)
	private String _preApprovalVersion;

	@ImanageAPIDescription(des = "显示上一版本验收信息的版本")
	@Element(name = "preAcceptanceVersion", required = false)
	private String _preAcceptanceVersion;

	/**
	 * Notes arrive in the same record as the data, so a record may carry both field values and
	 * notes. Callers need to check this list, which is null when the element is absent.
	 */
	@ImanageAPIDescription(des = "错误提示列表")
	@ElementList(name = "notes", required = false)
	private List<Note> _notes;

	@ImanageAPIDescription(des = "能否删除")
	@Element(name = "canDelete", required = false)
	private String _canDelete;

	/**
	 * Overrides the base model's name so code working with BusinessBaseModel sees the deliverable
	 * name. It returns the same field as getDeliverableName and is null when deliverableName was
	 * missing.
	 */
	@Override
	public String getName()
	{
		return this._deliverableName;
	}

	/**
	 * The getter and setter come before the field they use; Java allows this order, and Simple XML
	 * binds the field wherever it is declared.
	 */
	public String getInfoEditAllowed()
	{
		return _infoEditAllowed;
	}

	public void setInfoEditAllowed(String infoEditAllowed)
	{
		this._infoEditAllowed = infoEditAllowed;
	}

	/**
	 * Edit permissions are split per stage: this one for details, approvalEditAllowed for review
	 * and acceptanceEditAllowed for acceptance. Each is an optional string read on its own.
	 */
	@ImanageAPIDescription(des = "详情编辑权限")
	@Element(name = "infoEditAllowed", required = false)
	private String _infoEditAllowed;

	@ImanageAPIDescription(des = "评审编辑权限")
	@Element(name = "approvalEditAllowed", required = false)
	private String _approvalEditAllowed;

	public String getApprovalEditAllowed()
	{
		return _approvalEditAllowed;
	}

	public void setApprovalEditAllowed(String approvalEditAllowed)
	{
		this._approvalEditAllowed = approvalEditAllowed;
	}

	@ImanageAPIDescription(des = "验收编辑权限")
	@Element(name = "acceptanceEditAllowed", required = false)
	private String _acceptanceEditAllowed;

	public String getAcceptanceEditAllowed()
	{
		return _acceptanceEditAllowed;
	}

	public void setAcceptanceEditAllowed(String acceptanceEditAllowed)
	{
		this._acceptanceEditAllowed = acceptanceEditAllowed;
	}

	public String getCanDelete()
	{
		return _canDelete;
	}

	public void setCanDelete(String canDelete)
	{
		this._canDelete = canDelete;
	}

	public String getIsPublicApproval()
	{
		return _isPublicApproval;
	}

	public void setIsPublicApproval(String isPublicApproval)
	{
		this._isPublicApproval = isPublicApproval;
	}

	public String getDeliverableId()
	{
		return _deliverableId;
	}

	public void setDeliverableId(String deliverableId)
	{
		this._deliverableId = deliverableId;
	}

	public String getItemCheckId()
	{
		return _itemCheckId;
	}

	public void setItemCheckId(String itemCheckId)
	{
		this._itemCheckId = itemCheckId;
	}

	public String getVersionId()
	{
		return _versionId;
	}

	public void setVersionId(String versionId)
	{
		this._versionId = versionId;
	}

	public String getDeliverableName()
	{
		return _deliverableName;
	}

	public void setDeliverableName(String deliverableName)
	{
		this._deliverableName = deliverableName;
	}

	public String getDisplayStatus()
	{
		return _displayStatus;
	}

	public void setDisplayStatus(String displayStatus)
	{
		this._displayStatus = displayStatus;
	}

	public String getStatus()
	{
		return _status;
	}

	public void setStatus(String status)
	{
		this._status = status;
	}

	public String getProjectName()
	{
		return _projectName;
	}

	public void setProjectName(String projectName)
	{
		this._projectName = projectName;
	}

	public String getProjectId()
	{
		return _projectId;
	}

	public void setProjectId(String projectId)
	{
		this._projectId = projectId;
	}

	public String getProjectTypeId()
	{
		return _projectTypeId;
	}

	public void setProjectTypeId(String projectTypeId)
	{
		this._projectTypeId = projectTypeId;
	}

	public String getProjectRespGroups()
	{
		return _projectRespGroups;
	}

	public void setProjectRespGroups(String projectRespGroups)
	{
		this._projectRespGroups = projectRespGroups;
	}

	public String getDefaultIds()
	{
		return _defaultIds;
	}

	public void setDefaultIds(String defaultIds)
	{
		this._defaultIds = defaultIds;
	}

	public String getPhaseId()
	{
		return _phaseId;
	}

	public void setPhaseId(String phaseId)
	{
		this._phaseId = phaseId;
	}

	public String getActivityId()
	{
		return _activityId;
	}

	public void setActivityId(String activityId)
	{
		this._activityId = activityId;
	}

	public String getActivityName()
	{
		return _activityName;
	}

	public void setActivityName(String activityName)
	{
		this._activityName = activityName;
	}

	public String getDeliverableResp()
	{
		return _deliverableResp;
	}

	public void setDeliverableResp(String deliverableResp)
	{
		this._deliverableResp = deliverableResp;
	}

	public String getPlanFinishTime()
	{
		return _planFinishTime;
	}

	public void setPlanFinishTime(String planFinishTime)
	{
		this._planFinishTime = planFinishTime;
	}

	public String getEditPlanFinishTime()
	{
		return _editPlanFinishTime;
	}

	public void setEditPlanFinishTime(String editPlanFinishTime)
	{
		this._editPlanFinishTime = editPlanFinishTime;
	}

	/**
	 * Pairs with planFinishTime by saying whether that date may be edited, but setPlanFinishTime
	 * does not check it.
	 */
	@ImanageAPIDescription(des = "能否编辑计划完成日期")
	@Element(name = "editPlanFinishTime", required = false)
	private String _editPlanFinishTime;

	public String getIsMilestone()
	{
		return _isMilestone;
	}

	public void setIsMilestone(String isMilestone)
	{
		this._isMilestone = isMilestone;
	}

	public String getImportanceLevel()
	{
		return _importanceLevel;
	}

	public void setImportanceLevel(String importanceLevel)
	{
		this._importanceLevel = importanceLevel;
	}

	public String getImportanceLevelName()
	{
		return _importanceLevelName;
	}

	public void setImportanceLevelName(String importanceLevelName)
	{
		this._importanceLevelName = importanceLevelName;
	}

	public String getIsInvoicingMilestone()
	{
		return _isInvoicingMilestone;
	}

	public void setIsInvoicingMilestone(String isInvoicingMilestone)
	{
		this._isInvoicingMilestone = isInvoicingMilestone;
	}

	public String getIsInvoicingMilestoneShowable()
	{
		return _isInvoicingMilestoneShowable;
	}

	public void setIsInvoicingMilestoneShowable(String isInvoicingMilestoneShowable)
	{
		this._isInvoicingMilestoneShowable = isInvoicingMilestoneShowable;
	}

	public String getIsLockedMilestone()
	{
		return _isLockedMilestone;
	}

	public void setIsLockedMilestone(String isLockedMilestone)
	{
		this._isLockedMilestone = isLockedMilestone;
	}

	public String getIsLockedImportLevel()
	{
		return _isLockedImportLevel;
	}

	public void setIsLockedImportLevel(String isLockedImportLevel)
	{
		this._isLockedImportLevel = isLockedImportLevel;
	}

	public String getActualFinishTime()
	{
		return _actualFinishTime;
	}

	public void setActualFinishTime(String actualFinishTime)
	{
		this._actualFinishTime = actualFinishTime;
	}

	public String getInfoLastVersion()
	{
		return _infoLastVersion;
	}

	public void setInfoLastVersion(String infoLastVersion)
	{
		this._infoLastVersion = infoLastVersion;
	}

	public String getInfoCanAddAttachment()
	{
		return _infoCanAddAttachment;
	}

	public void setInfoCanAddAttachment(String infoCanAddAttachment)
	{
		this._infoCanAddAttachment = infoCanAddAttachment;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it are changes to this record.
	 */
	public List<Attachment> getInfoAttachments()
	{
		return _infoAttachments;
	}

	/**
	 * Stores the given reference as is, null included, so later changes to the caller's list show
	 * up in this record.
	 */
	public void setInfoAttachments(List<Attachment> infoAttachments)
	{
		this._infoAttachments = infoAttachments;
	}

	public String getInfoButtonKey()
	{
		return _infoButtonKey;
	}

	public void setInfoButtonKey(String infoButtonKey)
	{
		this._infoButtonKey = infoButtonKey;
	}

	public String getApprovalCheckTypeName()
	{
		return _approvalCheckTypeName;
	}

	public void setApprovalCheckTypeName(String approvalCheckTypeName)
	{
		this._approvalCheckTypeName = approvalCheckTypeName;
	}

	public String getApprovalCheckType()
	{
		return _approvalCheckType;
	}

	public void setApprovalCheckType(String approvalCheckType)
	{
		this._approvalCheckType = approvalCheckType;
	}

	public String getApprovalDisplayStatus()
	{
		return _approvalDisplayStatus;
	}

	public void setApprovalDisplayStatus(String approvalDisplayStatus)
	{
		this._approvalDisplayStatus = approvalDisplayStatus;
	}

	public String getApprovalActivity()
	{
		return _approvalActivity;
	}

	public void setApprovalActivity(String approvalActivity)
	{
		this._approvalActivity = approvalActivity;
	}

	public String getApprovalActivityId()
	{
		return _approvalActivityId;
	}

	public void setApprovalActivityId(String approvalActivityId)
	{
		this._approvalActivityId = approvalActivityId;
	}

	public String getDefaultApproverGroup()
	{
		return _defaultApproverGroup;
	}

	public void setDefaultApproverGroup(String defaultApproverGroup)
	{
		this._defaultApproverGroup = defaultApproverGroup;
	}

	public String getDefaultApproverGroupId()
	{
		return _defaultApproverGroupId;
	}

	public void setDefaultApproverGroupId(String defaultApproverGroupId)
	{
		this._defaultApproverGroupId = defaultApproverGroupId;
	}

	public String getDeliverableCheckers()
	{
		return _deliverableCheckers;
	}

	public void setDeliverableCheckers(String deliverableCheckers)
	{
		this._deliverableCheckers = deliverableCheckers;
	}

	public String getReviewFinishTime()
	{
		return _reviewFinishTime;
	}

	public void setReviewFinishTime(String reviewFinishTime)
	{
		this._reviewFinishTime = reviewFinishTime;
	}

	public String getAutoSubmitOrCompleted()
	{
		return _autoSubmitOrCompleted;
	}

	public void setAutoSubmitOrCompleted(String autoSubmitOrCompleted)
	{
		this._autoSubmitOrCompleted = autoSubmitOrCompleted;
	}

	public String getApprovalCheckCriteria()
	{
		return _approvalCheckCriteria;
	}

	public void setApprovalCheckCriteria(String approvalCheckCriteria)
	{
		this._approvalCheckCriteria = approvalCheckCriteria;
	}

	public String getApprovalSubmitUser()
	{
		return _approvalSubmitUser;
	}

	public void setApprovalSubmitUser(String approvalSubmitUser)
	{
		this._approvalSubmitUser = approvalSubmitUser;
	}

	public String getApprovalSubmitTime()
	{
		return _approvalSubmitTime;
	}

	public void setApprovalSubmitTime(String approvalSubmitTime)
	{
		this._approvalSubmitTime = approvalSubmitTime;
	}

	public String getApprovalSubmitComment()
	{
		return _approvalSubmitComment;
	}

	public void setApprovalSubmitComment(String approvalSubmitComment)
	{
		this._approvalSubmitComment = approvalSubmitComment;
	}

	public String getSubmitApprovalVersion()
	{
		return _submitApprovalVersion;
	}

	public void setSubmitApprovalVersion(String submitApprovalVersion)
	{
		this._submitApprovalVersion = submitApprovalVersion;
	}

	public String getApprovalLastVersion()
	{
		return _approvalLastVersion;
	}

	public void setApprovalLastVersion(String approvalLastVersion)
	{
		this._approvalLastVersion = approvalLastVersion;
	}

	public String getApprovalButtonKey()
	{
		return _approvalButtonKey;
	}

	public void setApprovalButtonKey(String approvalButtonKey)
	{
		this._approvalButtonKey = approvalButtonKey;
	}

	public String getApprovalCanAddAttachment()
	{
		return _approvalCanAddAttachment;
	}

	public void setApprovalCanAddAttachment(String approvalCanAddAttachment)
	{
		this._approvalCanAddAttachment = approvalCanAddAttachment;
	}

	public List<Attachment> getApprovalAttachments()
	{
		return _approvalAttachments;
	}

	public void setApprovalAttachments(List<Attachment> approvalAttachments)
	{
		this._approvalAttachments = approvalAttachments;
	}

	/**
	 * Returns the entries read from the phaseList element, or null when the response had none.
	 */
	public List<ApprovalPhase> getApprovalList()
	{
		return _approvalList;
	}

	public void setApprovalList(List<ApprovalPhase> approvalList)
	{
		this._approvalList = approvalList;
	}

	public String getAcceptanceCheckTypeName()
	{
		return _acceptanceCheckTypeName;
	}

	public void setAcceptanceCheckTypeName(String acceptanceCheckTypeName)
	{
		this._acceptanceCheckTypeName = acceptanceCheckTypeName;
	}

	public String getAcceptanceCheckType()
	{
		return _acceptanceCheckType;
	}

	public void setAcceptanceCheckType(String acceptanceCheckType)
	{
		this._acceptanceCheckType = acceptanceCheckType;
	}

	public String getAcceptanceDisplayStatus()
	{
		return _acceptanceDisplayStatus;
	}

	public void setAcceptanceDisplayStatus(String acceptanceDisplayStatus)
	{
		this._acceptanceDisplayStatus = acceptanceDisplayStatus;
	}

	public String getAcceptanceActivity()
	{
		return _acceptanceActivity;
	}

	public void setAcceptanceActivity(String acceptanceActivity)
	{
		this._acceptanceActivity = acceptanceActivity;
	}

	public String getAcceptanceActivityId()
	{
		return _acceptanceActivityId;
	}

	public void setAcceptanceActivityId(String acceptanceActivityId)
	{
		this._acceptanceActivityId = acceptanceActivityId;
	}

	public String getDeliverToMembers()
	{
		return _deliverToMembers;
	}

	public void setDeliverToMembers(String deliverToMembers)
	{
		this._deliverToMembers = deliverToMembers;
	}

	public String getAutoIterationId()
	{
		return _autoIterationId;
	}

	public void setAutoIterationId(String autoIterationId)
	{
		this._autoIterationId = autoIterationId;
	}

	public String getAutoIterationName()
	{
		return _autoIterationName;
	}

	public void setAutoIterationName(String autoIterationName)
	{
		this._autoIterationName = autoIterationName;
	}

	public String getAutoCompleted()
	{
		return _autoCompleted;
	}

	public void setAutoCompleted(String autoCompleted)
	{
		this._autoCompleted = autoCompleted;
	}

	public String getAcceptanceCheckCriteria()
	{
		return _acceptanceCheckCriteria;
	}

	public void setAcceptanceCheckCriteria(String acceptanceCheckCriteria)
	{
		this._acceptanceCheckCriteria = acceptanceCheckCriteria;
	}

	public String getAcceptanceVersion()
	{
		return _acceptanceVersion;
	}

	public void setAcceptanceVersion(String acceptanceVersion)
	{
		this._acceptanceVersion = acceptanceVersion;
	}

	public String getAcceptanceVersionId()
	{
		return _acceptanceVersionId;
	}

	public void setAcceptanceVersionId(String acceptanceVersionId)
	{
		this._acceptanceVersionId = acceptanceVersionId;
	}

	public String getAcceptanceSubmitUser()
	{
		return _acceptanceSubmitUser;
	}

	public void setAcceptanceSubmitUser(String acceptanceSubmitUser)
	{
		this._acceptanceSubmitUser = acceptanceSubmitUser;
	}

	public String getAcceptanceSubmitTime()
	{
		return _acceptanceSubmitTime;
	}

	public void setAcceptanceSubmitTime(String acceptanceSubmitTime)
	{
		this._acceptanceSubmitTime = acceptanceSubmitTime;
	}

	public String getAcceptanceSubmitComment()
	{
		return _acceptanceSubmitComment;
	}

	public void setAcceptanceSubmitComment(String acceptanceSubmitComment)
	{
		this._acceptanceSubmitComment = acceptanceSubmitComment;
	}

	public String getAcceptanceButtonKey()
	{
		return _acceptanceButtonKey;
	}

	public void setAcceptanceButtonKey(String acceptanceButtonKey)
	{
		this._acceptanceButtonKey = acceptanceButtonKey;
	}

	public String getAcceptanceTypeWarningComment()
	{
		return _acceptanceTypeWarningComment;
	}

	public void setAcceptanceTypeWarningComment(String acceptanceTypeWarningComment)
	{
		this._acceptanceTypeWarningComment = acceptanceTypeWarningComment;
	}

	public String getAcceptanceCanAddAttachment()
	{
		return _acceptanceCanAddAttachment;
	}

	public void setAcceptanceCanAddAttachment(String acceptanceCanAddAttachment)
	{
		this._acceptanceCanAddAttachment = acceptanceCanAddAttachment;
	}

	public String getAcceptanceCanShowAttachment()
	{
		return _acceptanceCanShowAttachment;
	}

	public void setAcceptanceCanShowAttachment(String acceptanceCanShowAttachment)
	{
		this._acceptanceCanShowAttachment = acceptanceCanShowAttachment;
	}

	public String getAcceptanceVersionWarningComment()
	{
		return _acceptanceVersionWarningComment;
	}

	public void setAcceptanceVersionWarningComment(String acceptanceVersionWarningComment)
	{
		this._acceptanceVersionWarningComment = acceptanceVersionWarningComment;
	}

	public String getSubmtAcceptanceVersion()
	{
		return _submtAcceptanceVersion;
	}

	public void setSubmtAcceptanceVersion(String submtAcceptanceVersion)
	{
		this._submtAcceptanceVersion = submtAcceptanceVersion;
	}

	public String getAcceptanceLastVersion()
	{
		return _acceptanceLastVersion;
	}

	public void setAcceptanceLastVersion(String acceptanceLastVersion)
	{
		this._acceptanceLastVersion = acceptanceLastVersion;
	}

	/**
	 * Returns the entries read from acceptanceList, which are kept apart from getApprovalList.
	 */
	public List<ApprovalPhase> getAcceptanceList()
	{
		return _acceptanceList;
	}

	public void setAcceptanceList(List<ApprovalPhase> acceptanceList)
	{
		this._acceptanceList = acceptanceList;
	}

	public List<Attachment> getAcceptanceAttachments()
	{
		return _acceptanceAttachments;
	}

	public void setAcceptanceAttachments(List<Attachment> acceptanceAttachments)
	{
		this._acceptanceAttachments = acceptanceAttachments;
	}

	/**
	 * Returns the entries read from eventList, or null when the response carried no such element.
	 */
	public List<DeliverableEventListRecord> getEvents()
	{
		return events;
	}

	public void setEvents(List<DeliverableEventListRecord> events)
	{
		this.events = events;
	}

	public String getTs()
	{
		return _ts;
	}

	/**
	 * Replaces the previous value outright; the class keeps no history of earlier timestamps.
	 */
	public void setTs(String ts)
	{
		this._ts = ts;
	}
	
	/**
	 * False unless setInfoLocalUpdate(true) was called on this same instance, since reading a
	 * response never sets it.
	 */
	public boolean isInfoLocalUpdate()
	{
		return _infoLocalUpdate;
	}

	public void setInfoLocalUpdate(boolean infoLocalUpdate)
	{
		this._infoLocalUpdate = infoLocalUpdate;
	}

	/**
	 * Reports only the flag set by setApprovalLocalUpdate; review fields changed through their own
	 * setters do not raise it.
	 */
	public boolean isApprovalLocalUpdate()
	{
		return _approvalLocalUpdate;
	}

	public void setApprovalLocalUpdate(boolean approvalLocalUpdate)
	{
		this._approvalLocalUpdate = approvalLocalUpdate;
	}

	/**
	 * Reports only the flag set by setAcceptanceLocalUpdate; acceptance fields changed through
	 * their own setters do not raise it.
	 */
	public boolean isAcceptanceLocalUpdate()
	{
		return _acceptanceLocalUpdate;
	}

	public void setAcceptanceLocalUpdate(boolean acceptanceLocalUpdate)
	{
		this._acceptanceLocalUpdate = acceptanceLocalUpdate;
	}

	/**
	 * Null, not empty, when the response has no notes element.
	 */
	public List<Note> getNotes()
	{
		return _notes;
	}

	public void setNotes(List<Note> notes)
	{
		this._notes = notes;
	}

	public String getPreApprovalVersion()
	{
		return _preApprovalVersion;
	}

	public void setPreApprovalVersion(String preApprovalVersion)
	{
		this._preApprovalVersion = preApprovalVersion;
	}

	/**
	 * preAcceptanceVersion and acceptanceLastVersion are independent strings; this class never
	 * relates one to the other.
	 */
	public String getPreAcceptanceVersion()
	{
		return _preAcceptanceVersion;
	}

	public void setPreAcceptanceVersion(String preAcceptanceVersion)
	{
		this._preAcceptanceVersion = preAcceptanceVersion;
	}
}
