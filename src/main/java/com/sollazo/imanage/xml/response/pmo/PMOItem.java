/*
 * Holds one <item> row of a PMO list: record id, name, managers, status and creater as raw
 * optional strings. Unlike the record classes it does not extend BusinessBaseModel and implements
 * Serializable directly, so its getName is an ordinary getter rather than an override.
 */
package com.sollazo.imanage.xml.response.pmo;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "item")
public class PMOItem implements Serializable {

	/**
	 * Fixed explicitly so serialized PMOItem instances stay readable after class changes that keep
	 * the same fields, instead of failing on a recomputed id.
	 */
	private static final long serialVersionUID = 6542725334064104945L;

	@Element(name = "recordId", required = false)
	private String _recordId;
	
	@Element(name = "name", required = false)
	private String _name;
	
	@Element(name = "managers", required = false)
	private String _managers;
	
	@Element(name = "status", required = false)
	private String _status;
	
	@Element(name = "creater", required = false)
	private String _creater;

	public String getRecordId() {
		return _recordId;
	}

	public void setRecordId(String recordId) {
		this._recordId = recordId;
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		this._name = name;
	}

	public String getManagers() {
		return _managers;
	}

	public void setManagers(String managers) {
		this._managers = managers;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String status) {
		this._status = status;
	}

	public String getCreater() {
		return _creater;
	}

	public void setCreater(String creater) {
		this._creater = creater;
	}
}
