/*
 * Collects optional filter values under a reqValue root for Simple XML: agenda number and type,
 * trip type, creator, date range, owner, status and topic. Only annotated fields reach the XML.
 * The object also carries two values that never leave it, which callers can set and read while the
 * request is in memory.
 */
package com.sollazo.imanage.xml.request.businesstripnew;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="reqValue")
public class BusinessTripNewListRequest extends XmlListRequest {

	/* Business Attributes */
	@Element(required=false, name="agendaNo")
    private String _agendaNo;
	@Element(required=false, name="agendaType")
    private String _agendaType;
	/**
	 * Unlike the other fields, this one has no underscore prefix. The name attribute still fixes
	 * the element as businessTripTypeId, so renaming the field would not change the XML.
	 */
	@Element(required=false, name="businessTripTypeId")
    private String businessTripTypeId;
	@Element(required=false, name="createdBy")
	private String _createdBy;
	@Element(required=false, name="startDate")
	private String _startDate;
	@Element(required=false, name="endDate")
	private String _endDate;
	@Element(required=false, name="searchOwner")
	private String _searchOwner;
	@Element(required=false, name="status")
	private String _status;
	@Element(required=false, name="topic")
    private String _topic;

	private boolean approveAllowed;
    /**
     * This field is also unannotated, so the type name stays on the Java side only, next to the
     * serialized businessTripTypeId.
     */
    private String _businessTripTypeName;

    public String getAgendaType() {
		return _agendaType;
	}

	public void setAgendaType(String type) {
		this._agendaType = type;
	}

	public String getCreatedBy() {
		return _createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this._createdBy = createdBy;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String status) {
		this._status = status;
	}

	public String getStartDate() {
		return _startDate;
	}

	public void setStartDate(String startDate) {
		this._startDate = startDate;
	}

	public String getEndDate() {
		return _endDate;
	}

	public void setEndDate(String endDate) {
		this._endDate = endDate;
	}

	public String getTopic() {
		return _topic;
	}

	public void setTopic(String topic) {
		this._topic = topic;
	}

	public String getSearchOwner() {
		return _searchOwner;
	}

	public void setSearchOwner(String searchOwner) {
		this._searchOwner = searchOwner;
	}

	public boolean isApproveAllowed() {
		return approveAllowed;
	}

	public void setApproveAllowed(boolean approveAllowed) {
		this.approveAllowed = approveAllowed;
	}

	public String getAgendaNo() {
		return _agendaNo;
	}

	public void setAgendaNo(String agendaNo) {
		this._agendaNo = agendaNo;
	}

	public String getBusinessTripTypeId() {
		return businessTripTypeId;
	}

	public void setBusinessTripTypeId(String businessTripTypeId) {
		this.businessTripTypeId = businessTripTypeId;
	}

    public String getBusinessTripTypeName() {
        return _businessTripTypeName;
    }
    public void setBusinessTripTypeName(String businessTripTypeName) {
		this._businessTripTypeName = businessTripTypeName;
	}
}
