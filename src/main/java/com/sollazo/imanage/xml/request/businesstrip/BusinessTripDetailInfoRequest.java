/*
 * Describes one business-trip detail item for Simple XML under a reqValue root, built on the
 * list-request base. It holds the item id, participants, location, trip period, start and end
 * dates, visibility settings, an attachment and a remark. Every field is an optional nullable
 * string that is written only when set, so dates, participant lists and the attachment reference
 * must be passed in already formatted.
 */
package com.sollazo.imanage.xml.request.businesstrip;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 获取业务出差明细。
 *
 */
@Root(name = "reqValue")
public class BusinessTripDetailInfoRequest extends XmlListRequest {
	@Element(name = "itemId", required = false)
	private String _itemId;
	
	@Element(name = "participants", required = false)
	private String _participants;
	
	@Element(name = "location", required = false)
	private String _location;
	
	/**
	 * The trip period is stored apart from the start and end dates, and nothing here keeps the
	 * three consistent with each other.
	 */
	@Element(name = "businessTripPeriod", required = false)
	private String _businessTripPeriod;
	
	@Element(name = "startDate", required = false)
	private String _startDate;
	
	@Element(name = "endDate", required = false)
	private String _endDate;
	
	/**
	 * The element is named public, which is a Java keyword, so the field takes a leading
	 * underscore and the accessors are getPublic and setPublic. The setter's parameter shares the
	 * field name, which is why it assigns through this.
	 */
	@Element(name = "public", required = false)
	private String _public;
	
	@Element(name = "onlyOpenTo", required = false)
	private String _onlyOpenTo;
	
	@Element(name = "attachment", required = false)
	private String _attachment;
	
	@Element(name = "remark", required = false)
	private String _remark;
	
	public String getItemId() {
		return _itemId;
	}
	
	public void setItemId(String itemId) {
		this._itemId = itemId;
	}

	public String getParticipants() {
		return _participants;
	}
	public void setParticipants(String participants) {
		this._participants = participants;
	}

	public String getLocation() {
		return _location;
	}

	public void setLocation(String location) {
		this._location = location;
	}

	public String getBusinessTripPeriod() {
		return _businessTripPeriod;
	}

	public void setBusinessTripPeriod(String businessTripPeriod) {
		this._businessTripPeriod = businessTripPeriod;
	}

	public String getStartDate() {
		return _startDate;
	}

	public void setStartDate(String startDate) {
		this._startDate = startDate;
	}

	public String getEndDate() {
		return _endDate;
	}

	public void setEndDate(String endDate) {
		this._endDate = endDate;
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
	
	public void setOnlyOpenTo(String onlyOpenTo) {
		this._onlyOpenTo = onlyOpenTo;
	}

	public String getRemark() {
		return _remark;
	}

	public void setRemark(String remark) {
		this._remark = remark;
	}
	
	public String getAttachment() {
		return _attachment;
	}

	public void setAttachment(String attachment) {
		this._attachment = attachment;
	}
}
