/*
 * Maps a <retValue> reply carrying one full detail record, a BusinessTripNewDetailRecord, reached
 * through getRecord. Other responses share this root name, so the caller's choice of class decides
 * the mapping.
 */
package com.sollazo.imanage.xml.response.businesstripnew;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class BusinessTripNewDetailInfoResponse extends XmlResponse
{
	/**
	 * Null when the reply holds no <record> element, so callers should check before reading its
	 * fields.
	 */
	@Element(name = "record", required = false)
	private BusinessTripNewDetailRecord _record;

	/**
	 * @return the _record
	 */
	public BusinessTripNewDetailRecord getRecord()
	{
		return _record;
	}

	/**
	 * @param record
	 *            the record to set
	 */
	public void setRecord(BusinessTripNewDetailRecord record)
	{
		_record = record;
	}

}
