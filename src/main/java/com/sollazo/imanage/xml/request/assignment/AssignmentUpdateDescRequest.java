/*
 * Pairs an assignment id with new description text under a reqValue root. Simple XML writes each
 * as an optional child element and skips it when null, so a request leaves out whichever of the
 * two is unset.
 */
package com.sollazo.imanage.xml.request.assignment;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 更新任务描述。
 *
 */
@Root(name = "reqValue")
public class AssignmentUpdateDescRequest extends XmlRequest {
	@Element(name = "assignmentId", required = false)
	private String _assignmentId;
	
	@Element(name = "assignDesc", required = false)
	private String _assignDesc;
	
	public String getAssignmentId() {
		return _assignmentId;
	}
	
	public void setAssignmentId(String assignmentId) {
		this._assignmentId = assignmentId;
	}

	public String getAssignDesc() {
		return _assignDesc;
	}

	public void setAssignDesc(String assignDesc) {
		this._assignDesc = assignDesc;
	}
}
