/*
 * Describes a library to send under a reqValue root, extending BaseRequest so the XML also carries
 * recordId. Its fields cover parent, name, project, product, template, responsible persons, status
 * and visibility settings, all optional strings stored exactly as set. A null field produces no
 * element, and nothing here fills defaults or validates values.
 */
package com.sollazo.imanage.xml.request.document;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 文档库请求参数
 * 
 */
@Root(name = "reqValue")
public class LibraryRequest extends BaseRequest {

	/**
	 * parentId and name share element names with CatelogRequest and DocumentsRequest but are
	 * separate fields, so each class writes its own copy.
	 */
	@Element(required = false, name = "parentId")
	private String _parentId;

	@Element(required = false, name = "name")
	private String _name;

	@Element(required = false, name = "project")
	private String _project;

	@Element(required = false, name = "product")
	private String _product;

	@Element(required = false, name = "template")
	private String _template;

	@Element(required = false, name = "responsiblePersons")
	private String _responsiblePersons;

	@Element(required = false, name = "status")
	private String _status;

	/**
	 * Here the privilege elements are named viewModify and viewOnly, not the accessPrivilege names
	 * used by CatelogRequest and DocumentsRequest, so values copied between these classes land
	 * under different XML elements.
	 */
	@Element(required = false, name = "viewModify")
	private String _viewModify;

	@Element(required = false, name = "viewOnly")
	private String _viewOnly;

	/**
	 * Stored as a String, so any text set is sent as is; unlike
	 * LibraryBaseRequest.setIncludeDeleted, there is no boolean overload that produces "true" or
	 * "false".
	 */
	@Element(required = false, name = "projectSponsorsViewable")
	private String _projectSponsorsViewable;

	public String getParentId() {
		return _parentId;
	}

	public void setParentId(String mParentId) {
		this._parentId = mParentId;
	}

	public String getName() {
		return _name;
	}

	public void setName(String mName) {
		this._name = mName;
	}

	public String getProject() {
		return _project;
	}

	public void setProject(String mProject) {
		this._project = mProject;
	}

	public String getProduct() {
		return _product;
	}

	public void setProduct(String mProduct) {
		this._product = mProduct;
	}

	public String getTemplate() {
		return _template;
	}

	public void setTemplate(String mTemplate) {
		this._template = mTemplate;
	}

	public String getResponsiblePersons() {
		return _responsiblePersons;
	}

	public void setResponsiblePersons(String mResponsiblePersons) {
		this._responsiblePersons = mResponsiblePersons;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String mStatus) {
		this._status = mStatus;
	}

	public String getViewModify() {
		return _viewModify;
	}

	public void setViewModify(String mViewModify) {
		this._viewModify = mViewModify;
	}

	public String getViewOnly() {
		return _viewOnly;
	}

	public void setViewOnly(String mViewOnly) {
		this._viewOnly = mViewOnly;
	}

	public String getProjectSponsorsViewable() {
		return _projectSponsorsViewable;
	}

	public void setProjectSponsorsViewable(String mProjectSponsorsViewable) {
		this._projectSponsorsViewable = mProjectSponsorsViewable;
	}

}
