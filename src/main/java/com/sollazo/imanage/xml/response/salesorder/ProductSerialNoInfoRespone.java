/*
 * Maps a top-level <retValue> reply that carries at most one ProductSerialNoInfo as its <record>
 * child, alongside whatever XmlResponse itself maps.
 */
package com.sollazo.imanage.xml.response.salesorder;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ProductSerialNoInfoRespone extends XmlResponse {
	/**
	 * Optional, so a reply without <record> deserializes with this field null, and getRecord
	 * callers must check for that.
	 */
	@Element(name = "record", required = false)
	private ProductSerialNoInfo _record;

	/**
	 * @return the _record
	 */
	public ProductSerialNoInfo getRecord() {
		return _record;
	}

	/**
	 * @param record the _record to set
	 */
	public void setRecord(ProductSerialNoInfo record) {
		this._record = record;
	}
}
