/*
 * Maps a "record" element that pairs the approval phase list with the meeting details, which
 * MeetingResponse reads through.
 */
package com.sollazo.imanage.xml.response.approval.meeting;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="record")
public class MeetingRecord extends BusinessBaseModel {

	@ElementList(name = "phaseList", required=false)
    private List<ApprovalPhase> _approvalPhaseList;
	
	public List<ApprovalPhase> getApprovalPhaseList(){
		return _approvalPhaseList;
	}
	
	public void setApprovalPhaseList(List<ApprovalPhase> value){
		_approvalPhaseList = value;
	}
	
	/**
	 * Optional, unlike the invoice element in InvoiceRecord: a record without meetingInfo still
	 * parses and the field stays null, which MeetingResponse's getters guard against.
	 */
	@Element(name = "meetingInfo", required=false)
    private MeetingInfo _meetingInfo;

	public MeetingInfo getMeetingInfo() {
		return _meetingInfo;
	}

	public void setMeetingInfo(MeetingInfo _meetingInfo) {
		this._meetingInfo = _meetingInfo;
	}

	@Override
	public String getName() {
		return null;
	}
	
}
