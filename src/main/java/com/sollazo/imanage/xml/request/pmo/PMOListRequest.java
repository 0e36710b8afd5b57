/*
 * Holds the optional filters for listing PMO records (name, status, managers, responsibleGroups,
 * isFirst, dispalyStatus, pmoType) as a reqValue XML element that Simple XML binds field by field.
 */
package com.sollazo.imanage.xml.request.pmo;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class PMOListRequest extends XmlListRequest {
	@Element(name = "name", required = false)
	private String _name;

	@Element(name = "status", required = false)
	private String _status;

	@Element(name = "managers", required = false)
	private String _managers;

	@Element(name = "responsibleGroups", required = false)
	private String _responsibleGroups;

	/**
	 * isFirst and dispalyStatus are plain strings passed through as received. The element name
	 * dispalyStatus must match the sender exactly, because Simple XML matches names literally.
	 */
	@Element(name = "isFirst", required = false)
	private String _isFirst;

	@Element(name = "dispalyStatus", required = false)
	private String _dispalyStatus;

	/**
	 * pmoType uses the same element name as in PMOInfoRequest and PMOParamRequest, so one value
	 * can be copied across these requests.
	 */
	@Element(name = "pmoType", required = false)
	private String _pmoType;

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String status) {
		_status = status;
	}

	public String getManagers() {
		return _managers;
	}

	public void setManagers(String managers) {
		_managers = managers;
	}

	public String getResponsibleGroups() {
		return _responsibleGroups;
	}

	public void setResponsibleGroups(String responsibleGroups) {
		_responsibleGroups = responsibleGroups;
	}

	public String getIsFirst() {
		return _isFirst;
	}

	public void setIsFirst(String isFirst) {
		_isFirst = isFirst;
	}

	public String getDispalyStatus() {
		return _dispalyStatus;
	}

	public void setDispalyStatus(String dispalyStatus) {
		_dispalyStatus = dispalyStatus;
	}

	public String getPmoType() {
		return _pmoType;
	}

	public void setPmoType(String pmoType) {
		_pmoType = pmoType;
	}

}
