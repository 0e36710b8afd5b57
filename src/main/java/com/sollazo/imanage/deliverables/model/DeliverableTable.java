/*
 * Maps one row of the cache_deliverable table onto a plain Java object through ORMLite
 * annotations, so a DAO built for this class can read and write deliverable records without
 * hand-written SQL. Each private field carries a @DatabaseField that names its column explicitly.
 * The Integer Id column is the primary key, and every other column is held as a String, including
 * those whose names suggest flags, times or numeric ids. Instances share no state and need no call
 * order: ORMLite fills the fields on a query, callers read or change them through the matching
 * getters and setters, and the object then goes back to a DAO for create or update. Every field is
 * a String or an Integer, so the whole record can also go through Java serialization.
 */
package com.sollazo.imanage.deliverables.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Deliverable model filling TABLE
 */
@DatabaseTable(tableName = "cache_deliverable")
public class DeliverableTable implements Serializable{

    /**
     * The primary key of the table. It is declared with id = true rather than generatedId, so
     * ORMLite assigns no value on insert and the caller must set it before creating a row. Two
     * objects with the same value point at the same row, so createOrUpdate on a second object with
     * an existing id overwrites that row instead of adding one.
     */
    @DatabaseField(columnName = "Id", id = true)
    private Integer _id;

    /**
     * The explicit columnName fixes the column to the quoted text. Renaming the Java field leaves
     * the schema unchanged, while editing the columnName means the table must be recreated or
     * migrated before existing cached rows can be read through this class.
     */
    @DatabaseField(columnName = "InfoEditAllowed")
    private String _infoEditAllowed;

    @DatabaseField(columnName = "ApprovalEditAllowed")
    private String _approvalEditAllowed;

    @DatabaseField(columnName = "AcceptanceEditAllowed")
    private String _acceptanceEditAllowed;

    /**
     * CanDelete and the other permission-style columns around it are Strings, not booleans. No
     * conversion happens in this class, so any code that decides on them must compare text, and a
     * null means the column was NULL or never set.
     */
    @DatabaseField(columnName = "CanDelete")
    private String _canDelete;

    @DatabaseField(columnName = "IsPublicApproval")
    private String _isPublicApproval;

    /**
     * DeliverableId is its own String column, separate from the Integer primary key Id. Nothing
     * here links the two, so any uniqueness or correspondence between them depends on whoever
     * fills the object.
     */
    @DatabaseField(columnName = "DeliverableId")
    private String _deliverableId;

    @DatabaseField(columnName = "ItemCheckId")
    private String _itemCheckId;

    @DatabaseField(columnName = "VersionId")
    private String _versionId;

    @DatabaseField(columnName = "DeliverableName")
    private String _deliverableName;

    @DatabaseField(columnName = "DisplayStatus")
    private String _displayStatus;

    @DatabaseField(columnName = "Status")
    private String _status;

    @DatabaseField(columnName = "ProjectName")
    private String _projectName;

    /**
     * Id-like columns such as ProjectId are stored as text. Ordering or comparing them in SQL is
     * therefore lexicographic: for example, "10" sorts before "9" because '1' is less than '9'.
     */
    @DatabaseField(columnName = "ProjectId")
    private String _projectId;

    @DatabaseField(columnName = "ProjectTypeId")
    private String _projectTypeId;

    /**
     * ProjectRespGroups and DefaultIds are single String columns. If they carry several values,
     * splitting and joining them happens outside this class.
     */
    @DatabaseField(columnName = "ProjectRespGroups")
    private String _projectRespGroups;

    @DatabaseField(columnName = "DefaultIds")
    private String _defaultIds;

    @DatabaseField(columnName = "PhaseId")
    private String _phaseId;

    @DatabaseField(columnName = "ActivityId")
    private String _activityId;

    @DatabaseField(columnName = "ActivityName")
    private String _activityName;

    @DatabaseField(columnName = "DeliverableResp")
    private String _deliverableResp;

