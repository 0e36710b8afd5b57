/*
 * Holds the business trip itself: its ID, topic, creator, responsible groups, the submit user,
 * time and comment, a list of BusinessTripItem entries and a nested ApprovalInformation.
 * BusinessTripRecord reads it from a <businessTrip> element. BusinessTripResponse takes the submit
 * fields and approval information from it. All elements are optional, so missing ones leave their
 * fields null.
 */
package com.sollazo.imanage.xml.response.approval.businesstrip;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * This root name applies only when the class is read as a document root; as a field of
 * BusinessTripRecord, the element name businessTrip given there is used instead.
 */
@Root(name = "record")
public class BusinessTripInfo extends BusinessBaseModel {

	private @Element(name = "businessTripID", required = false)
	String _businessTripID;

	private @Element(name = "topic", required = false) String _topic;

	private @Element(name = "createdBy", required = false) String _createdBy;

	/**
	 * Responsible groups arrive as one string; any list inside it is not split here.
	 */
	private @Element(name = "responsibleGroups", required = false) String _responsibleGroups;

	private @Element(name = "submitUser", required = false) String _submitUser;

	private @Element(name = "submitTime", required = false) String _submitTime;

	private @Element(name = "submitComment", required = false) String _submitComment;

	/**
	 * Wrapper <items> element with one BusinessTripItem per <item> child; the list is null, not
	 * empty, when the wrapper is absent.
	 */
	private @ElementList(name = "items", required = false) List<BusinessTripItem> _items;

	/**
	 * Returned by BusinessTripResponse.getApprovalInformation when the record and this trip info
	 * are both present.
	 */
	private @Element(name = "approvalInformation", required = false) ApprovalInformation _approvalInformation;

	/**
	 * The trip ID doubles as the model name, so getName returns null when <businessTripID> is
	 * missing.
	 */
	@Override
	public String getName() {
		return _businessTripID;
	}

	public String getBusinessTripID() {
		return _businessTripID;
	}

	public void setBusinessTripID(String businessTripID) {
		this._businessTripID = businessTripID;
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

	public String getResponsibleGroups() {
		return _responsibleGroups;
	}

	public void setResponsibleGroups(String responsibleGroups) {
		this._responsibleGroups = responsibleGroups;
	}

	public String getSubmitUser() {
		return _submitUser;
	}

	public void setSubmitUser(String submitUser) {
		this._submitUser = submitUser;
	}

	public String getSubmitTime() {
		return _submitTime;
	}

	public void setSubmitTime(String submitTime) {
		this._submitTime = submitTime;
	}

	public String getSubmitComment() {
		return _submitComment;
	}

	public void setSubmitComment(String submitComment) {
		this._submitComment = submitComment;
	}

	public List<BusinessTripItem> getItems() {
		return _items;
	}

	public void setItems(List<BusinessTripItem> _items) {
		this._items = _items;
	}

	public ApprovalInformation getApprovalInformation() {
		return _approvalInformation;
	}

	public void setApprovalInformation(
			ApprovalInformation approvalInformation) {
		this._approvalInformation = approvalInformation;
	}

}
