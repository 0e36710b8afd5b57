/*
 * Wraps a retValue reply and parses its records element, not record, into one ProjectInfo.
 * getRecord() is null when that element is absent.
 */
package com.sollazo.imanage.xml.response.project;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="retValue")
public class ProjectInfoResponse extends XmlResponse {
	@Element(name="records",required=false)
	private ProjectInfo _record;

	public ProjectInfo getRecord() {
		return _record;
	}

	public void setRecord(ProjectInfo record) {
		this._record = record;
	}
	
}
