/*
 * Carries a business trip's header data for Simple XML under a reqValue root, built on the
 * list-request base. It holds the record id, topic, creator, trip type, responsible groups,
 * approval flow id and approvers. All fields are optional strings and are left out when null.
 */
package com.sollazo.imanage.xml.request.businesstrip;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 获取业务出差详情信息。
 *
 */
@Root(name = "reqValue")
public class BusinessTripInfoRequest extends XmlListRequest {
	@Element(name = "recordId", required = false)
	private String _recordId;

	@Element(name = "topic", required = false)
	private String _topic;

	@Element(name = "createdBy", required = false)
	private String _createdBy;

	@Element(name = "businessTripType", required = false)
	private String _businessTripType;
	
	/**
	 * Responsible groups and approvers are each one string, so several groups or approvers must be
	 * joined into it beforehand; nothing here splits them or checks the format.
	 */
	@Element(name = "responsibleGroups", required = false)
	private String _responsibleGroups;
	
	/**
	 * The flow id and the approvers are independent fields, and nothing ties the listed approvers
	 * to the chosen flow.
	 */
	@Element(name = "approvalFlowId", required = false)
	private String _approvalFlowId;
	
	@Element(name = "approvers", required = false)
	private String _approvers;

	public String getRecordId() {
		return _recordId;
	}

	public void setRecordId(String recordId) {
		this._recordId = recordId;
	}

	public String getTopic() {
		return _topic;
	}

	public void setTopic(String topic) {
		this._topic = topic;
	}

	public String getCreatedBy() {
		return _createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this._createdBy = createdBy;
	}

	public String getBusinessTripType() {
		return _businessTripType;
	}

	public void setBusinessTripType(String businessTripType) {
		this._businessTripType = businessTripType;
	}
	
	public String getResponsibleGroups() {
		return _responsibleGroups;
	}
	
	public void setResponsibleGroups(String responsibleGroups) {
		this._responsibleGroups = responsibleGroups;
	}

	public String getApprovalFlowId() {
		return _approvalFlowId;
	}
	
	public void setApprovalFlowId(String approvalFlowId) {
		this._approvalFlowId = approvalFlowId;
	}
	
	public String getApprovers() {
		return _approvers;
	}
	
	public void setApprovers(String approvers) {
		this._approvers = approvers;
	}
}
