/*
 * Maps the reqValue XML body sent for a supplier approval request, adding an optional id and
 * revenueId as strings to whatever XmlRequest already carries.
 */
package com.sollazo.imanage.xml.response.approval.supplier;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class SupplierApprovalXmlRequest extends XmlRequest {
	
	@Element(name = "id", required = false)
	private String _id;
	
	@Element(name = "revenueId", required = false)
	private String _revenueId;
	
	
	public String getId() {
		return _id;
	}

	public void setId(String id) {
		this._id = id;
	}
	
	
	public String getRevenueId() {
		return _revenueId;
	}

	public void setRevenueId(String revenueId) {
		this._revenueId = revenueId;
	}
}