    /**
     * The time columns are Strings, so ORMLite stores them as text without parsing dates. Text
     * order matches time order only when every value uses the same fixed-width format; "2:00"
     * sorts after "10:00", for example.
     */
    @DatabaseField(columnName = "PlanFinishTime")
    private String _planFinishTime;

    @DatabaseField(columnName = "EditPlanFinishTime")
    private String _editPlanFinishTime;

    /**
     * IsMilestone and the other Is* columns below follow the same text-flag pattern as the
     * permission columns above, with no boolean mapping.
     */
    @DatabaseField(columnName = "IsMilestone")
    private String _isMilestone;

    @DatabaseField(columnName = "ImportanceLevel")
    private String _importanceLevel;

    @DatabaseField(columnName = "ImportanceLevelName")
    private String _importanceLevelName;

    @DatabaseField(columnName = "IsInvoicingMilestone")
    private String _isInvoicingMilestone;

    @DatabaseField(columnName = "IsInvoicingMilestoneShowable")
    private String _isInvoicingMilestoneShowable;

    @DatabaseField(columnName = "IsLockedMilestone")
    private String _isLockedMilestone;

    @DatabaseField(columnName = "IsLockedImportLevel")
    private String _isLockedImportLevel;

    @DatabaseField(columnName = "ActualFinishTime")
    private String _actualFinishTime;

    /**
     * InfoLastVersion, InfoCanAddAttachment and InfoButtonKey form the Info group. They are
     * parallel to the Approval and Acceptance groups that follow, and each group has a matching
     * *LocalUpdate column near the end of the field list.
     */
    @DatabaseField(columnName = "InfoLastVersion")
    private String _infoLastVersion;

    @DatabaseField(columnName = "InfoCanAddAttachment")
    private String _infoCanAddAttachment;

    @DatabaseField(columnName = "InfoButtonKey")
    private String _infoButtonKey;

    /**
     * The Approval group starts here. It runs through ApprovalCanAddAttachment and mirrors many of
     * the Acceptance columns further down: check type and name, display status, activity and id,
     * submitter, submit time, comment, versions, button key and attachment permission.
     */
    @DatabaseField(columnName = "ApprovalCheckTypeName")
    private String _approvalCheckTypeName;

    @DatabaseField(columnName = "ApprovalCheckType")
    private String _approvalCheckType;

    @DatabaseField(columnName = "ApprovalDisplayStatus")
    private String _approvalDisplayStatus;

    @DatabaseField(columnName = "ApprovalActivity")
    private String _approvalActivity;

    @DatabaseField(columnName = "ApprovalActivityId")
    private String _approvalActivityId;

    /**
     * DefaultApproverGroup and DefaultApproverGroupId are kept as two independent columns.
     * Changing one through its setter does not update the other.
     */
    @DatabaseField(columnName = "DefaultApproverGroup")
    private String _defaultApproverGroup;

    @DatabaseField(columnName = "DefaultApproverGroupId")
    private String _defaultApproverGroupId;

    @DatabaseField(columnName = "DeliverableCheckers")
    private String _deliverableCheckers;

    @DatabaseField(columnName = "ReviewFinishTime")
    private String _reviewFinishTime;

    @DatabaseField(columnName = "AutoSubmitOrCompleted")
    private String _autoSubmitOrCompleted;

    @DatabaseField(columnName = "ApprovalCheckCriteria")
    private String _approvalCheckCriteria;

    @DatabaseField(columnName = "ApprovalSubmitUser")
    private String _approvalSubmitUser;

    @DatabaseField(columnName = "ApprovalSubmitTime")
    private String _approvalSubmitTime;

    @DatabaseField(columnName = "ApprovalSubmitComment")
    private String _approvalSubmitComment;

    /**
     * The name order SubmitApprovalVersion differs from the Acceptance counterpart
     * SubmtAcceptanceVersion. Queries written with column-name strings must copy each spelling
     * exactly, because ORMLite matches column names literally.
     */
    @DatabaseField(columnName = "SubmitApprovalVersion")
    private String _submitApprovalVersion;

