/*
 * Wraps a <retValue> reply that carries one optional <record> read as a PMOInfo; getRecord returns
 * null when the reply has none.
 */
package com.sollazo.imanage.xml.response.pmo;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class PMOInfoResponse extends XmlResponse{
	
	@Element(name = "record", required = false)
	private PMOInfo _record;

	public PMOInfo getRecord() {
		return _record;
	}

	public void setRecord(PMOInfo record) {
		this._record = record;
	}
}
