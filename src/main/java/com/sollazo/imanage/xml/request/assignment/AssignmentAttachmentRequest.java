/*
 * Wraps one optional assignmentId under a reqValue root for Simple XML. When the id is null the
 * element is left out entirely.
 */
package com.sollazo.imanage.xml.request.assignment;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class AssignmentAttachmentRequest extends XmlRequest {
	@Element(name = "assignmentId", required = false)
	private String _assignmentId;
	
	public String getAssignmentId() {
		return _assignmentId;
	}

	public void setAssignmentId(String assignmentId) {
		this._assignmentId = assignmentId;
	}
	
	
}
