/*
 * Binds the retValue root of a received-header reply, which holds at most one ReceivedInfoRecord;
 * getRecord returns null when no record element was sent.
 */
package com.sollazo.imanage.xml.response.received;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ReceivedInfoResponse extends XmlResponse {
	@Element(name = "record", required = false)
	private ReceivedInfoRecord record;

	public ReceivedInfoRecord getRecord() {
		return record;
	}

	public void setRecord(ReceivedInfoRecord record) {
		this.record = record;
	}
}