    @DatabaseField(columnName = "ApprovalLastVersion")
    private String _approvalLastVersion;

    @DatabaseField(columnName = "ApprovalButtonKey")
    private String _approvalButtonKey;

    @DatabaseField(columnName = "ApprovalCanAddAttachment")
    private String _approvalCanAddAttachment;

    /**
     * The Acceptance group starts here and continues through AcceptanceLastVersion. Compared with
     * the Approval group it adds version id, warning comments, a show-attachment permission and
     * the DeliverToMembers and AutoIteration columns.
     */
    @DatabaseField(columnName = "AcceptanceCheckTypeName")
    private String _acceptanceCheckTypeName;

    @DatabaseField(columnName = "AcceptanceCheckType")
    private String _acceptanceCheckType;

    @DatabaseField(columnName = "AcceptanceDisplayStatus")
    private String _acceptanceDisplayStatus;

    @DatabaseField(columnName = "AcceptanceActivity")
    private String _acceptanceActivity;

    @DatabaseField(columnName = "AcceptanceActivityId")
    private String _acceptanceActivityId;

    @DatabaseField(columnName = "DeliverToMembers")
    private String _deliverToMembers;

    @DatabaseField(columnName = "AutoIterationId")
    private String _autoIterationId;

    @DatabaseField(columnName = "AutoIterationName")
    private String _autoIterationName;

    @DatabaseField(columnName = "AutoCompleted")
    private String _autoCompleted;

    @DatabaseField(columnName = "AcceptanceCheckCriteria")
    private String _acceptanceCheckCriteria;

    @DatabaseField(columnName = "AcceptanceVersion")
    private String _acceptanceVersion;

    @DatabaseField(columnName = "AcceptanceVersionId")
    private String _acceptanceVersionId;

    @DatabaseField(columnName = "AcceptanceSubmitUser")
    private String _acceptanceSubmitUser;

    @DatabaseField(columnName = "AcceptanceSubmitTime")
    private String _acceptanceSubmitTime;

    @DatabaseField(columnName = "AcceptanceSubmitComment")
    private String _acceptanceSubmitComment;

    @DatabaseField(columnName = "AcceptanceButtonKey")
    private String _acceptanceButtonKey;

    @DatabaseField(columnName = "AcceptanceTypeWarningComment")
    private String _acceptanceTypeWarningComment;

    @DatabaseField(columnName = "AcceptanceCanAddAttachment")
    private String _acceptanceCanAddAttachment;

    @DatabaseField(columnName = "AcceptanceCanShowAttachment")
    private String _acceptanceCanShowAttachment;

    @DatabaseField(columnName = "AcceptanceVersionWarningComment")
    private String _acceptanceVersionWarningComment;

    /**
     * The column is spelled SubmtAcceptanceVersion. Any raw query or where-clause built from a
     * column-name string has to use that spelling, not the one used for SubmitApprovalVersion.
     */
    @DatabaseField(columnName = "SubmtAcceptanceVersion")
    private String _submtAcceptanceVersion;

    @DatabaseField(columnName = "AcceptanceLastVersion")
    private String _acceptanceLastVersion;

    /**
     * InfoLocalUpdate, ApprovalLocalUpdate and AcceptanceLocalUpdate pair with the three groups
     * above, one each. Like the other flags they are plain Strings with no default set in this
     * class, so a new object holds null in all three until a setter runs.
     */
    @DatabaseField(columnName = "InfoLocalUpdate")
    private String _infoLocalUpdate;

    @DatabaseField(columnName = "ApprovalLocalUpdate")
    private String _approvalLocalUpdate;

    @DatabaseField(columnName = "AcceptanceLocalUpdate")
    private String _acceptanceLocalUpdate;

    /**
     * TS is a plain String column with no version = true attribute. ORMLite therefore does not use
     * it for optimistic locking on update, and any comparison against it is left to calling code.
     */
    @DatabaseField(columnName = "TS")
    private String _ts;

