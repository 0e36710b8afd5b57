/*
 * Describes one meeting within a meeting approval, read from a "meeting" element. Its topic,
 * description, host, assistant, participants, start and end dates, location and remark are all
 * optional text. It also carries two attachment lists bound to separately named wrapper elements,
 * "attachment" and "attachments", each filled independently from whichever appears in the XML.
 * MeetingInfo holds a list of these items.
 */
package com.sollazo.imanage.xml.response.approval.meeting;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.attachment.Attachment;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "meeting")
public class MeetingInfoItem extends BusinessBaseModel {
	
	/**
	 * Bound to an "attachment" wrapper element and kept apart from the "attachments" list below,
	 * so a reader who wants every attachment must check both fields, either of which may be null.
	 */
	@ElementList(name = "attachment", required=false)
    private List<Attachment> _attachment;

	public List<Attachment> getAttachment() {
		return _attachment;
	}

	public void setAttachment(List<Attachment> _attachment) {
		this._attachment = _attachment;
	}
	
	@ElementList(name = "attachments", required=false)
    private List<Attachment> _attachmentList;

	public List<Attachment> getAttachmentList() {
		return _attachmentList;
	}

	public void setAttachmentList(List<Attachment> _attachmentList) {
		this._attachmentList = _attachmentList;
	}
	
	@Element(name = "meetingTopic", required=false)
    private String _meetingTopic;
	
	public String getMeetingTopic(){
		return _meetingTopic;
	}
	
	public void setMeetingTopic(String value){
		_meetingTopic = value;
	}
	
	@Element(name = "description", required=false)
    private String _description;
	
	public String getDescription(){
		return _description;
	}
	
	public void setDescription(String value){
		_description = value;
	}
	
	@Element(name = "host", required=false)
    private String _host;
	
	public String getHost(){
		return _host;
	}
	
	public void setHost(String value){
		_host = value;
	}
	
	@Element(name = "assistant", required=false)
    private String _assistant;
	
	public String getAssistant(){
		return _assistant;
	}
	
	public void setAssistant(String value){
		_assistant = value;
	}
	
	@Element(name = "participants", required=false)
    private String _participants;
	
	public String getParticipants(){
		return _participants;
	}
	
	public void setParticipants(String value){
		_participants = value;
	}
	
	/**
	 * The start and end dates stay as the raw element text; no format is parsed or checked here,
	 * so comparing them is left to callers.
	 */
	@Element(name = "startdate", required=false)
    private String _startdate;
	
	public String getStartdate(){
		return _startdate;
	}
	
	public void setStartdate(String value){
		_startdate = value;
	}
	
	@Element(name = "enddate", required=false)
    private String _enddate;
	
	public String getEnddate(){
		return _enddate;
	}
	
	public void setEnddate(String value){
		_enddate = value;
	}
	
	@Element(name = "location", required=false)
    private String _location;
	
	public String getLocation(){
		return _location;
	}
	
	public void setLocation(String value){
		_location = value;
	}
	
	@Element(name = "remark", required=false)
    private String _remark;
	
	public String getRemark(){
		return _remark;
	}
	
	public void setRemark(String value){
		_remark = value;
	}

	/**
	 * Returns null for this type rather than a name.
	 */
	@Override
	public String getName() {
		return null;
	}

}
