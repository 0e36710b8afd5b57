/*
 * Names an approval object by id and type under a reqValue root for Simple XML, and leaves null
 * fields out of the output. Unlike the stages and attachment requests, it extends the plain
 * request base rather than the list one.
 */
package com.sollazo.imanage.xml.request.approval;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ApprovalInfoRequest extends XmlRequest {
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
