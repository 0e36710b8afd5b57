/*
 * Bundles an approval object's id and type with a comment and a selectedStages value into one
 * reqValue request for Simple XML, built on the list-request base. All four are optional nullable
 * strings set independently, and serialization leaves out any that are still null.
 */
package com.sollazo.imanage.xml.request.approval;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class CommonApprovalRequest extends XmlListRequest {
	@Element(name = "approveObjId", required = false)
	private String _approveObjId;

	@Element(name = "approveObjType", required = false)
	private String _approveObjType;

	@Element(name = "comment", required = false)
	private String _comment;

	/**
	 * Selected stages arrive as a single string, so several stages must already be packed into one
	 * text value; nothing here splits or validates it.
	 */
	@Element(name = "selectedStages", required = false)
	private String _selectedStages;

	public String getApproveObjType() {
		return _approveObjType;
	}

	public void setApproveObjType(String approveObjType) {
		this._approveObjType = approveObjType;
	}

	public String getApproveObjId() {
		return _approveObjId;
	}

	public void setApproveObjId(String approveObjId) {
		this._approveObjId = approveObjId;
	}

	public String getComment() {
		return _comment;
	}

	public void setComment(String comment) {
		this._comment = comment;
	}

	public String getSelectedStages() {
		return _selectedStages;
	}

	public void setSelectedStages(String selectedStages) {
		this._selectedStages = selectedStages;
	}
}
