/*
 * Parses a retValue reply whose optional records element becomes an ApprovalStagesRecord. The
 * field name is singular although the tag is plural, and the field stays null when the tag is
 * absent.
 */
package com.sollazo.imanage.xml.response.approval.stage;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="retValue")
public class ApprovalStagesInfoResponse extends XmlResponse {

	@Element(name="records",required = false)
	private ApprovalStagesRecord record;

	public ApprovalStagesRecord getRecord() {
		return record;
	}

	public void setRecord(ApprovalStagesRecord record) {
		this.record = record;
	}
	
	
}