    /**
     * PreAcceptanceVersion and PreApprovalVersion are separate columns from AcceptanceVersion,
     * SubmtAcceptanceVersion and AcceptanceLastVersion, and from the Approval equivalents. No
     * accessor here copies one into another, so keeping them consistent depends on the caller.
     */
    @DatabaseField(columnName = "PreAcceptanceVersion")
    private String _preAcceptanceVersion;

    @DatabaseField(columnName = "PreApprovalVersion")
    private String _preApprovalVersion;


    /**
     * Returns the boxed key, which is null on a new object until setId runs or ORMLite loads a
     * row. Unboxing it into an int at that point throws a NullPointerException.
     */
    public Integer getId() {
        return _id;
    }

    /**
     * Changing the id of an object already loaded and then calling update makes ORMLite target the
     * row with the new id, not the one it was read from. Moving a row to a new key needs the DAO's
     * updateId instead.
     */
    public void setId(Integer id) {
        this._id = id;
    }

    /**
     * ORMLite reads and writes the private fields directly by reflection because no field sets
     * useGetSet. Logic added to these getters or setters will not run when rows are loaded or
     * saved, only when application code calls them.
     */
    public String getInfoEditAllowed() {
        return _infoEditAllowed;
    }

    /**
     * No setter validates, trims or converts its argument. A null passed in becomes SQL NULL on
     * the next create or update through a DAO.
     */
    public void setInfoEditAllowed(String infoEditAllowed) {
        this._infoEditAllowed = infoEditAllowed;
    }

    public String getApprovalEditAllowed() {
        return _approvalEditAllowed;
    }

    public void setApprovalEditAllowed(String approvalEditAllowed) {
        this._approvalEditAllowed = approvalEditAllowed;
    }

    public String getAcceptanceEditAllowed() {
        return _acceptanceEditAllowed;
    }

    public void setAcceptanceEditAllowed(String acceptanceEditAllowed) {
        this._acceptanceEditAllowed = acceptanceEditAllowed;
    }

    public String getCanDelete() {
        return _canDelete;
    }

    public void setCanDelete(String canDelete) {
        this._canDelete = canDelete;
    }

    public String getIsPublicApproval() {
        return _isPublicApproval;
    }

    public void setIsPublicApproval(String isPublicApproval) {
        this._isPublicApproval = isPublicApproval;
    }

    /**
     * Returns the DeliverableId text column, not the primary key; use getId for the key the DAO's
     * queryForId and deleteById expect.
     */
    public String getDeliverableId() {
        return _deliverableId;
    }

    public void setDeliverableId(String deliverableId) {
        this._deliverableId = deliverableId;
    }

    public String getItemCheckId() {
        return _itemCheckId;
    }

    public void setItemCheckId(String itemCheckId) {
        this._itemCheckId = itemCheckId;
    }

    public String getVersionId() {
        return _versionId;
    }

    public void setVersionId(String versionId) {
        this._versionId = versionId;
    }

    public String getDeliverableName() {
        return _deliverableName;
    }

    public void setDeliverableName(String deliverableName) {
        this._deliverableName = deliverableName;
    }

    public String getDisplayStatus() {
        return _displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this._displayStatus = displayStatus;
    }

    /**
     * Status and DisplayStatus are stored side by side with no derivation between them. Setting
     * one leaves the other as it was.
     */
    public String getStatus() {
        return _status;
    }

    public void setStatus(String status) {
        this._status = status;
    }

    public String getProjectName() {
        return _projectName;
    }

    public void setProjectName(String projectName) {
        this._projectName = projectName;
    }

    public String getProjectId() {
        return _projectId;
    }

    public void setProjectId(String projectId) {
        this._projectId = projectId;
    }

    public String getProjectTypeId() {
        return _projectTypeId;
    }

    public void setProjectTypeId(String projectTypeId) {
        this._projectTypeId = projectTypeId;
    }

