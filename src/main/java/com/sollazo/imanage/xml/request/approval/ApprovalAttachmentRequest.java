/*
 * Holds an approval object's id and type as optional child elements of a reqValue root, on top of
 * the list-request base type. Callers set the fields, then Simple XML writes the object and leaves
 * out any field still null.
 */
package com.sollazo.imanage.xml.request.approval;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ApprovalAttachmentRequest extends XmlListRequest {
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
