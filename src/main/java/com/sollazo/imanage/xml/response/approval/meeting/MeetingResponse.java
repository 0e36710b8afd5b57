/*
 * Maps a "retValue" root element whose optional "record" child is a MeetingRecord. It implements
 * the approval accessors declared by ApprovalMsgXmlResponse2 by reading through that record.
 * Getters walk from the record to its meeting info and return a default when either is missing, so
 * reading a partial response does not throw.
 */
package com.sollazo.imanage.xml.response.approval.meeting;

import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalMsgXmlResponse2;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class MeetingResponse extends ApprovalMsgXmlResponse2 {
	
	@Element(name = "record", required=false)
    private MeetingRecord _record;
	
    public MeetingRecord getRecord(){
    	return _record;
    }
    
    public void setRecord(MeetingRecord value){
    	_record = value;
    }
    
	@Override
	public String getSubmitUser() {
		if(getRecord()==null){
			return null;
		}
		return getRecord().getMeetingInfo() != null ? getRecord().getMeetingInfo().getSubmitUser(): null;
	}
	
	@Override
	public String getSubmitTime() {
		if(getRecord()==null){
			return null;
		}
		return getRecord().getMeetingInfo() != null ? getRecord().getMeetingInfo().getSubmitTime(): null;
	}

	@Override
	public String getSubmitComment() {
		if(getRecord()==null){
			return null;
		}
		return getRecord().getMeetingInfo() != null ? getRecord().getMeetingInfo().getSubmitComment(): null;
	}
	
	/**
	 * Returns an empty string, not null, when the record or meeting info is missing; with meeting
	 * info present but no buttonKey element it returns null.
	 */
	@Override
	public String getBottonKey(){
		if(getRecord()==null){
			return "";
		}
		return getRecord().getMeetingInfo() != null ? getRecord().getMeetingInfo().getButtonKey() : "";
	}
	@Override
	public List<ApprovalPhase> getApprovalPhaseList() {
		if(_record==null){
			return null;
		}
		return _record.getApprovalPhaseList();
	}
	/**
	 * Replaces the list on the existing record; like the getter, it does nothing when no record
	 * is set.
	 */
	@Override
	public void setApprovalPhaseList(List<ApprovalPhase> phaseList) {
		if(_record==null){
			return;
		}
		_record.setApprovalPhaseList(phaseList);
	}

	@Override
	public ApprovalInformation getApprovalInformation() {
		if(getRecord()==null){
			return null;
		}
		return getRecord().getMeetingInfo() != null ? getRecord().getMeetingInfo().getApprovalInformation() : null;
	}

}
