/*
 * Holds the full data of one business-trip detail as read from a <record> element: ids, title,
 * cycle, start and end each split into date, time type and time, location, visibility,
 * participants, permission flags and a note. BusinessTripNewDetailInfoResponse carries one of
 * these. Every field is an optional String, so a missing element leaves null and no value is
 * parsed or checked. The public constants carry no annotation, so the serializer neither reads nor
 * writes them. By their names they pair with businessCycle and the two time-type fields, but
 * nothing in this class compares those fields with them.
 */
package com.sollazo.imanage.xml.response.businesstripnew;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Business Trip New Detail Info
 *
 */
@Root(name = "record")
public class BusinessTripNewDetailRecord extends BusinessBaseModel
{
	/**
	 * Shares its element name with the agendaId in BusinessTripNewInfoItem and
	 * BusinessTripNewItem.
	 */
	@Element(name = "agendaId", required = false)
	private String _agendaId;
	@Element(name = "detailId", required = false)
	private String _detailId;
	@Element(name = "detailTitle", required = false)
	private String _detailTitle;
	/**
	 * Stored as sent; the cycle constants below are not applied on parse, so any text the reply
	 * holds is kept.
	 */
	@Element(name = "businessCycle", required = false)
	private String _businessCycle;
	/**
	 * Start and end are each read from three separate elements (date, time type, time), and
	 * nothing here combines or checks them against one another.
	 */
	@Element(name = "startDate", required = false)
	private String _startDate;
	/**
	 * Stored as sent; nothing here checks it against the time-type constants.
	 */
	@Element(name = "startTimeType", required = false)
	private String _startTimeType;
	@Element(name = "startTime", required = false)
	private String _startTime;
	@Element(name = "endDate", required = false)
	private String _endDate;
	@Element(name = "endTimeType", required = false)
	private String _endTimeType;
	@Element(name = "endTime", required = false)
	private String _endTime;
	@Element(name = "location", required = false)
	private String _location;
	/**
	 * The element name is the Java keyword "public", which is why the field is written _public.
	 */
	@Element(name = "public", required = false)
	private String _public;
	@Element(name = "onlyOpenTo", required = false)
	private String _onlyOpenTo;
	@Element(name = "remark", required = false)
	private String _remark;
	/**
	 * One string rather than a list.
	 */
	@Element(name = "participants", required = false)
	private String _participants;
	/**
	 * The edit and delete flags are raw text, not booleans.
	 */
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;
	@Element(name = "deleteAllowed", required = false)
	private String _deleteAllowed;
	/**
	 * A separate element from remark; the two are bound and returned independently.
	 */
	@Element(name = "note", required = false)
	private String _note;

	/**
	 * Is business trip one date?
	 */
	public static final String BUSINESSCYCLE_SINGLE = "Single";

	/**
	 * Is Business trip multiple dates?
	 */
	public static final String BUSINESSCYCLE_MULTIPLE = "Multiple";
	/**
	 * whole day
	 */
	public static final String TIME_TYPE_WHOLE_DAY = "WholeDay";
	/**
	 * morning
	 */
	public static final String TIME_TYPE_MORNING = "Morning";
	/**
	 * afternoon
	 */
	public static final String TIME_TYPE_AFTERNOON = "Afternoon";
	/**
	 * time
	 */
	public static final String TIME_TYPE_TIME = "Time";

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
	 * @return the _businessCycle
	 */
	public String getBusinessCycle()
	{
		return _businessCycle;
	}

	/**
	 * @param businessCycle
	 *            the businessCycle to set
	 */
	public void setBusinessCycle(String businessCycle)
	{
		_businessCycle = businessCycle;
	}

	/**
	 * @return the _startDate
	 */
	public String getStartDate()
	{
		return _startDate;
	}

	/**
	 * @param date
	 *            the startDate to set
	 */
	public void setStartDate(String date)
	{
		// Only the parameter name differs from the field; it assigns _startDate.
		_startDate = date;
	}

	/**
	 * @return the _endDate
	 */
	public String getEndDate()
	{
		return _endDate;
	}

	/**
	 * @param endDate
	 *            the endDate to set
	 */
	public void setEndDate(String endDate)
	{
		_endDate = endDate;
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
		// The parameter shadows the field, so the "this." prefix is what makes the assignment
		// reach the field.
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
	 * @return the _startTimeType
	 */
	public String getStartTimeType()
	{
		return _startTimeType;
	}

	/**
	 * @param startTimeType
	 *            the startTimeType to set
	 */
	public void setStartTimeType(String startTimeType)
	{
		_startTimeType = startTimeType;
	}

	/**
	 * @return the _startTime
	 */
	public String getStartTime()
	{
		return _startTime;
	}

	/**
	 * @param startTime
	 *            the startTime to set
	 */
	public void setStartTime(String startTime)
	{
		_startTime = startTime;
	}

	/**
	 * @return the _endTimeType
	 */
	public String getEndTimeType()
	{
		return _endTimeType;
	}

	/**
	 * @param endTimeType
	 *            the endTimeType to set
	 */
	public void setEndTimeType(String endTimeType)
	{
		_endTimeType = endTimeType;
	}

	/**
	 * @return the _endTime
	 */
	public String getEndTime()
	{
		return _endTime;
	}

	/**
	 * @param endTime
	 *            the endTime to set
	 */
	public void setEndTime(String endTime)
	{
		_endTime = endTime;
	}

	/**
	 * @return the _editAllowed
	 */
	public String getEditAllowed()
	{
		return _editAllowed;
	}

	/**
	 * @param editAllowed
	 *            the editAllowed to set
	 */
	public void setEditAllowed(String editAllowed)
	{
		_editAllowed = editAllowed;
	}

	/**
	 * @return the _deleteAllowed
	 */
	public String getDeleteAllowed()
	{
		return _deleteAllowed;
	}

	/**
	 * @param deleteAllowed
	 *            the deleteAllowed to set
	 */
	public void setDeleteAllowed(String deleteAllowed)
	{
		_deleteAllowed = deleteAllowed;
	}

	/**
	 * @return the _agendaId
	 */
	public String getAgendaId()
	{
		return _agendaId;
	}

	/**
	 * @param agendaId
	 *            the agendaId to set
	 */
	public void setAgendaId(String agendaId)
	{
		_agendaId = agendaId;
	}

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
	 * @return the _note
	 */
	public String getNote()
	{
		return _note;
	}

	/**
	 * @param note
	 *            the note to set
	 */
	public void setNote(String note)
	{
		_note = note;
	}

	/**
	 * Always returns null, so this record supplies no name through BusinessBaseModel.
	 */
	@Override
	public String getName()
	{
		return null;
	}


}
