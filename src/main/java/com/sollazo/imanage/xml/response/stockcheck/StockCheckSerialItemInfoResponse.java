/*
 * Maps a retValue response carrying at most one StockCheckSerialItemInfoRecord under record;
 * getRecord returns null when that element is absent.
 */
package com.sollazo.imanage.xml.response.stockcheck;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="retValue")
public class StockCheckSerialItemInfoResponse extends XmlResponse {

	@Element(name="record",required=false)
	private StockCheckSerialItemInfoRecord _record;

	public StockCheckSerialItemInfoRecord getRecord() {
		return _record;
	}

	public void setRecord(StockCheckSerialItemInfoRecord record) {
		this._record = record;
	}

}
