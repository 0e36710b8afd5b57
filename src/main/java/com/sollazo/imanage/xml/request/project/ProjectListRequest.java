/*
 * Holds the filter fields of a project-list call and writes them with Simple XML under a reqValue
 * root, after whatever BaseObjectListRequest contributes. Every annotated field is optional, so a
 * caller sets only the filters it needs and the null ones drop out of the XML. Two fields, the
 * project source name and the priority name, have no annotation and are never written. They can
 * hold a display label beside the code that is sent, and changing one never updates the other. The
 * accessors do no validation or conversion.
 */
package com.sollazo.imanage.xml.request.project;

import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ProjectListRequest extends BaseObjectListRequest {


    /**
     * The pairs name and jobName, and projectType and jobType, map to separate elements. Setting
     * one does not fill the other, so the caller must set whichever element the receiving side
     * reads.
     */
    @Element(name = "name",required = false)
    private String _name;//": "NAME", //项目名称
    @Element(name = "projectNO",required = false)
    private String _projectNO;//": "PROJECT_NO", //项目编号
    @Element(name = "projectManagers",required = false)
    private String _projectManagers;//": "PROJECT_MANAGERS", //项目经理
    @Element(name = "responsibleGroups",required = false)
    private String _responsibleGroups;//": "RESPONSIBLE_GROUPS", //负责部门
    @Element(name = "parentCampaign",required = false)
    private String _parentCampaign;//": "PARENT_CAMPAIGN", //市场活动编号
    @Element(name = "parentOpportunityStrategy",required = false)
    private String _parentOpportunityStrategy;//": "PARENT_OPPORTUNITY_STRATEGY", //商机编号
    @Element(name = "parentContract",required = false)
    private String _parentContract;//": "PARENT_CONTRACT", //合同编号
    @Element(name = "parentProject",required = false)
    private String _parentProject;//": "PARENT_PROJECT", //主项目编号
    @Element(name = "projectType",required = false)
    private String _projectType;//": "PROJECT_TYPE", //项目类型
    @Element(name = "projectSource",required = false)
    private String _projectSource;//": "PROJECT_SOURCE", //项目来源（字典项）
    private String _projectSourceName;//项目来源名称（不序列化）
    /**
     * Same pairing as projectSource: only the priority code reaches the XML, and _priorityName
     * stays local to the object.
     */
    @Element(name = "priority",required = false)
    private String _priority;//": "PRIORITY", //项目优先级（字典项）
    private String _priorityName;//项目优先级名称（不序列化）
    /**
     * Status is kept as a string, so any value the caller gives is written verbatim with no check
     * against allowed states.
     */
    @Element(name = "status",required = false)
    private String _status;//": "STATUS", //审批状态 (string)
    /**
     * isFirst and respPerson are strings, not booleans. Whatever text is put in them, such as "1"
     * or "true", is sent as is, and the receiver decides how to read it.
     */
    @Element(name = "isFirst",required = false)
    private String _isFirst;//": "IS_FIRST", //是否首次申请
    @Element(name = "respPerson",required = false)
    private String _respPerson;//": "RESP_PERSON", //仅我负责
    @Element(name = "jobName",required = false)
    private String _jobName;//": "JOB_NAME", //项目名称
    @Element(name = "jobType",required = false)
    private String _jobType;//": "JOB_TYPE", //项目类型
    /**
     * The element is named projectId, while ProjectInfoRequest names its id element jobId. Copying
     * an id from one request to the other means moving it between differently named fields by
     * hand.
     */
    @Element(name = "projectId",required = false)
    private String _projectId;//": "JOB_ID" //项目ID

    /**
     * These accessors read and write only the unserialised name fields, so values set through them
     * never leave the object.
     */
    public String getProjectSourceName() {
        return _projectSourceName;
    }

    public void setProjectSourceName(String projectSourceName) {
        _projectSourceName = projectSourceName;
    }

    public String getPriorityName() {
        return _priorityName;
    }

    public void setPriorityName(String priorityName) {
        _priorityName = priorityName;
    }

    /**
     * Each getter returns the stored reference as is, or null when the field was never set or its
     * element was absent on read.
     */
    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public String getProjectNO() {
        return _projectNO;
    }

    public void setProjectNO(String projectNO) {
        _projectNO = projectNO;
    }

    public String getProjectManagers() {
        return _projectManagers;
    }

    public void setProjectManagers(String projectManagers) {
        _projectManagers = projectManagers;
    }

    public String getResponsibleGroups() {
        return _responsibleGroups;
    }

    public void setResponsibleGroups(String responsibleGroups) {
        _responsibleGroups = responsibleGroups;
    }

    public String getParentCampaign() {
        return _parentCampaign;
    }

    public void setParentCampaign(String parentCampaign) {
        _parentCampaign = parentCampaign;
    }

    public String getParentOpportunityStrategy() {
        return _parentOpportunityStrategy;
    }

    public void setParentOpportunityStrategy(String parentOpportunityStrategy) {
        _parentOpportunityStrategy = parentOpportunityStrategy;
    }

    public String getParentContract() {
        return _parentContract;
    }

    public void setParentContract(String parentContract) {
        _parentContract = parentContract;
    }

    public String getParentProject() {
        return _parentProject;
    }

    public void setParentProject(String parentProject) {
        _parentProject = parentProject;
    }

    public String getProjectType() {
        return _projectType;
    }

    public void setProjectType(String projectType) {
        _projectType = projectType;
    }

    public String getProjectSource() {
        return _projectSource;
    }

    public void setProjectSource(String projectSource) {
        _projectSource = projectSource;
    }

    public String getPriority() {
        return _priority;
    }

    public void setPriority(String priority) {
        _priority = priority;
    }

    public String getStatus() {
        return _status;
    }

    public void setStatus(String status) {
        _status = status;
    }

    public String getIsFirst() {
        return _isFirst;
    }

    public void setIsFirst(String isFirst) {
        _isFirst = isFirst;
    }

    public String getRespPerson() {
        return _respPerson;
    }

    public void setRespPerson(String respPerson) {
        _respPerson = respPerson;
    }

    public String getJobName() {
        return _jobName;
    }

    public void setJobName(String jobName) {
        _jobName = jobName;
    }

    public String getJobType() {
        return _jobType;
    }

    public void setJobType(String jobType) {
        _jobType = jobType;
    }

    public String getProjectId() {
        return _projectId;
    }

    public void setProjectId(String projectId) {
        _projectId = projectId;
    }
}
