/*
 * Maps a retValue XML response carrying at most one StockCheckInfo record; when the record element
 * is absent, getRecord returns null.
 */
package com.sollazo.imanage.xml.response.stockcheck;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="retValue")
public class StockCheckInfoRespone extends XmlResponse {
	
	@Element(name="record",required=false)
	private StockCheckInfo _record;

	public StockCheckInfo getRecord() {
		return _record;
	}

	public void setRecord(StockCheckInfo _record) {
		this._record = _record;
	}
	
}
