/*
 * Wraps a <retValue> reply carrying at most one <record>, read as a PMOApprovalInfo; when the
 * record element is absent, getRecord returns null.
 */
package com.sollazo.imanage.xml.response.pmo;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class PMOApprovalInfoResponse extends XmlResponse {
	
	@Element(name = "record", required = false)
	private PMOApprovalInfo _record;

	public PMOApprovalInfo getRecord() {
		return _record;
	}

	public void setRecord(PMOApprovalInfo record) {
		this._record = record;
	}
}
