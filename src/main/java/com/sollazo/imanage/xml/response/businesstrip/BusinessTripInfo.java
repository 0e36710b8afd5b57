/*
 * Models one business trip application read from XML by Simple XML: header fields as raw strings,
 * a list of BusinessTripDetailInfo items and a list of Approver entries. Every element is
 * optional, so absent elements leave their fields null and absent list wrappers leave the lists
 * null. getName mirrors the topic field, tying the base model's name to whatever topic was parsed
 * or last set. Getters and setters pass values and list references through unchanged.
 */
package com.sollazo.imanage.xml.response.businesstrip;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.attention.Approver;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 出差申請資訊
 * 
 *
 */
@Root(name="record")
public class BusinessTripInfo extends BusinessBaseModel {
	
	/**
	 * Starts with every field null; the deserializer then assigns each element it finds directly
	 * to its field.
	 */
	public BusinessTripInfo(){
		
	}
	@Override
	public String getName() {
		// Reads the same field as getTopic, so after setTopic("Visit") both return "Visit", and a
		// record without a topic element has a null name.
		return _topic;
	}
	
	@Element(name="recordId",required=false)
	private String _recordId;
	
	@Element(name="businessTripID",required=false)
	private String _businessTripID;
	
	/**
	 * Type and status values are free text from the XML; nothing here restricts them to a fixed
	 * set.
	 */
	@Element(name="businessTripType",required=false)
	private String _businessTripType;
	
	@Element(name="topic",required=false)
	private String _topic;
	
	@Element(name="createdBy",required=false)
	private String _createdBy;
	
	@Element(name="responsibleGroups",required=false)
	private String _responsibleGroups;
	
	@Element(name="approvalFlow",required=false)
	private String _approvalFlow;
	
	/**
	 * The approvers string and approverList come from separate elements and are kept
	 * independently, so updating one does not touch the other.
	 */
	@Element(name="approvers",required=false)
	private String _approvers;
	
	/**
	 * Detail entries are read from inside an items wrapper, and each is parsed as
	 * BusinessTripDetailInfo, including its own attachments list.
	 */
	@ElementList(name="items",required=false)
	private List<BusinessTripDetailInfo> _items;
	
	/**
	 * status and displayStatus are separate elements, both kept verbatim with no mapping between
	 * them.
	 */
	@Element(name="status",required=false)
	private String _status;
	
	@Element(name="displayStatus",required=false)
	private String _displayStatus;
	
	/**
	 * Read from its own element next to approvalFlow; the two values are not checked against each
	 * other.
	 */
	@Element(name="approvalFlowId",required=false)
	private String _approvalFlowId;
	
	@ElementList(name="approverList",required=false)
	private List<Approver> _approverList;

	/**
	 * @return the _recordId
	 */
	public String getRecordId() {
		return _recordId;
	}

	/**
	 * @param recordId the _recordId to set
	 */
	public void setRecordId(String recordId) {
		this._recordId = recordId;
	}

	/**
	 * @return the _businessTripID
	 */
	public String getBusinessTripID() {
		return _businessTripID;
	}

	/**
	 * @param businessTripID the _businessTripID to set
	 */
	public void setBusinessTripID(String businessTripID) {
		this._businessTripID = businessTripID;
	}

	/**
	 * @return the _businessTripType
	 */
	public String getBusinessTripType() {
		return _businessTripType;
	}

	/**
	 * @param businessTripType the _businessTripType to set
	 */
	public void setBusinessTripType(String businessTripType) {
		this._businessTripType = businessTripType;
	}

	/**
	 * @return the _topic
	 */
	public String getTopic() {
		return _topic;
	}

	/**
	 * @param topic the _topic to set
	 */
	public void setTopic(String topic) {
		this._topic = topic;
	}

	/**
	 * @return the _createdBy
	 */
	public String getCreatedBy() {
		return _createdBy;
	}

	/**
	 * @param createdBy the _createdBy to set
	 */
	public void setCreatedBy(String createdBy) {
		this._createdBy = createdBy;
	}

	/**
	 * @return the _responsibleGroups
	 */
	public String getResponsibleGroups() {
		return _responsibleGroups;
	}

	/**
	 * @param responsibleGroups the _responsibleGroups to set
	 */
	public void setResponsibleGroups(String responsibleGroups) {
		this._responsibleGroups = responsibleGroups;
	}

	/**
	 * @return the _approvalFlow
	 */
	public String getApprovalFlow() {
		return _approvalFlow;
	}

	/**
	 * @param approvalFlow the _approvalFlow to set
	 */
	public void setApprovalFlow(String approvalFlow) {
		this._approvalFlow = approvalFlow;
	}

	/**
	 * @return the _approvers
	 */
	public String getApprovers() {
		return _approvers;
	}

	/**
	 * @param approvers the _approvers to set
	 */
	public void setApprovers(String approvers) {
		this._approvers = approvers;
	}

	/**
	 * @return the _items
	 */
	public List<BusinessTripDetailInfo> getItems() {
		// Returns the live list, so adding or removing items through it changes this record.
		return _items;
	}

	/**
	 * @param items the _items to set
	 */
	public void setItems(List<BusinessTripDetailInfo> items) {
		this._items = items;
	}

	/**
	 * @return the _status
	 */
	public String getStatus() {
		return _status;
	}

	/**
	 * @param status the _status to set
	 */
	public void setStatus(String status) {
		this._status = status;
	}

	/**
	 * @return the _displayStatus
	 */
	public String getDisplayStatus() {
		return _displayStatus;
	}

	/**
	 * @param displayStatus the _displayStatus to set
	 */
	public void setDisplayStatus(String displayStatus) {
		this._displayStatus = displayStatus;
	}

	/**
	 * @return the _approvalFlowId
	 */
	public String getApprovalFlowId() {
		return _approvalFlowId;
	}

	/**
	 * @param approvalFlowId the _approvalFlowId to set
	 */
	public void setApprovalFlowId(String approvalFlowId) {
		this._approvalFlowId = approvalFlowId;
	}

	/**
	 * @return the _approverList
	 */
	public List<Approver> getApproverList() {
		return _approverList;
	}

	/**
	 * @param approverList the _approverList to set
	 */
	public void setApproverList(List<Approver> approverList) {
		this._approverList = approverList;
	}
	
	
	

}
