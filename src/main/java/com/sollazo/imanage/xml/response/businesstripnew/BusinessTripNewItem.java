/*
 * Holds one summary row from the business-trip list: agenda id, trip id, topic, owner name,
 * creator and status, all as optional text read from a <record> element.
 * BusinessTripNewListResponse gathers these rows inside its <records> wrapper.
 */
package com.sollazo.imanage.xml.response.businesstripnew;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Business Trip New Item
 *
 */
@Root(name = "record")
public class BusinessTripNewItem extends BusinessBaseModel
{
	@Element(name = "agendaId", required = false)
	private String _agendaId;
	/**
	 * The element name ends in upper-case "ID", and it must match the reply exactly, unlike the
	 * "Id" used in the agendaId element name.
	 */
	@Element(name = "businessTripID", required = false)
	private String _businessTripID;
	@Element(name = "topic", required = false)
	private String _topic;
	@Element(name = "searchOwnerName", required = false)
	private String _searchOwnerName;
	@Element(name = "createdBy", required = false)
	private String _createdBy;
	/**
	 * Raw status text; no set of allowed values is checked here.
	 */
	@Element(name = "status", required = false)
	private String _status;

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
	 * @return the _businessTripID
	 */
	public String getBusinessTripID()
	{
		return _businessTripID;
	}

	/**
	 * @param businessTripID
	 *            the businessTripID to set
	 */
	public void setBusinessTripID(String businessTripID)
	{
		_businessTripID = businessTripID;
	}

	/**
	 * @return the _topic
	 */
	public String getTopic()
	{
		return _topic;
	}

	/**
	 * @param topic
	 *            the topic to set
	 */
	public void setTopic(String topic)
	{
		_topic = topic;
	}

	/**
	 * @return the _searchOwnerName
	 */
	public String getSearchOwnerName()
	{
		return _searchOwnerName;
	}

	/**
	 * @param searchOwnerName
	 *            the searchOwnerName to set
	 */
	public void setSearchOwnerName(String searchOwnerName)
	{
		_searchOwnerName = searchOwnerName;
	}

	/**
	 * @return the _createdBy
	 */
	public String getCreatedBy()
	{
		return _createdBy;
	}

	/**
	 * @param createdBy
	 *            the createdBy to set
	 */
	public void setCreatedBy(String createdBy)
	{
		_createdBy = createdBy;
	}


	/**
	 * @return the _status
	 */
	public String getStatus()
	{
		return _status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status)
	{
		_status = status;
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