    public String getProjectRespGroups() {
        return _projectRespGroups;
    }

    public void setProjectRespGroups(String projectRespGroups) {
        this._projectRespGroups = projectRespGroups;
    }

    public String getDefaultIds() {
        return _defaultIds;
    }

    public void setDefaultIds(String defaultIds) {
        this._defaultIds = defaultIds;
    }

    public String getPhaseId() {
        return _phaseId;
    }

    public void setPhaseId(String phaseId) {
        this._phaseId = phaseId;
    }

    public String getActivityId() {
        return _activityId;
    }

    public void setActivityId(String activityId) {
        this._activityId = activityId;
    }

    public String getActivityName() {
        return _activityName;
    }

    public void setActivityName(String activityName) {
        this._activityName = activityName;
    }

    public String getDeliverableResp() {
        return _deliverableResp;
    }

    public void setDeliverableResp(String deliverableResp) {
        this._deliverableResp = deliverableResp;
    }

    /**
     * Returns the stored text as is, with no date parsing. Callers that need a date must parse it
     * themselves and handle null.
     */
    public String getPlanFinishTime() {
        return _planFinishTime;
    }

    public void setPlanFinishTime(String planFinishTime) {
        this._planFinishTime = planFinishTime;
    }

    public String getEditPlanFinishTime() {
        return _editPlanFinishTime;
    }

    public void setEditPlanFinishTime(String editPlanFinishTime) {
        this._editPlanFinishTime = editPlanFinishTime;
    }

    /**
     * Getters named getIsX return a String, not a boolean. A caller testing truth has to compare
     * the text, and must treat null as its own case, since calling equals on a null result throws.
     */
    public String getIsMilestone() {
        return _isMilestone;
    }

    public void setIsMilestone(String isMilestone) {
        this._isMilestone = isMilestone;
    }

    public String getImportanceLevel() {
        return _importanceLevel;
    }

    public void setImportanceLevel(String importanceLevel) {
        this._importanceLevel = importanceLevel;
    }

    public String getImportanceLevelName() {
        return _importanceLevelName;
    }

    public void setImportanceLevelName(String importanceLevelName) {
        this._importanceLevelName = importanceLevelName;
    }

    public String getIsInvoicingMilestone() {
        return _isInvoicingMilestone;
    }

    public void setIsInvoicingMilestone(String isInvoicingMilestone) {
        this._isInvoicingMilestone = isInvoicingMilestone;
    }

    public String getIsInvoicingMilestoneShowable() {
        return _isInvoicingMilestoneShowable;
    }

    public void setIsInvoicingMilestoneShowable(String isInvoicingMilestoneShowable) {
        this._isInvoicingMilestoneShowable = isInvoicingMilestoneShowable;
    }

    public String getIsLockedMilestone() {
        return _isLockedMilestone;
    }

    public void setIsLockedMilestone(String isLockedMilestone) {
        this._isLockedMilestone = isLockedMilestone;
    }

    public String getIsLockedImportLevel() {
        return _isLockedImportLevel;
    }

    public void setIsLockedImportLevel(String isLockedImportLevel) {
        this._isLockedImportLevel = isLockedImportLevel;
    }

    public String getActualFinishTime() {
        return _actualFinishTime;
    }

    public void setActualFinishTime(String actualFinishTime) {
        this._actualFinishTime = actualFinishTime;
    }

    /**
     * Each *LastVersion getter returns its own column. The Info, Approval and Acceptance versions
     * are never compared or combined inside this class.
     */
    public String getInfoLastVersion() {
        return _infoLastVersion;
    }

    public void setInfoLastVersion(String infoLastVersion) {
        this._infoLastVersion = infoLastVersion;
    }

    public String getInfoCanAddAttachment() {
        return _infoCanAddAttachment;
    }

    public void setInfoCanAddAttachment(String infoCanAddAttachment) {
        this._infoCanAddAttachment = infoCanAddAttachment;
    }

    public String getInfoButtonKey() {
        return _infoButtonKey;
    }

