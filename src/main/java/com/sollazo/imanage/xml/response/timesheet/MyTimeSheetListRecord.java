/*
 * One record entry of the timesheet list response. It holds id, defineId, period, total hours and
 * status as strings that Simple XML sets from optional child elements.
 */
package com.sollazo.imanage.xml.response.timesheet;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class MyTimeSheetListRecord implements Serializable {

	/**
	 * A fixed serialization version lets instances written with Java serialization be read back
	 * while the field layout stays compatible.
	 */
	private static final long serialVersionUID = -259026767592887708L;
	@Element(name = "id", required = false)
	private String _id;
	@Element(name = "defineId", required = false)
	private String _defineId;
	@Element(name = "period", required = false)
	private String _period;
	@Element(name = "totalHours", required = false)
	private String _totalHours;
	/**
	 * Status and totalHours are raw text; nothing here validates or converts them, and an absent
	 * element leaves null.
	 */
	@Element(name = "status", required = false)
	private String _status;

	public String getDefineId() {
		return _defineId;
	}

	public void setDefineId(String defineId) {
		this._defineId = defineId;
	}

	public String getId() {
		return _id;
	}

	public void setId(String id) {
		this._id = id;
	}

	public String getPeriod() {
		return _period;
	}

	public void setPeriod(String period) {
		this._period = period;
	}

	public String getTotalHours() {
		return _totalHours;
	}

	public void setTotalHours(String totalHours) {
		this._totalHours = totalHours;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String _status) {
		this._status = _status;
	}
}
