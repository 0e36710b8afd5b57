/*
 * Pairs one project's approval details with its list of approval phases under a record element,
 * the layer between ProjectApprovalResponse and ProjectApprovalInfo.
 */
package com.sollazo.imanage.xml.response.approval.project;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="record")
public class ProjectApprovalRecord extends BusinessBaseModel{
	
    /**
     * Phases belong to the record, not to projectInfo; ProjectApprovalResponse reads and replaces
     * this list through its phase-list overrides.
     */
    @ElementList(name = "phaseList", required = false)
    private List<ApprovalPhase> _approvalPhaseList;	
	
    /**
     * Required by default, unlike the other fields: Simple XML rejects a record with no
     * projectInfo child, so a freshly read record carries one.
     */
    @Element(name = "projectInfo")
    private ProjectApprovalInfo _projectInfo;

	public List<ApprovalPhase> getApprovalPhaseList() {
		return _approvalPhaseList;
	}

	public void setApprovalPhaseList(List<ApprovalPhase> approvalPhaseList) {
		_approvalPhaseList = approvalPhaseList;
	}

	public ProjectApprovalInfo getProjectInfo() {
		return _projectInfo;
	}

	public void setProjectInfo(ProjectApprovalInfo projectInfo) {
		_projectInfo = projectInfo;
	}

	@Override
	public String getName() {
		return null;
	}

   
}
