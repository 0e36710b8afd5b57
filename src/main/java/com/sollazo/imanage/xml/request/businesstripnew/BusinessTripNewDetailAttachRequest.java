/*
 * Carries an agenda id and a detail id as optional string children of a reqValue root, written and
 * read by Simple XML through the private fields. A field left null is omitted, and neither value
 * is checked here.
 */
package com.sollazo.imanage.xml.request.businesstripnew;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="reqValue")
public class BusinessTripNewDetailAttachRequest extends XmlListRequest {

	/* Business Attributes */
	@Element(required=false, name="agendaId")
    private String _agendaId;

	@Element(required=false, name="detailId")
    private String _detailId;

	public String getDetailId() {
		return _detailId;
	}

	public void setDetailId(String detailId) {
		this._detailId = detailId;
	}

	public String getAgendaId() {
		return _agendaId;
	}

	public void setAgendaId(String agendaId) {
		this._agendaId = agendaId;
	}

	
}