    public void setInfoButtonKey(String infoButtonKey) {
        this._infoButtonKey = infoButtonKey;
    }

    /**
     * The Approval accessors start here and map one to one onto the Approval columns, in the same
     * order as the fields.
     */
    public String getApprovalCheckTypeName() {
        return _approvalCheckTypeName;
    }

    public void setApprovalCheckTypeName(String approvalCheckTypeName) {
        this._approvalCheckTypeName = approvalCheckTypeName;
    }

    public String getApprovalCheckType() {
        return _approvalCheckType;
    }

    public void setApprovalCheckType(String approvalCheckType) {
        this._approvalCheckType = approvalCheckType;
    }

    public String getApprovalDisplayStatus() {
        return _approvalDisplayStatus;
    }

    public void setApprovalDisplayStatus(String approvalDisplayStatus) {
        this._approvalDisplayStatus = approvalDisplayStatus;
    }

    public String getApprovalActivity() {
        return _approvalActivity;
    }

    public void setApprovalActivity(String approvalActivity) {
        this._approvalActivity = approvalActivity;
    }

    public String getApprovalActivityId() {
        return _approvalActivityId;
    }

    public void setApprovalActivityId(String approvalActivityId) {
        this._approvalActivityId = approvalActivityId;
    }

    public String getDefaultApproverGroup() {
        return _defaultApproverGroup;
    }

    public void setDefaultApproverGroup(String defaultApproverGroup) {
        this._defaultApproverGroup = defaultApproverGroup;
    }

    public String getDefaultApproverGroupId() {
        return _defaultApproverGroupId;
    }

    public void setDefaultApproverGroupId(String defaultApproverGroupId) {
        this._defaultApproverGroupId = defaultApproverGroupId;
    }

    public String getDeliverableCheckers() {
        return _deliverableCheckers;
    }

    public void setDeliverableCheckers(String deliverableCheckers) {
        this._deliverableCheckers = deliverableCheckers;
    }

    public String getReviewFinishTime() {
        return _reviewFinishTime;
    }

    public void setReviewFinishTime(String reviewFinishTime) {
        this._reviewFinishTime = reviewFinishTime;
    }

    /**
     * AutoSubmitOrCompleted sits among the Approval accessors but is its own column, separate from
     * AutoCompleted in the Acceptance group; setting one leaves the other unchanged.
     */
    public String getAutoSubmitOrCompleted() {
        return _autoSubmitOrCompleted;
    }

    public void setAutoSubmitOrCompleted(String autoSubmitOrCompleted) {
        this._autoSubmitOrCompleted = autoSubmitOrCompleted;
    }

    public String getApprovalCheckCriteria() {
        return _approvalCheckCriteria;
    }

    public void setApprovalCheckCriteria(String approvalCheckCriteria) {
        this._approvalCheckCriteria = approvalCheckCriteria;
    }

    public String getApprovalSubmitUser() {
        return _approvalSubmitUser;
    }

    public void setApprovalSubmitUser(String approvalSubmitUser) {
        this._approvalSubmitUser = approvalSubmitUser;
    }

    public String getApprovalSubmitTime() {
        return _approvalSubmitTime;
    }

    public void setApprovalSubmitTime(String approvalSubmitTime) {
        this._approvalSubmitTime = approvalSubmitTime;
    }

    public String getApprovalSubmitComment() {
        return _approvalSubmitComment;
    }

    public void setApprovalSubmitComment(String approvalSubmitComment) {
        this._approvalSubmitComment = approvalSubmitComment;
    }

    public String getSubmitApprovalVersion() {
        return _submitApprovalVersion;
    }

    public void setSubmitApprovalVersion(String submitApprovalVersion) {
        this._submitApprovalVersion = submitApprovalVersion;
    }

    public String getApprovalLastVersion() {
        return _approvalLastVersion;
    }

    public void setApprovalLastVersion(String approvalLastVersion) {
        this._approvalLastVersion = approvalLastVersion;
    }

