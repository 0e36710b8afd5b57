/*
 * Maps one item of a business trip application's detail list onto string fields and a nested
 * attachment list, which Simple XML fills by field reflection. Every element is optional, so
 * omitted ones stay null. Nothing is validated or converted: dates and the period are kept as the
 * raw text received. BusinessTripInfo holds these objects in its items list, and getName always
 * returns null here.
 */
package com.sollazo.imanage.xml.response.businesstrip;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.attachment.Attachment;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 出差申請服務-Detail資訊
 * 
 *
 */
@Root(name="item")
public class BusinessTripDetailInfo extends BusinessBaseModel {
	
	/**
	 * Instances start empty and are filled field by field, so a new object has every value null
	 * until it is populated.
	 */
	public BusinessTripDetailInfo(){
		
	}
	
	@Element(name="itemId",required=false)
	private String _itemId;
	
	/**
	 * The element name is detialId and must match the incoming tag exactly; changing the string
	 * here would stop the value from being read.
	 */
	@Element(name="detialId",required=false)
	private String _detialId;
	
	@Element(name="participants",required=false)
	private String _participants;
	
	@Element(name="location",required=false)
	private String _location;
	
	@Element(name="businessTripPeriod",required=false)
	private String _businessTripPeriod;
	
	@Element(name="startDate",required=false)
	private String _startDate;
	
	@Element(name="endDate",required=false)
	private String _endDate;
	
	/**
	 * The field is named _public because public is a Java keyword; it reads the element named
	 * public and is exposed through getPublic and setPublic.
	 */
	@Element(name="public",required=false)
	private String _public;
	
	@Element(name="onlyOpenTo",required=false)
	private String _onlyOpenTo;
	
	@Element(name="remark",required=false)
	private String _remark;
	
	/**
	 * The single attachment string and the attachments list come from two separate elements, and
	 * this class never keeps them in step.
	 */
	@Element(name="attachment",required=false)
	private String _attachment;
	
	/**
	 * Read from a wrapping attachments element; if that wrapper is missing, the list stays null
	 * rather than empty, so callers must check before iterating.
	 */
	@ElementList(name="attachments",required=false)
	private List<Attachment> _attachments;

	/**
	 * @return the attachments
	 */
	public List<Attachment> getAttachments() {
		// Returns the held list itself, not a copy, so changes a caller makes to it are seen
		// through this object.
		return _attachments;
	}

	/**
	 * @param attachments the attachments to set
	 */
	public void setAttachments(List<Attachment> attachments) {
		this._attachments = attachments;
	}

	/**
	 * @return the _itemId
	 */
	public String getItemId() {
		return _itemId;
	}

	/**
	 * @param itemId the _itemId to set
	 */
	public void setItemId(String itemId) {
		this._itemId = itemId;
	}

	/**
	 * @return the _detialId
	 */
	public String getDetialId() {
		return _detialId;
	}

	/**
	 * @param detialId the _detialId to set
	 */
	public void setDetialId(String detialId) {
		this._detialId = detialId;
	}

	/**
	 * @return the _participants
	 */
	public String getParticipants() {
		return _participants;
	}

	/**
	 * @param participants the _participants to set
	 */
	public void setParticipants(String participants) {
		this._participants = participants;
	}

	/**
	 * @return the _location
	 */
	public String getLocation() {
		return _location;
	}

	/**
	 * @param location the _location to set
	 */
	public void setLocation(String location) {
		this._location = location;
	}

	/**
	 * @return the _businessTripPeriod
	 */
	public String getBusinessTripPeriod() {
		return _businessTripPeriod;
	}

	/**
	 * @param _businessTripPeriod the _businessTripPeriod to set
	 */
	public void setBusinessTripPeriod(String _businessTripPeriod) {
		this._businessTripPeriod = _businessTripPeriod;
	}

	/**
	 * @return the _startDate
	 */
	public String getStartDate() {
		return _startDate;
	}

	/**
	 * @param startDate the _startDate to set
	 */
	public void setStartDate(String startDate) {
		this._startDate = startDate;
	}

	/**
	 * @return the _endDate
	 */
	public String getEndDate() {
		return _endDate;
	}

	/**
	 * @param endDate the _endDate to set
	 */
	public void setEndDate(String endDate) {
		this._endDate = endDate;
	}

	/**
	 * @return the _public
	 */
	public String getPublic() {
		return _public;
	}

	/**
	 * @param _public the _public to set
	 */
	public void setPublic(String _public) {
		this._public = _public;
	}

	/**
	 * @return the _onlyOpenTo
	 */
	public String getOnlyOpenTo() {
		return _onlyOpenTo;
	}

	/**
	 * @param onlyOpenTo the _onlyOpenTo to set
	 */
	public void setOnlyOpenTo(String onlyOpenTo) {
		this._onlyOpenTo = onlyOpenTo;
	}

	/**
	 * @return the _remark
	 */
	public String getRemark() {
		return _remark;
	}

	/**
	 * @param remark the _remark to set
	 */
	public void setRemark(String remark) {
		this._remark = remark;
	}

	/**
	 * @return the _attachment
	 */
	public String getAttachment() {
		return _attachment;
	}

	/**
	 * @param attachment the _attachment to set
	 */
	public void setAttachment(String attachment) {
		this._attachment = attachment;
	}
	
	@Override
	public String getName() {
		return null;
	}
	
}
