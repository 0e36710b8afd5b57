/*
 * Top-level retValue envelope for the attachment-info reply. It holds at most one record, which
 * stays null when the reply has no record element.
 */
package com.sollazo.imanage.xml.response.advance;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class AdvanceAttachmentInfoResponse extends XmlResponse {
	@Element(name = "record", required = false)
	private AdvanceAttachmentInfoRecord _record;

	public AdvanceAttachmentInfoRecord getRecord() {
		return _record;
	}

	public void setRecord(AdvanceAttachmentInfoRecord record) {
		_record = record;
	}
}
