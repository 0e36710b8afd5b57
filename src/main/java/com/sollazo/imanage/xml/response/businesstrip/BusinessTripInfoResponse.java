/*
 * Top-level retValue wrapper for a single business trip application; it holds one optional record
 * element parsed as BusinessTripInfo, which is null when that element is missing.
 */
package com.sollazo.imanage.xml.response.businesstrip;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class BusinessTripInfoResponse extends XmlResponse {

	@Element(name = "record", required = false)
	private BusinessTripInfo _record;
	
	/**
	 * @return the record
	 */
	public BusinessTripInfo getRecord() {
		return _record;
	}

	/**
	 * @param record the record to set
	 */
	public void setRecord(BusinessTripInfo record) {
		this._record = record;
	}

	
}
