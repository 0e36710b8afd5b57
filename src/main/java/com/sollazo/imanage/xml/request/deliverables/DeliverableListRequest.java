/*
 * Collects filter criteria for listing deliverables and writes them as a reqValue element whose
 * children are the annotated fields. Each element is optional, so filters left null are omitted
 * from the XML. Two fields without annotations, the activity full name and the from-activity
 * value, stay with the object but never reach the XML. clearData resets most filters to empty
 * strings. Because those values are empty rather than null, the matching elements are then written
 * with empty text instead of being dropped.
 */
package com.sollazo.imanage.xml.request.deliverables;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class DeliverableListRequest extends XmlListRequest {
    @ImanageAPIDescription(des ="活动Id")
    @Element(name = "activityId", required = false)
    private String _activityId;

    /**
     * This flag is kept as text rather than a boolean, so the exact string the receiver expects
     * must be set. Null omits the element.
     */
    @ImanageAPIDescription(des ="是否返回本活动及其子活动的可交付成果")
    @Element(name = "isIncludingChildActivity", required = false)
    private String _isIncludingChildActivity;

    @ImanageAPIDescription(des ="可交付成果名称")
    @Element(name = "deliverableName", required = false)
    private String _deliverableName;

    @ImanageAPIDescription(des ="可交付成果负责人")
    @Element(name = "deliverableResp", required = false)
    private String _deliverableResp;

    @ImanageAPIDescription(des ="状态")
    @Element(name = "status", required = false)
    private String _status;

    /**
     * The whole range is packed into one string. Its format is not checked here, and the value
     * passes through as given. The same holds for the actual completion range below.
     */
    @ImanageAPIDescription(des ="计划完成时间范围")
    @Element(name = "planCompletionDateRange", required = false)
    private String _planCompletionDateRange;

    @ImanageAPIDescription(des ="实际完成时间范围")
    @Element(name = "actualCompletionDateRange", required = false)
    private String _actualCompletionDateRange;

    @ImanageAPIDescription(des ="可交付成果所属活动")
    @Element(name = "activityName", required = false)
    private String _activityName;

    @ImanageAPIDescription(des ="可交付成果所属项目")
    @Element(name = "projectName", required = false)
    private String _projectName;

    @ImanageAPIDescription(des ="项目负责部门")
    @Element(name = "projectRespGroups", required = false)
    private String _projectRespGroups;

    // Local-only state, not serialized
    private String _activityFullName;

    private String _isFromActivity;

    @ImanageAPIDescription(des ="项目Id")
    @Element(name = "projectId", required = false)
    private String _projectId;

    /**
     * By its description, only true limits results to milestone deliverables, and any other value
     * applies no filtering. Null leaves the element out entirely.
     */
    @ImanageAPIDescription(des ="是否里程碑可交付成果(true 返回里程碑  false 不过滤处理(即不论是否为里程碑都有返回))")
    @Element(name = "isMilestone", required = false)
    private String _isMilestone;

    /**
     * Simple XML needs a no-arg constructor to instantiate the class when reading XML. All fields
     * start null.
     */
    public DeliverableListRequest() {
        super();
    }

    public String getActivityId() {
        return _activityId;
    }
    public void setActivityId(String value) {
        this._activityId = value;
    }

    public String getIsIncludingChildActivity() {
        return _isIncludingChildActivity;
    }
    public void setIsIncludingChildActivity(String value) {
        this._isIncludingChildActivity = value;
    }

    public String getDeliverableName() {
        return _deliverableName;
    }
    public void setDeliverableName(String value) {
        this._deliverableName = value;
    }

    public String getDeliverableResp() {
        return _deliverableResp;
    }
    public void setDeliverableResp(String value) {
        this._deliverableResp = value;
    }

    public String getStatus() {
        return _status;
    }
    public void setStatus(String value) {
        this._status = value;
    }

    public String getPlanCompletionDateRange() {
        return _planCompletionDateRange;
    }
    public void setPlanCompletionDateRange(String value) {
        this._planCompletionDateRange = value;
    }

    public String getActualCompletionDateRange() {
        return _actualCompletionDateRange;
    }
    public void setActualCompletionDateRange(String value) {
        this._actualCompletionDateRange = value;
    }

    public String getActivityName() {
        return _activityName;
    }
    public void setActivityName(String value) {
        this._activityName = value;
    }

    public String getProjectName() {
        return _projectName;
    }
    public void setProjectName(String value) {
        this._projectName = value;
    }

    public String getProjectRespGroups() {
        return _projectRespGroups;
    }
    public void setProjectRespGroups(String value) {
        this._projectRespGroups = value;
    }

    public String getActivityFullName() {
        return _activityFullName;
    }
    public void setActivityFullName(String value) {this._activityFullName = value;}

    public String getIsFromActivity() {
        return _isFromActivity;
    }
    public void setIsFromActivity(String value) {
        this._isFromActivity = value;
    }

    public String getProjectId() {
        return _projectId;
    }
    public void setProjectId(String value) {this._projectId = value;}

    public String getIsMilestone() {
        return _isMilestone;
    }
    public void setIsMilestone(String value) {this._isMilestone = value;}

    /**
     * Blanks the filters to empty strings, including the local activity full name. _isFromActivity
     * and _isMilestone are not touched, so they keep their current values after a clear.
     */
    public void clearData()
    {
        // Empty strings, unlike null, are non-null values, so after a clear these elements are
        // still written, with no text, rather than omitted.
        this._activityId = "";
        this._projectId = "";
        this._isIncludingChildActivity = "";
        this._deliverableName = "";
        this._activityName = "";
        this._projectName = "";
        this._projectRespGroups = "";
        this._deliverableResp = "";
        this._status = "";
        this._planCompletionDateRange = "";
        this._actualCompletionDateRange = "";
        this._activityFullName = "";
    }
}
