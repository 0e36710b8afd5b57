/*
 * Binds a <retValue> reply carrying at most one <record> child, read as a
 * StockCheckBatchNoScanRecord. When that element is missing, getRecord returns null, so callers
 * need a null check.
 */
package com.sollazo.imanage.xml.response.stockcheck;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class StockCheckBatchNoScanRespone extends XmlResponse {
	
	@Element(name="record", required = false)
	private StockCheckBatchNoScanRecord _record;

	public StockCheckBatchNoScanRecord getRecord() {
		return _record;
	}

	public void setRecord(StockCheckBatchNoScanRecord _record) {
		this._record = _record;
	}
	
	
}
