/*
 * Top-level retValue reply for cost detail, adding to XmlResponse one optional record child read
 * as a CostDetailRecord; getRecord returns null when it is absent.
 */
package com.sollazo.imanage.xml.response.cost;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class CostDetailResponse extends XmlResponse {

	@Element(name = "record", required = false)
	private CostDetailRecord _record;

	public CostDetailRecord getRecord() {
		return _record;
	}

	public void setRecord(CostDetailRecord _record) {
		this._record = _record;
	}

}
