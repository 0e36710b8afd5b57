/*
 * Binds the retValue root of a received-detail reply, which holds at most one
 * ReceivedDetailInfoRecord; getRecord returns null when no record element was sent.
 */
package com.sollazo.imanage.xml.response.received;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ReceivedDetailInfoResponse extends XmlResponse {
	@Element(name = "record", required = false)
	private ReceivedDetailInfoRecord record;

	public ReceivedDetailInfoRecord getRecord() {
		return record;
	}

	public void setRecord(ReceivedDetailInfoRecord record) {
		this.record = record;
	}

}
