/*
 * Reads the top level of a quote approval response: a <retValue> element holding plan-level
 * values, followed by a records list of product rows. The nesting runs retValue, records, record
 * (QuoteApprovalInfoRecord), suppliers, supplier (QuoteApprovalSupplierItem). The Simple XML
 * framework binds all of it through field annotations. Every element is optional and kept as text,
 * so each getter can return null.
 */
package com.sollazo.imanage.xml.response.quoteapproval;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="retValue")
public class QuoteApprovalInfoResponse extends XmlResponse{
	
	
	/**
	 * A response-level value, read separately from the editAllowed field in each record.
	 */
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;
	
	@Element(name = "compareId", required = false)
	private String _compareId;
	
	@Element(name = "planName", required = false)
	private String _planName;
	
	@Element(name = "planNo", required = false)
	private String _planNo;
	
	@Element(name = "shiftId", required = false)
	private String _shiftId;
	
	@Element(name = "displayStatus", required = false)
	private String _displayStatus;
	
	@Element(name = "defaultApproverGroup", required = false)
	private String _defaultApproverGroup;
	
	@Element(name = "defaultApproverGroupId", required = false)
	private String _defaultApproverGroupId;
	
	/**
	 * Bound as one text element rather than a list, so the approvers come back as a single string
	 * however the server lays them out.
	 */
	@Element(name = "approvers", required = false)
	private String _approvers;
	
	/**
	 * Absent records leave this null rather than an empty list; check before iterating.
	 */
	@ElementList(name = "records", required = false)
    private List<QuoteApprovalInfoRecord> _records;


	/**
	 * The reader fills the fields directly, so these accessors serve code working with the
	 * response after parsing.
	 */
	public String getEditAllowed() {
		return _editAllowed;
	}


	public void setEditAllowed(String editAllowed) {
		this._editAllowed = editAllowed;
	}


	public String getCompareId() {
		return _compareId;
	}


	public void setCompareId(String compareId) {
		this._compareId = compareId;
	}


	public String getPlanName() {
		return _planName;
	}


	public void setPlanName(String planName) {
		this._planName = planName;
	}


	public String getPlanNo() {
		return _planNo;
	}


	public void setPlanNo(String planNo) {
		this._planNo = planNo;
	}


	public String getShiftId() {
		return _shiftId;
	}


	public void setShiftId(String shiftId) {
		this._shiftId = shiftId;
	}


	public String getDisplayStatus() {
		return _displayStatus;
	}


	public void setDisplayStatus(String displayStatus) {
		this._displayStatus = displayStatus;
	}


	public String getDefaultApproverGroup() {
		return _defaultApproverGroup;
	}


	public void setDefaultApproverGroup(String defaultApproverGroup) {
		this._defaultApproverGroup = defaultApproverGroup;
	}


	public String getDefaultApproverGroupId() {
		return _defaultApproverGroupId;
	}


	public void setDefaultApproverGroupId(String defaultApproverGroupId) {
		this._defaultApproverGroupId = defaultApproverGroupId;
	}


	public String getApprovers() {
		return _approvers;
	}


	public void setApprovers(String approvers) {
		this._approvers = approvers;
	}


	public List<QuoteApprovalInfoRecord> getRecords() {
		return _records;
	}


	public void setRecords(List<QuoteApprovalInfoRecord> records) {
		this._records = records;
	}
}
