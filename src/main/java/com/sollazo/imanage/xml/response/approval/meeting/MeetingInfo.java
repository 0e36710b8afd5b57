/*
 * Holds a meeting approval read from a "meetingInfo" element: topic, responsible person and
 * groups, budget, submit details, a list of meetings, approval information and a button key. Every
 * child element is optional and keeps its text as a String, so a missing one leaves null.
 * MeetingRecord owns one instance, and MeetingResponse reads the submit fields, button key and
 * approval information from it. The meeting list carries one MeetingInfoItem per entry.
 */
package com.sollazo.imanage.xml.response.approval.meeting;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "meetingInfo")
public class MeetingInfo extends BusinessBaseModel {

	@Element(name = "meetingId", required=false)
    private String _meetingId;
	public String getMeetingId(){
		return _meetingId;
	}
	
	public void setMeetingId(String value){
		_meetingId = value;
	}
	
	@Element(name = "topic", required=false)
    private String _topic;

	public String getTopic(){
		return _topic;
	}
	
	public void setTopic(String value){
		_topic = value;
	}
	
	@Element(name = "responsiblePerson", required=false)
    private String _responsiblePerson;
	
	public String getResponsiblePerson(){
		return _responsiblePerson;
	}
	
	public void setResponsiblePerson(String value){
		_responsiblePerson = value;
	}
	
	@Element(name = "responsibleGroups", required=false)
    private String _responsibleGroups;
	
	public String getResponsibleGroups(){
		return _responsibleGroups;
	}
	
	public void setResponsibleGroups(String value){
		_responsibleGroups = value;
	}
	
	/**
	 * The budget is kept as the element's text, not as a number.
	 */
	@Element(name = "budget", required=false)
    private String _budget;
	
	public String getBudget(){
		return _budget;
	}
	
	public void setBudget(String value){
		_budget = value;
	}
	
	@Element(name = "submitUser", required=false)
    private String _submitUser;
	
	public String getSubmitUser(){
		return _submitUser;
	}
	
	public void setSubmitUser(String value){
		_submitUser = value;
	}
	
	@Element(name = "submitTime", required=false)
    private String _submitTime;
	
	public String getSubmitTime(){
		return _submitTime;
	}
	
	public void setSubmitTime(String value){
		_submitTime = value;
	}
	
	@Element(name = "submitComment", required=false)
    private String _submitComment;
	
	public String getSubmitComment(){
		return _submitComment;
	}
	
	public void setSubmitComment(String value){
		_submitComment = value;
	}
	
	/**
	 * Read from a "meetings" wrapper element whose entries each become a MeetingInfoItem; null
	 * when the wrapper is absent, so callers should check before iterating.
	 */
	@ElementList(name = "meetings", required=false)
    private List<MeetingInfoItem> _meetingList;

	public List<MeetingInfoItem> getMeetingList() {
		return _meetingList;
	}

	public void setMeetingList(List<MeetingInfoItem> _meetingList) {
		this._meetingList = _meetingList;
	}
	
	@Element(name = "approvalInformation", required=false)
    private ApprovalInformation _approvalInformation;
	
	public ApprovalInformation getApprovalInformation(){
		return _approvalInformation;
	}
	
	public void setApprovalInformation(ApprovalInformation value){
		_approvalInformation = value;
	}
	
	/**
	 * Returned as is; MeetingResponse turns only a missing record or meeting info into an empty
	 * string, not a missing buttonKey.
	 */
	@Element(name = "buttonKey", required=false)
    private String _buttonKey;
	
	public String getButtonKey() {
		return _buttonKey;
	}

	public void setButtonKey(String _buttonKey) {
		this._buttonKey = _buttonKey;
	}

	/**
	 * Returns null for this type rather than a name.
	 */
	@Override
	public String getName() {
		return null;
	}

}
