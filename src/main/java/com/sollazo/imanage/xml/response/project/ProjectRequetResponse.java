/*
 * Binds the project request reply, whose root element is retValue, and supplies the approval data
 * that ApprovalMsgXmlResponse2 expects by reading it from the nested record element. Each
 * overridden approval accessor reaches through projectRequestInfo, so callers of the base type see
 * the record's submit user, time, comment, button key, approval information and phase list. The
 * record is filled by Simple XML when the reply is parsed, or by setProjectRequestInfo; without it
 * the phase-list getter gives null and the setter does nothing.
 */
package com.sollazo.imanage.xml.response.project;

import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalMsgXmlResponse2;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 *   项目新建、编辑、查看 信息
 */
@Root(name ="retValue")
public class ProjectRequetResponse extends ApprovalMsgXmlResponse2 {
    /**
     * Optional record element: when the reply lacks it, Simple XML leaves the field null, and the
     * submit and approval-information accessors then return null.
     */
    @Element(name="record", required = false)
    private ProjectRequestInfo projectRequestInfo;

    public ProjectRequestInfo getProjectRequestInfo() {
        return projectRequestInfo;
    }

    public void setProjectRequestInfo(ProjectRequestInfo projectRequestInfo) {
        this.projectRequestInfo = projectRequestInfo;
    }

    @Override
    public String getName() {
        return null;
    }

    /**
     * Reads the phase list from the nested record, null when there is none; the setter below
     * likewise stores the list in that record, not in this object, and does nothing without one.
     */
    @Override
    public List<ApprovalPhase> getApprovalPhaseList() {
        return projectRequestInfo == null ? null : projectRequestInfo.getApprovalPhaseList();
    }

    @Override
    public void setApprovalPhaseList(List<ApprovalPhase> approvalPhaseList) {
        if (projectRequestInfo != null)
            projectRequestInfo.setApprovalPhaseList(approvalPhaseList);
    }

    /**
     * Yields null when no record was parsed, otherwise the record's own value, which may itself be
     * null.
     */
    @Override
    public String getSubmitUser() {
        if(getProjectRequestInfo()==null){
            return null;
        }else{
            return getProjectRequestInfo()!=null?getProjectRequestInfo().getSubmitUser():null;
        }
    }

    @Override
    public String getSubmitTime() {
        if(getProjectRequestInfo()==null){
            return null;
        }else{
            return getProjectRequestInfo()!=null?getProjectRequestInfo().getSubmitTime():null;
        }
    }

    @Override
    public String getSubmitComment() {
        if(getProjectRequestInfo()==null){
            return null;
        }else{
            return getProjectRequestInfo()!=null?getProjectRequestInfo().getSubmitComment():null;
        }
    }

    /**
     * With no record this returns an empty string instead of null, so callers get "" in that case;
     * with a record it returns the record's getButtonKey value.
     */
    @Override
    public String getBottonKey() {
        return getProjectRequestInfo()!=null?getProjectRequestInfo().getButtonKey():"";
    }

    @Override
    public ApprovalInformation getApprovalInformation() {
        if(getProjectRequestInfo()==null){
            return null;
        }else{
            return getProjectRequestInfo()!=null?getProjectRequestInfo().getApprovalInformation():null;
        }
    }
}
