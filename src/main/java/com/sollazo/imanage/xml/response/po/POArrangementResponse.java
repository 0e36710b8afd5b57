/*
 * Top-level retValue document for an arrangement reply. It extends XmlResponse and adds one
 * optional record element, parsed into a POArrangementRecord, which stays null when the reply has
 * no record.
 */
package com.sollazo.imanage.xml.response.po;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class POArrangementResponse extends XmlResponse{

	@Element(name = "record", required = false)
	private POArrangementRecord _record;

	public POArrangementRecord getRecord() {
		return _record;
	}

	public void setRecord(POArrangementRecord _record) {
		this._record = _record;
	}

}
