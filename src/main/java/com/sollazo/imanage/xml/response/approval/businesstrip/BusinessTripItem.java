/*
 * Maps one <item> of a business trip: participants, location, start and end dates, a public flag,
 * the parties it is only open to, a remark and a list of AttachmentInfo. Every element is
 * optional, and each value is kept as the raw string from the XML. BusinessTripInfo holds a list
 * of these items.
 */
package com.sollazo.imanage.xml.response.approval.businesstrip;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "item")
public class BusinessTripItem extends BusinessBaseModel {

	/**
	 * Returns the item id as its name; this is null when <id> is missing.
	 */
	@Override
	public String getName() {
		return _id;
	}

	@Element(name = "id", required = false)
	private String _id;

	@Element(name = "participants", required = false)
	private String _participants;

	@Element(name = "location", required = false)
	private String _location;

	/**
	 * The element names here are lowercase startdate and enddate, unlike startDate and endDate in
	 * the announcement mapping. Because the fields are optional, a mismatched name just leaves the
	 * field null without any error.
	 */
	@Element(name = "startdate", required = false)
	private String _startDate;

	@Element(name = "enddate", required = false)
	private String _endDate;

	/**
	 * The public flag is a string, not a boolean, so its value is passed on exactly as the XML
	 * gives it.
	 */
	@Element(name = "public", required = false)
	private String _public;

	@Element(name = "onlyOpenTo", required = false)
	private String _onlyOpenTo;

	@Element(name = "remark", required = false)
	private String _remark;

	/**
	 * Wrapper <attachments> element whose children are read as AttachmentInfo; the list is null
	 * when the wrapper is absent.
	 */
	@ElementList(name = "attachments", required = false)
	private List<AttachmentInfo> _attachments;

	public String getId() {
		return _id;
	}

	public void setId(String id) {
		_id = id;
	}

	public String getParticipants() {
		return _participants;
	}

	public void setParticipants(String participants) {
		_participants = participants;
	}

	public String getLocation() {
		return _location;
	}

	public void setLocation(String location) {
		_location = location;
	}

	public String getStartDate() {
		return _startDate;
	}

	public void setStartDate(String startDate) {
		_startDate = startDate;
	}

	public String getEndDate() {
		return _endDate;
	}

	public void setEndDate(String endDate) {
		_endDate = endDate;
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
		_onlyOpenTo = onlyOpenTo;
	}

	public String getRemark() {
		return _remark;
	}

	public void setRemark(String remark) {
		_remark = remark;
	}

	public List<AttachmentInfo> getAttachments() {
		return _attachments;
	}

	public void setAttachments(List<AttachmentInfo> attachments) {
		_attachments = attachments;
	}
}
