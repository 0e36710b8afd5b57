/*
 * A reqValue request body of optional filters for listing meetings: meeting id, status, creator, a
 * creation time range, topic and an isFirst marker. Unset filters stay null and are not written.
 */
package com.sollazo.imanage.xml.request.meeting;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class MeetingListRequest extends XmlListRequest{

	/**
	 * The element name meetingID uses an upper-case ID, and Simple XML matches names exactly, so
	 * it is not interchangeable with meetingId.
	 */
	@Element(name = "meetingID", required = false)
	private String _meetingID;
	
	@Element(name = "status", required = false)
	private String _status;
	
	@Element(name = "createdBy", required = false)
	private String _createdBy;
	
	/**
	 * The creation range is two independent strings: either end may be given alone, and neither is
	 * parsed or ordered here.
	 */
	@Element(name = "createStartTime", required = false)
	private String _createStartTime;
	
	@Element(name = "createFinishTime", required = false)
	private String _createFinishTime;
	
	@Element(name = "topic", required = false)
	private String _topic;
	
	/**
	 * isFirst is carried as text, so the receiver gets whatever string setIsFirst was given.
	 */
	@Element(name = "isFirst", required = false)
	private String _isFirst;

	public String getMeetingID() {
		return _meetingID;
	}

	public void setMeetingID(String _meetingID) {
		this._meetingID = _meetingID;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String _status) {
		this._status = _status;
	}

	public String getCreatedBy() {
		return _createdBy;
	}

	public void setCreatedBy(String _createdBy) {
		this._createdBy = _createdBy;
	}

	public String getCreateStartTime() {
		return _createStartTime;
	}

	public void setCreateStartTime(String _createStartTime) {
		this._createStartTime = _createStartTime;
	}

	public String getCreateFinishTime() {
		return _createFinishTime;
	}

	public void setCreateFinishTime(String _createFinishTime) {
		this._createFinishTime = _createFinishTime;
	}

	public String getTopic() {
		return _topic;
	}

	public void setTopic(String _topic) {
		this._topic = _topic;
	}

	public String getIsFirst() {
		return _isFirst;
	}

	public void setIsFirst(String _isFirst) {
		this._isFirst = _isFirst;
	}

}
