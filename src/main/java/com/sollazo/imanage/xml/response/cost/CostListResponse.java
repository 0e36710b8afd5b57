/*
 * Top-level retValue reply for the cost list, adding to XmlResponse one optional record child read
 * as a CostListRecord; getRecord returns null when it is absent.
 */
package com.sollazo.imanage.xml.response.cost;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class CostListResponse extends XmlResponse {

	@Element(name = "record", required = false)
	private CostListRecord _record;

	public CostListRecord getRecord() {
		return _record;
	}

	public void setRecord(CostListRecord _record) {
		this._record = _record;
	}

}
