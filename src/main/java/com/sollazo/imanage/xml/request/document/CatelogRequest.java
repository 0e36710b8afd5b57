/*
 * Holds the parameters of a catalog request as plain get/set pairs that Simple XML writes under a
 * reqValue root, together with recordId from BaseRequest and whatever XmlListRequest contributes.
 * Every element is optional, so a field left null is left out of the output and reads back as null
 * when absent. No setter checks or converts its value, and callers fill only the fields a given
 * call needs.
 */
package com.sollazo.imanage.xml.request.document;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class CatelogRequest extends BaseRequest {
	@Element(required = false, name = "parentId")
	private String _parentId;

	@Element(required = false, name = "libraryId")
	private String _libraryId;

	@Element(required = false, name = "name")
	private String _name;

	@Element(required = false, name = "defaultKnowledgeClassification")
	private String _defaultKnowledgeClassification;

	@Element(required = false, name = "accessPrivilegeViewModify")
	private String _accessPrivilegeViewModify;

	/**
	 * The two access-privilege values are independent strings sent as given; nothing here checks
	 * that they agree with each other.
	 */
	@Element(required = false, name = "accessPrivilegeViewOnly")
	private String _accessPrivilegeViewOnly;

	@Element(required = false, name = "description")
	private String _description;

	/**
	 * Accessors only read and write the backing fields and take no part in serialization, which
	 * Simple XML does through the annotated fields directly.
	 */
	public String getParentId() {
		return _parentId;
	}

	public void setParentId(String mParentId) {
		this._parentId = mParentId;
	}

	public String getLibraryId() {
		return _libraryId;
	}

	public void setLibraryId(String mLibraryId) {
		this._libraryId = mLibraryId;
	}

	public String getName() {
		return _name;
	}

	public void setName(String mName) {
		this._name = mName;
	}

	public String getDefaultKnowledgeClassification() {
		return _defaultKnowledgeClassification;
	}

	public void setDefaultKnowledgeClassification(
			String mDefaultKnowledgeClassification) {
		this._defaultKnowledgeClassification = mDefaultKnowledgeClassification;
	}

	public String getAccessPrivilegeViewModify() {
		return _accessPrivilegeViewModify;
	}

	public void setAccessPrivilegeViewModify(
			String mAccessPrivilegeViewModify) {
		this._accessPrivilegeViewModify = mAccessPrivilegeViewModify;
	}

	public String getAccessPrivilegeViewOnly() {
		return _accessPrivilegeViewOnly;
	}

	public void setAccessPrivilegeViewOnly(
			String mAccessPrivilegeViewOnly) {
		this._accessPrivilegeViewOnly = mAccessPrivilegeViewOnly;
	}

	public String getDescription() {
		return _description;
	}

	public void setDescription(String mDescription) {
		this._description = mDescription;
	}

}
