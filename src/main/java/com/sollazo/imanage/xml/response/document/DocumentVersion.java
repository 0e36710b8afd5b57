/*
 * Holds one version entry read from XML by Simple XML: date, version, revisedBy, filename and
 * description are each optional child elements, kept as raw strings and reached through plain
 * getters and setters. DocumentVersionResponse collects these entries in its records list.
 */
package com.sollazo.imanage.xml.response.document;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;

public class DocumentVersion extends BusinessBaseModel {

	@Element(name = "date", required = false)
	private String _date;

	@Element(name = "version", required = false)
	private String _version;

	@Element(name = "revisedBy", required = false)
	private String _revisedBy;

	@Element(name = "filename", required = false)
	private String _filename;

	@Element(name = "description", required = false)
	private String _description;

	public String getDate() {
		return _date;
	}

	public void setDate(String date) {
		this._date = date;
	}

	public String getVersion() {
		return _version;
	}

	public void setVersion(String version) {
		this._version = version;
	}

	public String getRevisedBy() {
		return _revisedBy;
	}

	public void setRevisedBy(String revisedBy) {
		this._revisedBy = revisedBy;
	}

	public String getFilename() {
		return _filename;
	}

	public void setFilename(String filename) {
		this._filename = filename;
	}

	public String getDescription() {
		return _description;
	}

	public void setDescription(String description) {
		this._description = description;
	}

	/**
	 * Always returns null, since no name element is mapped for a version entry, so callers of
	 * getName on this model get nothing back.
	 */
	@Override
	public String getName() {
		return null;
	}
}
