/*
 * Maps one custom form category record: an optional id and name plus a required boolean status.
 * The isSalesPerformance field has no XML annotation, so it is never read from or written to the
 * XML and stays false until it is set.
 */
package com.sollazo.imanage.xml.response.CustomForm;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class CustomFormCateRecord implements Serializable {

	@Element(name = "id", required = false)
	private String _id;

	@Element(name = "name", required = false)
	private String _name;

	/**
	 * This element is required, so a record without a status element fails to parse.
	 */
	@Element(name = "status")
	private boolean _status;
	
	private boolean isSalesPerformance;

	public String getId() {
		return _id;
	}

	public void setId(String id) {
		this._id = id;
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		this._name = name;
	}

	public boolean isStatus() {
		return _status;
	}

	public void setStatus(boolean status) {
		this._status = status;
	}

	public boolean isSalesPerformance() {
		return isSalesPerformance;
	}

	public void setSalesPerformance(boolean isSalesPerformance) {
		this.isSalesPerformance = isSalesPerformance;
	}
}
