/*
 * Maps a retValue response holding the single StockCheckSerialScanRecord produced by a serial
 * scan; getRecord returns null when record is missing.
 */
package com.sollazo.imanage.xml.response.stockcheck;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="retValue")
public class StockCheckSerialScanRespone extends XmlResponse {

	@Element(name="record",required = false)
	private StockCheckSerialScanRecord _record;

	public StockCheckSerialScanRecord getRecord() {
		return _record;
	}

	public void setRecord(StockCheckSerialScanRecord record) {
		this._record = record;
	}

}
