/*
 * Maps a retValue XML root that holds one optional record element onto a
 * BusinessTripNewSignResponseItem. Simple XML fills the field directly, so getRecord returns null
 * when record is absent.
 */
package com.sollazo.imanage.xml.response.businesstripnew;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 出差登记响应信息类
 */
@Root(name = "retValue")
public class BusinessTripNewSignResponse  extends XmlResponse{
	@Element(name = "record", required = false)
	private BusinessTripNewSignResponseItem _record;

	public BusinessTripNewSignResponseItem getRecord() {
		return _record;
	}

	public void setRecord(BusinessTripNewSignResponseItem _record) {
		this._record = _record;
	}
}
