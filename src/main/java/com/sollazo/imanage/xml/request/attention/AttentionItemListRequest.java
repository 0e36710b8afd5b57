/*
 * Sends a single optional approveObjType element under a reqValue root, built on the list-request
 * base. If the type is left null, the element is left out entirely.
 */
package com.sollazo.imanage.xml.request.attention;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class AttentionItemListRequest extends XmlListRequest {

	@Element(name = "approveObjType", required = false)
	private String _approveObjType;

	public String getApproveObjType() {
		return _approveObjType;
	}

	public void setApproveObjType(String approveObjType) {
		this._approveObjType = approveObjType;
	}
}
