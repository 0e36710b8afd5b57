/*
 * Wraps a retValue element around at most one DecrementInfoRecord; the record stays null when the
 * record child is missing, so callers check getRecord before use.
 */
package com.sollazo.imanage.xml.response.inventorytransfer;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name= "retValue")
public class DecrementInfoResponse extends XmlResponse {

	@Element(name= "record",required = false)
	private DecrementInfoRecord record;

	public DecrementInfoRecord getRecord() {
		return record;
	}

	public void setRecord(DecrementInfoRecord record) {
		this.record = record;
	}


}
