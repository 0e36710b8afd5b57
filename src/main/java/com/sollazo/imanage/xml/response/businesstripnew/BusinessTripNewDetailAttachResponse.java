/*
 * Maps a <retValue> reply that holds at most one detail-attachment record, reached through
 * getRecord. Several responses share the retValue root, so the class handed to the deserializer
 * decides which fields bind.
 */
package com.sollazo.imanage.xml.response.businesstripnew;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class BusinessTripNewDetailAttachResponse extends XmlResponse
{
	/**
	 * Stays null when the reply has no <record> element.
	 */
	@Element(name = "record", required = false)
	private BusinessTripNewDetailAttachItem _record;

	/**
	 * @return the _record
	 */
	public BusinessTripNewDetailAttachItem getRecord()
	{
		return _record;
	}

	/**
	 * @param record
	 *            the record to set
	 */
	public void setRecord(BusinessTripNewDetailAttachItem record)
	{
		_record = record;
	}


}
