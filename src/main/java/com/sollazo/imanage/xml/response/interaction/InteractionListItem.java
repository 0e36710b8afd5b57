/*
 * Carries one record row of an interaction list as thirteen optional text elements, which Simple
 * XML fills through the private fields, each with a matching getter and setter. The dates, the
 * multi-day flag and the image reference are kept exactly as the server sent them. Nothing here
 * parses or checks them, so format and meaning are decided by whoever reads them.
 */
package com.sollazo.imanage.xml.response.interaction;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class InteractionListItem extends BusinessBaseModel
{
	/**
	 * Every element here is optional. A missing tag leaves its field null when reading, and a
	 * field left null is omitted when the object is written back out.
	 */
	@Element(name = "interaction", required = false)
	private String _interaction;

	@Element(name = "date", required = false)
	private String _date;

	@Element(name = "result", required = false)
	private String _result;

	@Element(name = "actionStatus", required = false)
	private String _actionStatus;

	@Element(name = "responsiblePersons", required = false)
	private String _responsiblePersons;

	@Element(name = "organization", required = false)
	private String _organization;

	@Element(name = "interactionId", required = false)
	private String _interactionId;

	@Element(name = "actionInfo", required = false)
	private String _actionInfo;

	/**
	 * Kept as text rather than a boolean; turning this flag, fromDate or toDate into typed values
	 * is up to the caller.
	 */
	@Element(name = "isMultiDayEvent", required = false)
	private String _isMultiDayEvent;

	/**
	 * fromDate and toDate are stored independently of date and of each other; no range or ordering
	 * is enforced between them.
	 */
	@Element(name = "fromDate", required = false)
	private String _fromDate;

	@Element(name = "toDate", required = false)
	private String _toDate;

	/**
	 * resps and repsImage bind only to their own tags and are separate from responsiblePersons;
	 * setting one never changes the others.
	 */
	@Element(name = "resps", required = false)
	private String _resps;

	@Element(name = "repsImage", required = false)
	private String _repsImage;

	public String getInteraction()
	{
		return _interaction;
	}

	public void setInteraction(String interaction)
	{
		this._interaction = interaction;
	}

	public String getDate()
	{
		return _date;
	}

	public void setDate(String date)
	{
		this._date = date;
	}

	public String getResult()
	{
		return _result;
	}

	public void setResult(String result)
	{
		this._result = result;
	}

	public String getActionStatus()
	{
		return _actionStatus;
	}

	public void setActionStatus(String actionStatus)
	{
		this._actionStatus = actionStatus;
	}

	public String getResponsiblePersons()
	{
		return _responsiblePersons;
	}

	public void setResponsiblePersons(String responsiblePersons)
	{
		this._responsiblePersons = responsiblePersons;
	}

	public String getOrganization()
	{
		return _organization;
	}

	public void setOrganization(String organization)
	{
		this._organization = organization;
	}

	public String getInteractionId()
	{
		return _interactionId;
	}

	public void setInteractionId(String interactionId)
	{
		this._interactionId = interactionId;
	}

	public String getActionInfo()
	{
		return _actionInfo;
	}

	public void setActionInfo(String actionInfo)
	{
		this._actionInfo = actionInfo;
	}

	public String getIsMultiDayEvent()
	{
		return _isMultiDayEvent;
	}

	public void setIsMultiDayEvent(String isMultiDayEvent)
	{
		this._isMultiDayEvent = isMultiDayEvent;
	}

	public String getFromDate()
	{
		return _fromDate;
	}

	public void setFromDate(String fromDate)
	{
		this._fromDate = fromDate;
	}

	public String getToDate()
	{
		return _toDate;
	}

	public void setToDate(String toDate)
	{
		this._toDate = toDate;
	}

	public String getResps()
	{
		return _resps;
	}

	public void setResps(String resps)
	{
		this._resps = resps;
	}

	public String getRepsImage()
	{
		return _repsImage;
	}

	public void setRepsImage(String repsImage)
	{
		this._repsImage = repsImage;
	}

	/**
	 * Returns null for every row, so any BusinessBaseModel logic that relies on getName sees no
	 * name for interaction list items.
	 */
	@Override
	public String getName()
	{
		return null;
	}
}
