/*
 * Describes one agenda's header as optional string elements under a reqValue root, which Simple
 * XML writes or reads through the private fields. Setters fill it before sending. No method
 * combines, defaults or validates values, so a null field is simply left out of the XML.
 */
package com.sollazo.imanage.xml.request.businesstripnew;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="reqValue")
public class BusinessTripNewInfoRequest extends XmlListRequest {

	/* Business Attributes */
	@Element(required=false, name="agendaId")
    private String _agendaId;
	@Element(required=false, name="agendaType")
    private String _agendaType;
	/**
	 * approvers and responsibleGroups are single strings. Any list of people or groups must
	 * already be joined into one value by the caller, because this class never splits or joins
	 * them.
	 */
	@Element(required=false, name="approvers")
    private String _approvers;
	@Element(required=false, name="businessTripTypeId")
    private String _businessTripTypeId;
	@Element(required=false, name="defaultApproverGroupId")
	private String _defaultApproverGroupId;
	@Element(required=false, name="responsibleGroups")
    private String _responsibleGroups;
	@Element(required=false, name="searchOwnerId")
	private String _searchOwnerId;
	@Element(required=false, name="topic")
    private String _topic;

	public String getAgendaId() {
		return _agendaId;
	}

	public void setAgendaId(String agendaId) {
		this._agendaId = agendaId;
	}

	public String getTopic() {
		return _topic;
	}

	public void setTopic(String topic) {
		this._topic = topic;
	}

	public String getBusinessTripTypeId() {
		return _businessTripTypeId;
	}

	public void setBusinessTripTypeId(String businessTripTypeId) {
		this._businessTripTypeId = businessTripTypeId;
	}

	public String getResponsibleGroups() {
		return _responsibleGroups;
	}

	public void setResponsibleGroups(String responsibleGroups) {
		this._responsibleGroups = responsibleGroups;
	}

	public String getApprovers() {
		return _approvers;
	}

	public void setApprovers(String approvers) {
		this._approvers = approvers;
	}

	public String getDefaultApproverGroupId() {
		return _defaultApproverGroupId;
	}

	public void setDefaultApproverGroupId(String defaultApproverGroupId) {
		this._defaultApproverGroupId = defaultApproverGroupId;
	}

	public String getSearchOwnerId() {
		return _searchOwnerId;
	}

	public void setSearchOwnerId(String searchOwnerId) {
		this._searchOwnerId = searchOwnerId;
	}

	public String getAgendaType() {
		return _agendaType;
	}

	/**
	 * The parameter name differs from the field, but the setter still stores the value straight
	 * into _agendaType, which maps to the agendaType element.
	 */
	public void setAgendaType(String type) {
		this._agendaType = type;
	}

}