    public String getApprovalButtonKey() {
        return _approvalButtonKey;
    }

    public void setApprovalButtonKey(String approvalButtonKey) {
        this._approvalButtonKey = approvalButtonKey;
    }

    public String getApprovalCanAddAttachment() {
        return _approvalCanAddAttachment;
    }

    public void setApprovalCanAddAttachment(String approvalCanAddAttachment) {
        this._approvalCanAddAttachment = approvalCanAddAttachment;
    }

    /**
     * The Acceptance accessors start here and map one to one onto the Acceptance columns declared
     * above.
     */
    public String getAcceptanceCheckTypeName() {
        return _acceptanceCheckTypeName;
    }

    public void setAcceptanceCheckTypeName(String acceptanceCheckTypeName) {
        this._acceptanceCheckTypeName = acceptanceCheckTypeName;
    }

    public String getAcceptanceCheckType() {
        return _acceptanceCheckType;
    }

    public void setAcceptanceCheckType(String acceptanceCheckType) {
        this._acceptanceCheckType = acceptanceCheckType;
    }

    public String getAcceptanceDisplayStatus() {
        return _acceptanceDisplayStatus;
    }

    public void setAcceptanceDisplayStatus(String acceptanceDisplayStatus) {
        this._acceptanceDisplayStatus = acceptanceDisplayStatus;
    }

    public String getAcceptanceActivity() {
        return _acceptanceActivity;
    }

    public void setAcceptanceActivity(String acceptanceActivity) {
        this._acceptanceActivity = acceptanceActivity;
    }

    public String getAcceptanceActivityId() {
        return _acceptanceActivityId;
    }

    public void setAcceptanceActivityId(String acceptanceActivityId) {
        this._acceptanceActivityId = acceptanceActivityId;
    }

    public String getDeliverToMembers() {
        return _deliverToMembers;
    }

    public void setDeliverToMembers(String deliverToMembers) {
        this._deliverToMembers = deliverToMembers;
    }

    public String getAutoIterationId() {
        return _autoIterationId;
    }

    public void setAutoIterationId(String autoIterationId) {
        this._autoIterationId = autoIterationId;
    }

    public String getAutoIterationName() {
        return _autoIterationName;
    }

    public void setAutoIterationName(String autoIterationName) {
        this._autoIterationName = autoIterationName;
    }

    public String getAutoCompleted() {
        return _autoCompleted;
    }

    public void setAutoCompleted(String autoCompleted) {
        this._autoCompleted = autoCompleted;
    }

    public String getAcceptanceCheckCriteria() {
        return _acceptanceCheckCriteria;
    }

    public void setAcceptanceCheckCriteria(String acceptanceCheckCriteria) {
        this._acceptanceCheckCriteria = acceptanceCheckCriteria;
    }

    public String getAcceptanceVersion() {
        return _acceptanceVersion;
    }

    public void setAcceptanceVersion(String acceptanceVersion) {
        this._acceptanceVersion = acceptanceVersion;
    }

    public String getAcceptanceVersionId() {
        return _acceptanceVersionId;
    }

    public void setAcceptanceVersionId(String acceptanceVersionId) {
        this._acceptanceVersionId = acceptanceVersionId;
    }

    public String getAcceptanceSubmitUser() {
        return _acceptanceSubmitUser;
    }

    public void setAcceptanceSubmitUser(String acceptanceSubmitUser) {
        this._acceptanceSubmitUser = acceptanceSubmitUser;
    }

    public String getAcceptanceSubmitTime() {
        return _acceptanceSubmitTime;
    }

    public void setAcceptanceSubmitTime(String acceptanceSubmitTime) {
        this._acceptanceSubmitTime = acceptanceSubmitTime;
    }

    public String getAcceptanceSubmitComment() {
        return _acceptanceSubmitComment;
    }

    public void setAcceptanceSubmitComment(String acceptanceSubmitComment) {
        this._acceptanceSubmitComment = acceptanceSubmitComment;
    }

