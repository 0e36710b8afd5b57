/*
 * Carries the details of a single library, read from ten optional child elements and stored as raw
 * text. Even flag-like values such as viewOnly, viewModify and projectSponsorsViewable stay
 * strings, and nothing here converts them to booleans, so callers must interpret their text
 * themselves. LibraryInfoResponse holds one instance of this class.
 */
package com.sollazo.imanage.xml.response.document;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;

public class LibraryInfo extends BusinessBaseModel {

	/**
	 * Backs both the getName override of the base model and the setName method further down.
	 */
	@Element(name = "name", required = false)
	private String _name;

	@Element(name = "project", required = false)
	private String _project;

	@Element(name = "product", required = false)
	private String _product;

	@Element(name = "responsiblePersons", required = false)
	private String _responsiblePersons;

	@Element(name = "status", required = false)
	private String _status;

	/**
	 * Like the other flags below, a missing element leaves this field null rather than any
	 * default.
	 */
	@Element(name = "viewOnly", required = false)
	private String _viewOnly;

	@Element(name = "viewModify", required = false)
	private String _viewModify;

	@Element(name = "projectSponsorsViewable", required = false)
	private String _projectSponsorsViewable;

	@Element(name = "template", required = false)
	private String _template;

	@Element(name = "displayStatus", required = false)
	private String _displayStatus;

	/**
	 * Unlike the version, expense attachment and bclass models, which return null here, this
	 * returns the mapped name element.
	 */
	@Override
	public String getName() {
		return _name;
	}

	public String getProject() {
		return _project;
	}

	public void setProject(String project) {
		this._project = project;
	}

	public String getProduct() {
		return _product;
	}

	public void setProduct(String product) {
		this._product = product;
	}

	public String getResponsiblePersons() {
		return _responsiblePersons;
	}

	public void setResponsiblePersons(String responsiblePersons) {
		this._responsiblePersons = responsiblePersons;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String status) {
		this._status = status;
	}

	public String getViewOnly() {
		return _viewOnly;
	}

	public void setViewOnly(String viewOnly) {
		this._viewOnly = viewOnly;
	}

	public String getViewModify() {
		return _viewModify;
	}

	public void setViewModify(String viewModify) {
		this._viewModify = viewModify;
	}

	public String getProjectSponsorsViewable() {
		return _projectSponsorsViewable;
	}

	public void setProjectSponsorsViewable(String projectSponsorsViewable) {
		this._projectSponsorsViewable = projectSponsorsViewable;
	}

	/**
	 * Writes the same field read by the getName override, so a name set here replaces the one
	 * parsed from XML.
	 */
	public void setName(String name) {
		this._name = name;
	}

	public String getTemplate() {
		return _template;
	}

	public void setTemplate(String template) {
		this._template = template;
	}

	public String getDisplayStatus() {
		return _displayStatus;
	}

	public void setDisplayStatus(String displayStatus) {
		this._displayStatus = displayStatus;
	}

}
