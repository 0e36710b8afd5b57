/*
 * Carries one meeting detail for XML transfer under a reqValue root: item and detail ids, topic
 * and description, host, assistant, participants, location, timing, visibility, remark and
 * attachment. Each field maps one-to-one to an optional string element, so the object can be sent
 * partly filled and read back with nulls for anything absent. No accessor converts or checks its
 * value.
 */
package com.sollazo.imanage.xml.request.meeting;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class MeetingDetailInfoRequest extends XmlListRequest{
	
	@Element(name = "itemId", required = false)
	private String _itemId;
	
	/**
	 * The XML element name detialId is used exactly as the annotation spells it, and Simple XML
	 * matches element names exactly, so changing the spelling here changes the wire format.
	 */
	@Element(name = "detialId", required = false)
	private String _detialId;
	
	@Element(name = "topic", required = false)
	private String _topic;
	
	@Element(name = "description", required = false)
	private String _description;
	
	@Element(name = "host", required = false)
	private String _host;
	
	@Element(name = "assistant", required = false)
	private String _assistant;
	
	/**
	 * participants is one string, so several participants have to be combined into it by the
	 * caller.
	 */
	@Element(name = "participants", required = false)
	private String _participants;
	
	@Element(name = "location", required = false)
	private String _location;
	
	/**
	 * meetingPeriod, startDate and endDate are stored separately, with no check that they agree or
	 * that startDate comes first.
	 */
	@Element(name = "meetingPeriod", required = false)
	private String _meetingPeriod;
	
	@Element(name = "startDate", required = false)
	private String _startDate;
	
	@Element(name = "endDate", required = false)
	private String _endDate;
	
	/**
	 * public and onlyOpenTo are independent strings; setting one never clears or changes the
	 * other.
	 */
	@Element(name = "public", required = false)
	private String _public;
	
	@Element(name = "onlyOpenTo", required = false)
	private String _onlyOpenTo;
	
	@Element(name = "remark", required = false)
	private String _remark;
	
	/**
	 * Any attachment data travels as a single string element, like the other fields.
	 */
	@Element(name = "attachment", required = false)
	private String _attachment;

	public String getItemId() {
		return _itemId;
	}

	public void setItemId(String _itemId) {
		this._itemId = _itemId;
	}

	public String getDetialId() {
		return _detialId;
	}

	public void setDetialId(String _detialId) {
		this._detialId = _detialId;
	}

	public String getTopic() {
		return _topic;
	}

	public void setTopic(String _topic) {
		this._topic = _topic;
	}

	public String getDescription() {
		return _description;
	}

	public void setDescription(String _description) {
		this._description = _description;
	}

	public String getHost() {
		return _host;
	}

	public void setHost(String _host) {
		this._host = _host;
	}

	public String getAssistant() {
		return _assistant;
	}

	public void setAssistant(String _assistant) {
		this._assistant = _assistant;
	}

	public String getParticipants() {
		return _participants;
	}

	public void setParticipants(String _participants) {
		this._participants = _participants;
	}

	public String getLocation() {
		return _location;
	}

	public void setLocation(String _location) {
		this._location = _location;
	}

	public String getMeetingPeriod() {
		return _meetingPeriod;
	}

	public void setMeetingPeriod(String _meetingPeriod) {
		this._meetingPeriod = _meetingPeriod;
	}

	public String getStartDate() {
		return _startDate;
	}

	public void setStartDate(String _startDate) {
		this._startDate = _startDate;
	}

	public String getEndDate() {
		return _endDate;
	}

	public void setEndDate(String _endDate) {
		this._endDate = _endDate;
	}

	public String getPublic() {
		return _public;
	}

	public void setPublic(String _public) {
		this._public = _public;
	}

	public String getOnlyOpenTo() {
		return _onlyOpenTo;
	}

	public void setOnlyOpenTo(String _onlyOpenTo) {
		this._onlyOpenTo = _onlyOpenTo;
	}

	public String getRemark() {
		return _remark;
	}

	public void setRemark(String _remark) {
		this._remark = _remark;
	}

	public String getAttachment() {
		return _attachment;
	}

	public void setAttachment(String _attachment) {
		this._attachment = _attachment;
	}
}
