package com.sollazo.imanage.xml.response.businesstrip;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class BusinessTripDetailInfoResponse extends XmlResponse {
	
	@Element(name = "record", required = false)
	private BusinessTripDetailInfo _record;

	/**
	 * @return the record
	 */
	public BusinessTripDetailInfo getRecord() {
		return _record;
	}

	/**
	 * @param record the record to set
	 */
	public void setRecord(BusinessTripDetailInfo record) {
		this._record = record;
	}
	
	
}
