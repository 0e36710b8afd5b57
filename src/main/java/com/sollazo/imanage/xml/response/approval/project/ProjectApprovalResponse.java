/*
 * Reads a retValue reply for a project approval and exposes it through the ApprovalMsgXmlResponse2
 * getters by delegating into the nested record and its projectInfo. Each submit getter and
 * getApprovalInformation checks the record, then the info, returning null if either is missing,
 * while getBottonKey returns an empty string in that case.
 */
package com.sollazo.imanage.xml.response.approval.project;

import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalMsgXmlResponse2;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ProjectApprovalResponse extends ApprovalMsgXmlResponse2{
	
	@Element(name="record", required=false)
	private ProjectApprovalRecord _record;

	public ProjectApprovalRecord getRecord() {
		return _record;
	}

	public void setRecord(ProjectApprovalRecord record) {
		_record = record;
	}

	@Override
	public String getSubmitUser() {
	    
        // The record element is optional, so a reply without one ends here with null.
        if(this.getRecord() == null){
            return null;
        }
	    
		return _record.getProjectInfo() == null ? null : _record.getProjectInfo().getSubmitUser();
	}

	@Override
	public String getSubmitTime() {
        if(this.getRecord() == null){
            return null;
        }
	    
		return _record.getProjectInfo() == null ? null : _record.getProjectInfo().getSubmitTime();
	}
	
	@Override
	public String getSubmitComment() {
        if(this.getRecord() == null){
            return null;
        }
	    
		return _record.getProjectInfo() == null ? null : _record.getProjectInfo().getSubmitComment();
	}
	
	@Override
	public String getBottonKey() {
	    // Example: no record gives "", while a record whose info lacks buttonKey gives null, so
	    // callers may see either value.
	    return _record == null || _record.getProjectInfo() == null ? "" : _record.getProjectInfo().getButtonKey();
	}

    @Override
    public List<ApprovalPhase> getApprovalPhaseList() {
        // Delegates to the record, returning null when the reply has no record.
        if(this.getRecord() == null){
            return null;
        }
        return _record.getApprovalPhaseList();
    }

    @Override
    public void setApprovalPhaseList(List<ApprovalPhase> list) {
        // Replaces the list on the record itself, so reads through the response or the record both
        // see the new list; without a record it does nothing.
        if (_record != null)
            _record.setApprovalPhaseList(list);
    }

    @Override
    public ApprovalInformation getApprovalInformation() {
        if(this.getRecord() == null){
            return null;
        }
        
        // Same record-then-info check as the submit getters.
        return _record.getProjectInfo() == null ? null : _record.getProjectInfo().getApprovalInformation();
    }
		
}
