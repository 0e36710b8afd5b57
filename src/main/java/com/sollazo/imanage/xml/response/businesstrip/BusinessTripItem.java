/*
 * Summarises one business trip entry from a list reply, mapping optional XML elements to string
 * fields through Simple XML and exposing them through plain accessors. Unlike BusinessTripInfo, it
 * does not extend BusinessBaseModel and carries no detail items or approvers, but it is
 * Java-serializable. Missing elements leave their fields null.
 */
package com.sollazo.imanage.xml.response.businesstrip;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="record")
public class BusinessTripItem implements Serializable {
	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable after recompiling,
	 * as long as the field layout stays compatible.
	 */
	private static final long serialVersionUID = 6542725334064104945L;

	/**
	 * Simple XML creates list entries through this constructor and then fills in the fields it
	 * finds.
	 */
	public BusinessTripItem() {
		
	}

	@Element(name="recordId",required=false)
	private String _recordId;
	
	/**
	 * agendaNo and responsiblePerson appear only in this summary form, not in BusinessTripInfo.
	 */
	@Element(name="agendaNo",required=false)
	private String _agendaNo;
	
	@Element(name="responsiblePerson",required=false)
	private String _responsiblePerson;
	
	@Element(name="topic",required=false)
	private String _topic;
	
	@Element(name="displayStatus",required=false)
	private String _displayStatus;
	
	@Element(name="createdBy",required=false)
	private String _createdBy;
	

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
	 * @return the _agendaNo
	 */
	public String getAgendaNo() {
		return _agendaNo;
	}

	/**
	 * @param agendaNo the _agendaNo to set
	 */
	public void setAgendaNo(String agendaNo) {
		this._agendaNo = agendaNo;
	}

	/**
	 * @return the _responsiblePerson
	 */
	public String getResponsiblePerson() {
		return _responsiblePerson;
	}

	/**
	 * @param responsiblePerson the _responsiblePerson to set
	 */
	public void setResponsiblePerson(String responsiblePerson) {
		this._responsiblePerson = responsiblePerson;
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

}
