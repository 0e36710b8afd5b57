/*
 * Maps a <retValue> reply holding one business trip's header record, a BusinessTripNewInfoItem,
 * reached through getRecord. The caller's choice of class, not the shared root name, decides this
 * mapping.
 */
package com.sollazo.imanage.xml.response.businesstripnew;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class BusinessTripNewInfoResponse extends XmlResponse
{
	/**
	 * Null when the reply has no <record> element.
	 */
	@Element(name = "record", required = false)
	private BusinessTripNewInfoItem _record;

	/**
	 * @return the _record
	 */
	public BusinessTripNewInfoItem getRecord()
	{
		return _record;
	}

	/**
	 * @param record
	 *            the record to set
	 */
	public void setRecord(BusinessTripNewInfoItem record)
	{
		_record = record;
	}


}
