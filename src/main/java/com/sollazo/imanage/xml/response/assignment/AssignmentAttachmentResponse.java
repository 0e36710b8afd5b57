/*
 * Top-level "retValue" reply that carries at most one assignment record; getRecord returns null
 * when the optional "record" element is missing.
 */
package com.sollazo.imanage.xml.response.assignment;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class AssignmentAttachmentResponse extends XmlResponse{

	@Element(name = "record", required = false)
	private AssignmentAttachmentRecord record;

	public AssignmentAttachmentRecord getRecord() {
		return record;
	}

	public void setRecord(AssignmentAttachmentRecord record) {
		this.record = record;
	}
}
