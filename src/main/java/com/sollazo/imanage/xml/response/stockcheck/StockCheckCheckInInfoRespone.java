/*
 * Binds a <retValue> reply carrying at most one <record> child, read as a
 * StockCheckCheckInInfoRecord. When that element is missing, getRecord returns null, so callers
 * need a null check.
 */
package com.sollazo.imanage.xml.response.stockcheck;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class StockCheckCheckInInfoRespone extends XmlResponse {
	
	@Element(name="record", required = false)
	private StockCheckCheckInInfoRecord _record;

	public StockCheckCheckInInfoRecord getRecord() {
		return _record;
	}

	public void setRecord(StockCheckCheckInInfoRecord _record) {
		this._record = _record;
	}
	
	
}
