/*
 * Holds one row of a deliverable listing, read from a record element. The row gives its id and
 * name, the person responsible, the planned time, the status and display status, the activity and
 * project it belongs to, whether it is a milestone, and its last-change stamp. Simple XML writes
 * each optional child element's text into the matching private field and leaves the field null
 * when the element is absent. Every value stays a string, so flags, times and statuses are not
 * converted or validated here.
 */
package com.sollazo.imanage.xml.response.deliverable;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class DeliverableListRecord extends BusinessBaseModel {

    @Element(name = "deliverableId", required = false)
    @ImanageAPIDescription(des = "可交付成果Id")
    private String _deliverableId;

    @Element(name = "deliverableName", required = false)
    @ImanageAPIDescription(des = "可交付成果名称")
    private String _deliverableName;

    @Element(name = "deliverableResp", required = false)
    @ImanageAPIDescription(des = "负责人")
    private String _deliverableResp;

    /**
     * The Java field name differs in case from the plantTime element. The annotation's element
     * name is what binds, so keep it unchanged when renaming the field.
     */
    @Element(name = "plantTime", required = false)
    @ImanageAPIDescription(des = "计划时间")
    private String _PlantTime;

    /**
     * Stored as a separate string beside status; nothing here derives one from the other.
     */
    @Element(name = "displayStatus", required = false)
    @ImanageAPIDescription(des = "显示状态")
    private String _displayStatus;

    @Element(name = "status", required = false)
    @ImanageAPIDescription(des = "状态")
    private String _status;

    @Element(name = "activityName", required = false)
    @ImanageAPIDescription(des = "活动名称")
    private String _activityName;

    @Element(name = "projectName", required = false)
    @ImanageAPIDescription(des = "项目名称")
    private String _projectName;

    /**
     * The milestone flag stays as the reply's text. Unlike DocumentInfo, this class has no boolean
     * helper, so callers compare the string themselves.
     */
    @Element(name = "isMilestone", required = false)
    @ImanageAPIDescription(des = "是否是里程碑")
    private String _isMilestone;

    @Element(name = "ts", required = false)
    @ImanageAPIDescription(des = "最后修改时间")
    private String _ts;

    public String getDeliverableId() {
        return _deliverableId;
    }

    public void setDeliverableId(String deliverableId) {
        _deliverableId = deliverableId;
    }

    public String getDeliverableName() {
        return _deliverableName;
    }

    public void setDeliverableName(String deliverableName) {
        _deliverableName = deliverableName;
    }

    public String getDeliverableResp() {
        return _deliverableResp;
    }

    public void setDeliverableResp(String deliverableResp) {
        _deliverableResp = deliverableResp;
    }

    public String getPlantTime() {
        return _PlantTime;
    }

    public void setPlantTime(String plantTime) {
        _PlantTime = plantTime;
    }

    public String getDisplayStatus() {
        return _displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        _displayStatus = displayStatus;
    }

    public String getStatus() {
        return _status;
    }

    public void setStatus(String status) {
        _status = status;
    }

    public String getActivityName() {
        return _activityName;
    }

    public void setActivityName(String activityName) {
        _activityName = activityName;
    }

    public String getProjectName() {
        return _projectName;
    }

    public void setProjectName(String projectName) {
        _projectName = projectName;
    }

    public String getIsMilestone() {
        return _isMilestone;
    }

    public void setIsMilestone(String isMilestone) {
        _isMilestone = isMilestone;
    }

    public String getTs() {
        return _ts;
    }

    public void setTs(String ts) {
        _ts = ts;
    }

    /**
     * Always returns null; a listed deliverable exposes its name through getDeliverableName, not
     * through the base model's getName.
     */
    @Override
    public String getName() {
        return null;
    }
}
