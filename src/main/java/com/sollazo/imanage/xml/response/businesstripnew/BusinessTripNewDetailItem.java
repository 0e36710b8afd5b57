/*
 * Describes one detail row in a business trip's detail list: id, title, place, date, visibility,
 * remark, participants and approval data, all kept as text except the nested approval object.
 * BusinessTripNewDetailListResponse collects these under its <records> element. Each field is
 * optional, and a missing element leaves its field null.
 */
package com.sollazo.imanage.xml.response.businesstripnew;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Business Trip New Detail Item
 *
 */
@Root(name = "record")
public class BusinessTripNewDetailItem extends BusinessBaseModel
{
	/**
	 * The same element name appears in BusinessTripNewDetailRecord and
	 * BusinessTripNewDetailAttachItem.
	 */
	@Element(name = "detailId", required = false)
	private String _detailId;
	@Element(name = "detailTitle", required = false)
	private String _detailTitle;
	@Element(name = "location", required = false)
	private String _location;
	/**
	 * The element name is spelled "detialDate" and must match the incoming XML exactly; correcting
	 * the spelling here alone would leave the field null on every parse.
	 */
	@Element(name = "detialDate", required = false)
	private String _detialDate;
	/**
	 * The element is named "public", a Java keyword, so the field carries an underscore and the
	 * accessors are getPublic and setPublic.
	 */
	@Element(name = "public", required = false)
	private String _public;
	/**
	 * Plain text; nothing in this class checks it against the "public" value.
	 */
	@Element(name = "onlyOpenTo", required = false)
	private String _onlyOpenTo;
	@Element(name = "remark", required = false)
	private String _remark;
	/**
	 * One string, not a list; any splitting into names is up to the caller.
	 */
	@Element(name = "participants", required = false)
	private String _participants;
	/**
	 * A nested element mapped to its own class; null when the row has no approval block.
	 */
	@Element(name = "approvalAboutInformation", required = false)
	private ApprovalAboutInformation _approvalAboutInformation;

	/**
	 * @return the _detailId
	 */
	public String getDetailId()
	{
		return _detailId;
	}

	/**
	 * @param detailId
	 *            the detailId to set
	 */
	public void setDetailId(String detailId)
	{
		_detailId = detailId;
	}

	/**
	 * @return the _location
	 */
	public String getLocation()
	{
		return _location;
	}

	/**
	 * @param location
	 *            the location to set
	 */
	public void setLocation(String location)
	{
		_location = location;
	}

	/**
	 * @return the _detialDate
	 */
	public String getDetialDate()
	{
		return _detialDate;
	}

	/**
	 * @param detialDate
	 *            the detialDate to set
	 */
	public void setDetialDate(String detialDate)
	{
		_detialDate = detialDate;
	}

	/**
	 * @return the _public
	 */
	public String getPublic()
	{
		return _public;
	}

	/**
	 * @param _public
	 *            the _public to set
	 */
	public void setPublic(String _public)
	{
		// The parameter shares the field's name, so "this." is needed for the assignment to reach
		// the field.
		this._public = _public;
	}

	/**
	 * @return the _onlyOpenTo
	 */
	public String getOnlyOpenTo()
	{
		return _onlyOpenTo;
	}

	/**
	 * @param _onlyOpenTo
	 *            the _onlyOpenTo to set
	 */
	public void setOnlyOpenTo(String _onlyOpenTo)
	{
		this._onlyOpenTo = _onlyOpenTo;
	}

	/**
	 * @return the _remark
	 */
	public String getRemark()
	{
		return _remark;
	}

	/**
	 * @param _remark
	 *            the _remark to set
	 */
	public void setRemark(String _remark)
	{
		this._remark = _remark;
	}

	/**
	 * @return the _participants
	 */
	public String getParticipants()
	{
		return _participants;
	}

	/**
	 * @param _participants
	 *            the _participants to set
	 */
	public void setParticipants(String _participants)
	{
		this._participants = _participants;
	}

	/**
	 * @return the _approvalAboutInformation
	 */
	public ApprovalAboutInformation getApprovalAboutInformation()
	{
		return _approvalAboutInformation;
	}

	/**
	 * @param approvalAboutInformation
	 *            the approvalAboutInformation to set
	 */
	public void setApprovalAboutInformation(ApprovalAboutInformation approvalAboutInformation)
	{
		_approvalAboutInformation = approvalAboutInformation;
	}

	/**
	 * @return the _detailTitle
	 */
	public String getDetailTitle()
	{
		return _detailTitle;
	}

	/**
	 * @param detailTitle
	 *            the detailTitle to set
	 */
	public void setDetailTitle(String detailTitle)
	{
		_detailTitle = detailTitle;
	}

	/**
	 * Always returns null, so this row supplies no name through BusinessBaseModel.
	 */
	@Override
	public String getName()
	{
		return null;
	}
}
