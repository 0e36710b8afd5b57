/*
 * Binds the retValue root of a note-detail reply, which holds at most one NoteInfoRecord;
 * getRecord returns null when no record element was sent.
 */
package com.sollazo.imanage.xml.response.received;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class NoteInfoResponse extends XmlResponse {
	@Element(name = "record", required = false)
	private NoteInfoRecord record;

	public NoteInfoRecord getRecord() {
		return record;
	}

	public void setRecord(NoteInfoRecord record) {
		this.record = record;
	}
	
}
