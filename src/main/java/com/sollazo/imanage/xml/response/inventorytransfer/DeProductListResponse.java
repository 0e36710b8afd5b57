/*
 * Maps a retValue element holding list-level flags, optional approval details and a records list
 * of DeProductListRecord rows. Every part is optional, so any getter may return null. editAllowed
 * and rcvType use the same tag names as in DeProductInfoRecord but are bound separately at this
 * level.
 */
package com.sollazo.imanage.xml.response.inventorytransfer;

import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name= "retValue")
public class DeProductListResponse  extends XmlListResponse {

	@Element(name="editAllowed",required = false)
	private String _editAllowed;

	@Element(name="rcvType",required = false)
	private String _rcvType;

	@Element(name= "approvalAboutInformation",required = false)
	private ApprovalAboutInformation _approvalAboutInformation;

	/**
	 * Read as a wrapping records element whose children become DeProductListRecord; with required
	 * false, a missing wrapper leaves the list null rather than empty.
	 */
	@ElementList(name= "records",required= false)
	private List<DeProductListRecord> _records;

	public String getEditAllowed() {
		return _editAllowed;
	}

	public void setEditAllowed(String _editAllowed) {
		this._editAllowed = _editAllowed;
	}

	public String getRcvType() {
		return _rcvType;
	}

	public void setRcvType(String _rcvType) {
		this._rcvType = _rcvType;
	}

	public ApprovalAboutInformation getApprovalAboutInformation() {
		return _approvalAboutInformation;
	}

	public void setApprovalAboutInformation(ApprovalAboutInformation _approvalAboutInformation) {
		this._approvalAboutInformation = _approvalAboutInformation;
	}

	/**
	 * Narrows the base list accessor to DeProductListRecord and returns the stored list itself, or
	 * null when no records element arrived.
	 */
	@Override
	public List<DeProductListRecord> getRecords() {
		return _records;
	}

	public void setRecords(List<DeProductListRecord> _records) {
		this._records = _records;
	}
}
