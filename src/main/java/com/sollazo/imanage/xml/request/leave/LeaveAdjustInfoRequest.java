/*
 * A Simple XML request body that carries an optional adjustment id and leave type id under a
 * reqValue root; callers fill it through the setters before it is serialized, and either element
 * may be left out.
 */
package com.sollazo.imanage.xml.request.leave;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class LeaveAdjustInfoRequest extends XmlListRequest {

	@Element(name = "adjustId", required = false)
	private String _adjustId;
	
	@Element(name = "leaveTypeId", required = false)
	private String _leaveTypeId;

	public String getAdjustId() {
		return _adjustId;
	}

	public void setAdjustId(String _adjustId) {
		this._adjustId = _adjustId;
	}

	public String getLeaveTypeId() {
		return _leaveTypeId;
	}

	public void setLeaveTypeId(String _leaveTypeId) {
		this._leaveTypeId = _leaveTypeId;
	}
}
