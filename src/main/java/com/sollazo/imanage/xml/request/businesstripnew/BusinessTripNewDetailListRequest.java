/*
 * Sends an agenda id, a record id and an agenda type as optional string children of a reqValue
 * root through Simple XML. A field left null is omitted when the request is written, and a missing
 * element reads back as null. The class does no checking or conversion of its own.
 */
package com.sollazo.imanage.xml.request.businesstripnew;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="reqValue")
public class BusinessTripNewDetailListRequest extends XmlListRequest {

	/* Business Attributes */
	@Element(required=false, name="agendaId")
    private String _agendaId;
	@Element(required=false, name="recordId")
    private String _recordId;
	@Element(required=false, name="agendaType")
    private String _agendaType;

	public String getAgendaId() {
		return _agendaId;
	}

	public void setAgendaId(String agendaId) {
		this._agendaId = agendaId;
	}

	public String getRecordId() {
		return _recordId;
	}

	public void setRecordId(String recordId) {
		this._recordId = recordId;
	}

	public String getAgendaType() {
		return _agendaType;
	}

	public void setAgendaType(String agendaType) {
		this._agendaType = agendaType;
	}

}
