/*
 * Carries the filter values for an interaction list query as optional string elements under a
 * reqValue root, which Simple XML serializes. The class extends XmlListRequest, so whatever that
 * base class adds is written alongside these filters. Each setter stores its argument unchanged
 * and each getter returns it, giving null when the filter was never set. Simple skips null
 * optional elements, so an unset filter is left out of the XML rather than sent empty.
 */
package com.sollazo.imanage.xml.request.interaction;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue") 
public class InteractionListRequest extends XmlListRequest {
	@Element(name = "actionStatus", required = false)
	private String _actionStatus;

	/**
	 * dateBefore and dateLater are kept as text with no parsing or ordering check, so a range
	 * whose bounds cross is sent exactly as given.
	 */
	@Element(name = "dateBefore", required = false)
	private String _dateBefore;

	@Element(name = "dateLater", required = false)
	private String _dateLater;
	
	@Element(name = "interaction", required = false)
	private String _interaction;
	
	@Element(name = "interactionType", required = false)
	private String _interactionType;
	
	/**
	 * isFirst is a string, not a boolean, so its exact text is set by the caller.
	 */
	@Element(name = "isFirst", required = false)
	private String _isFirst;
	
	@Element(name = "nameOrNo", required = false)
	private String _nameOrNo;

	@Element(name = "organization", required = false)
	private String _organization;

	@Element(name = "responsibleGroups", required = false)
	private String _responsibleGroups;
	
	@Element(name = "responsiblePersons", required = false)
	private String _responsiblePersons;
	
	@Element(name = "result", required = false)
	private String _result;
	
	/**
	 * Every filter field has a matching setter and getter, and neither side adds validation or
	 * defaults.
	 */
	public void setNameOrNo(String value) {
		this._nameOrNo = value;
	}

	public void setInteraction(String value) {
		this._interaction = value;
	}

	public void setOrganization(String value) {
		this._organization = value;
	}

	public void setResponsiblePersons(String value) {
		this._responsiblePersons = value;
	}

	public void setResponsibleGroups(String value) {
		this._responsibleGroups = value;
	}

	public void setInteractionType(String value) {
		this._interactionType = value;
	}

	public void setResult(String value) {
		this._result = value;
	}

	public void setDateBefore(String value) {
		this._dateBefore = value;
	}

	public void setDateLater(String value) {
		this._dateLater = value;
	}

	public void setActionStatus(String value) {
		this._actionStatus = value;
	}
    
	public void setIsFirst(String value) {
		this._isFirst = value;
	}
	
	public String getNameOrNo() {
		return _nameOrNo;
	}

	public String getInteraction() {
		return _interaction;
	}

	public String getOrganization() {
		return _organization;
	}

	public String getResponsiblePersons() {
		return _responsiblePersons;
	}

	public String getResponsibleGroups() {
		return _responsibleGroups;
	}

	public String getInteractionType() {
		return _interactionType;
	}

	public String getResult() {
		return _result;
	}

	public String getDateBefore() {
		return _dateBefore;
	}

	public String getDateLater() {
		return _dateLater;
	}

	public String getActionStatus() {
		return _actionStatus;
	}

	public String getIsFirst() {
		return _isFirst;
	}
}