    public String getAcceptanceButtonKey() {
        return _acceptanceButtonKey;
    }

    public void setAcceptanceButtonKey(String acceptanceButtonKey) {
        this._acceptanceButtonKey = acceptanceButtonKey;
    }

    public String getAcceptanceTypeWarningComment() {
        return _acceptanceTypeWarningComment;
    }

    public void setAcceptanceTypeWarningComment(String acceptanceTypeWarningComment) {
        this._acceptanceTypeWarningComment = acceptanceTypeWarningComment;
    }

    public String getAcceptanceCanAddAttachment() {
        return _acceptanceCanAddAttachment;
    }

    public void setAcceptanceCanAddAttachment(String acceptanceCanAddAttachment) {
        this._acceptanceCanAddAttachment = acceptanceCanAddAttachment;
    }

    public String getAcceptanceCanShowAttachment() {
        return _acceptanceCanShowAttachment;
    }

    public void setAcceptanceCanShowAttachment(String acceptanceCanShowAttachment) {
        this._acceptanceCanShowAttachment = acceptanceCanShowAttachment;
    }

    public String getAcceptanceVersionWarningComment() {
        return _acceptanceVersionWarningComment;
    }

    public void setAcceptanceVersionWarningComment(String acceptanceVersionWarningComment) {
        this._acceptanceVersionWarningComment = acceptanceVersionWarningComment;
    }

    /**
     * The method names keep the SubmtAcceptanceVersion spelling of the field and column, so
     * searches for "Submit" alone will not find this pair.
     */
    public String getSubmtAcceptanceVersion() {
        return _submtAcceptanceVersion;
    }

    public void setSubmtAcceptanceVersion(String submtAcceptanceVersion) {
        this._submtAcceptanceVersion = submtAcceptanceVersion;
    }

    public String getAcceptanceLastVersion() {
        return _acceptanceLastVersion;
    }

    public void setAcceptanceLastVersion(String acceptanceLastVersion) {
        this._acceptanceLastVersion = acceptanceLastVersion;
    }

    /**
     * The three *LocalUpdate accessors only store and return text. Nothing in this class sets them
     * automatically when another field changes, so callers that track local edits must set them
     * explicitly before saving.
     */
    public String getInfoLocalUpdate() {
        return _infoLocalUpdate;
    }

    public void setInfoLocalUpdate(String infoLocalUpdate) {
        this._infoLocalUpdate = infoLocalUpdate;
    }

    public String getApprovalLocalUpdate() {
        return _approvalLocalUpdate;
    }

    public void setApprovalLocalUpdate(String approvalLocalUpdate) {
        this._approvalLocalUpdate = approvalLocalUpdate;
    }

    public String getAcceptanceLocalUpdate() {
        return _acceptanceLocalUpdate;
    }

    public void setAcceptanceLocalUpdate(String acceptanceLocalUpdate) {
        this._acceptanceLocalUpdate = acceptanceLocalUpdate;
    }

    /**
     * Returns TS exactly as stored. Because TS is not a version field, ORMLite neither increments
     * it nor checks it on update.
     */
    public String getTs() {
        return _ts;
    }

    public void setTs(String ts) {
        this._ts = ts;
    }

    /**
     * The PreApprovalVersion accessors come before the PreAcceptanceVersion ones, the reverse of
     * the field order. Accessor order does not affect the mapping, since ORMLite builds the table
     * from the annotated fields.
     */
    public String getPreApprovalVersion() {
        return _preApprovalVersion;
    }

    public void setPreApprovalVersion(String preApprovalVersion) {
        this._preApprovalVersion = preApprovalVersion;
    }

    /**
     * Returns the PreAcceptanceVersion column, independent of the current, submitted and last
     * Acceptance versions above.
     */
    public String getPreAcceptanceVersion() {
        return _preAcceptanceVersion;
    }

    public void setPreAcceptanceVersion(String preAcceptanceVersion) {
        this._preAcceptanceVersion = preAcceptanceVersion;
    }
}
