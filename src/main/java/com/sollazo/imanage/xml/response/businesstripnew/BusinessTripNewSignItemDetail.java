/*
 * Holds one sign-in entry: its id, coordinates, full and short times, participants and location,
 * all as optional text read from an <item> element. BusinessTripNewSignItem collects these inside
 * its <items> list.
 */
package com.sollazo.imanage.xml.response.businesstripnew;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The root name "item" differs from the "record" used by the other models here, matching the
 * entries inside a sign group's <items> wrapper.
 */
@Root(name = "item")
public class BusinessTripNewSignItemDetail extends BusinessBaseModel
{
	@Element(name = "signId", required = false)
	private String _signId;
	/**
	 * Longitude and latitude stay strings; any parsing to numbers is left to the caller, and a
	 * missing element leaves null.
	 */
	@Element(name = "longitude", required = false)
	private String _longitude;
	@Element(name = "latitude", required = false)
	private String _latitude;
	/**
	 * signFullTime and signTime are read from separate elements and are not derived from each
	 * other here.
	 */
	@Element(name = "signFullTime", required = false)
	private String _signFullTime;
	/**
	 * One string rather than a list.
	 */
	@Element(name = "participants", required = false)
	private String _participants;
	@Element(name = "location", required = false)
	private String _location;
	@Element(name = "signTime", required = false)
	private String _signTime;


	/**
	 * @return the _signId
	 */
	public String getSignId()
	{
		return _signId;
	}

	/**
	 * @param signId
	 *            the signId to set
	 */
	public void setSignId(String signId)
	{
		_signId = signId;
	}

	/**
	 * @return the _longitude
	 */
	public String getLongitude()
	{
		return _longitude;
	}

	/**
	 * @param longitude
	 *            the longitude to set
	 */
	public void setLongitude(String longitude)
	{
		_longitude = longitude;
	}

	/**
	 * @return the _latitude
	 */
	public String getLatitude()
	{
		return _latitude;
	}

	/**
	 * @param latitude
	 *            the latitude to set
	 */
	public void setLatitude(String latitude)
	{
		_latitude = latitude;
	}

	/**
	 * @return the _signFullTime
	 */
	public String getSignFullTime()
	{
		return _signFullTime;
	}

	/**
	 * @param signFullTime
	 *            the signFullTime to set
	 */
	public void setSignFullTime(String signFullTime)
	{
		_signFullTime = signFullTime;
	}

	/**
	 * @return the _participants
	 */
	public String getParticipants()
	{
		return _participants;
	}

	/**
	 * @param participants
	 *            the participants to set
	 */
	public void setParticipants(String participants)
	{
		_participants = participants;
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
	 * @return the _signTime
	 */
	public String getSignTime()
	{
		return _signTime;
	}

	/**
	 * @param signTime
	 *            the signTime to set
	 */
	public void setSignTime(String signTime)
	{
		_signTime = signTime;
	}


	/**
	 * Always returns null, so this entry supplies no name through BusinessBaseModel.
	 */
	@Override
	public String getName()
	{
		return null;
	}


}
