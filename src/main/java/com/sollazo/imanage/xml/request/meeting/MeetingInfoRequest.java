/*
 * Describes one meeting record for an XML request rooted at reqValue: record id, topic, creator,
 * responsible persons and groups, and approval flow settings. All seven elements are optional
 * strings copied in and out by plain accessors, and null ones are left out when the object is
 * written.
 */
package com.sollazo.imanage.xml.request.meeting;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class MeetingInfoRequest extends XmlListRequest{
	
	@Element(name = "recordId", required = false)
	private String _recordId;
	
	@Element(name = "topic", required = false)
	private String _topic;
	
	@Element(name = "createdBy", required = false)
	private String _createdBy;
	
	/**
	 * Persons and groups are separate elements, each a single string, so multiple entries must be
	 * combined by the caller, and either may be sent without the other.
	 */
	@Element(name = "responsiblePersons", required = false)
	private String _responsiblePersons; 
	
	@Element(name = "responsibleGroups", required = false)
	private String _responsibleGroups;
	
	/**
	 * approvalFlowId and approvers are not linked, so setting one leaves the other unchanged.
	 */
	@Element(name = "approvalFlowId", required = false)
	private String _approvalFlowId;
	
	@Element(name = "approvers", required = false)
	private String _approvers;

	public String getRecordId() {
		return _recordId;
	}

	public void setRecordId(String _recordId) {
		this._recordId = _recordId;
	}

	public String getTopic() {
		return _topic;
	}

	public void setTopic(String _topic) {
		this._topic = _topic;
	}

	public String getCreatedBy() {
		return _createdBy;
	}

	public void setCreatedBy(String _createdBy) {
		this._createdBy = _createdBy;
	}

	public String getResponsiblePersons() {
		return _responsiblePersons;
	}

	public void setResponsiblePersons(String _responsiblePersons) {
		this._responsiblePersons = _responsiblePersons;
	}

	public String getResponsibleGroups() {
		return _responsibleGroups;
	}

	public void setResponsibleGroups(String _responsibleGroups) {
		this._responsibleGroups = _responsibleGroups;
	}

	public String getApprovalFlowId() {
		return _approvalFlowId;
	}

	public void setApprovalFlowId(String _approvalFlowId) {
		this._approvalFlowId = _approvalFlowId;
	}

	public String getApprovers() {
		return _approvers;
	}

	public void setApprovers(String _approvers) {
		this._approvers = _approvers;
	}
	
	
}
