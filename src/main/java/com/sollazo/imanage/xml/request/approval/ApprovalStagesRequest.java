/*
 * Carries the same two optional fields, approved object id and type, as the info request, but is
 * built on the list-request base type. Simple XML leaves out whichever field is null when it
 * writes the reqValue element.
 */
package com.sollazo.imanage.xml.request.approval;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ApprovalStagesRequest extends XmlListRequest {
	@Element(name = "approveObjId", required = false)
	private String _approveObjId;

	@Element(name = "approveObjType", required = false)
	private String _approveObjType;

	public String getApproveObjId() {
		return _approveObjId;
	}

	public void setApproveObjId(String approveObjId) {
		this._approveObjId = approveObjId;
	}

	public String getApproveObjType() {
		return _approveObjType;
	}

	public void setApproveObjType(String approveObjType) {
		this._approveObjType = approveObjType;
	}
}
