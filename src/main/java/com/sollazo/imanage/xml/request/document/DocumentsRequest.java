/*
 * Carries the fields of a document request that Simple XML writes as a reqValue element, adding
 * document-specific elements to the recordId inherited from BaseRequest. The fields cover naming
 * and classification, a temporary document id, access privileges, and notification and e-mail
 * values such as to, message and emailAttachmentType. All are optional strings: any left null is
 * left out of the XML, and on reading an absent element leaves its field null. Getters and setters
 * pass values straight through, so callers decide which fields each call fills.
 */
package com.sollazo.imanage.xml.request.document;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class DocumentsRequest extends BaseRequest {
	@Element(required = false, name = "parentId")
	private String _parentId;
	@Element(required = false, name = "name")
	private String _name;
	/**
	 * The annotation fixes the XML element name as authod, so renaming the Java field leaves the
	 * wire format unchanged, while changing the name attribute changes what is sent.
	 */
	@Element(required = false, name = "authod")
	private String _authod;
	@Element(required = false, name = "keyWord")
	private String _keyWord;
	@Element(required = false, name = "knowledgeClassificationId")
	private String _knowledgeClassificationId;
	/**
	 * Kept as a String rather than a boolean, so whatever text the caller sets is sent unchanged,
	 * and null drops the element.
	 */
	@Element(required = false, name = "notifyMeWhenANewVersionIsCheckedIn")
	private String _notifyMeWhenANewVersionIsCheckedIn;
	@Element(required = false, name = "emailAttachmentType")
	private String _emailAttachmentType;
	@Element(required = false, name = "to")
	private String _to;
	@Element(required = false, name = "message")
	private String _message;
	@Element(required = false, name = "documentTmpId")
	private String _documentTmpId;
	/**
	 * libraryId, the access-privilege pair and description use the same element names as in
	 * CatelogRequest but are declared separately here, so a change to one class does not carry
	 * over to the other.
	 */
	@Element(required = false, name = "libraryId")
	private String _libraryId;
	@Element(required = false, name = "accessPrivilegeViewModify")
	private String _accessPrivilegeViewModify;
	@Element(required = false, name = "accessPrivilegeViewOnly")
	private String _accessPrivilegeViewOnly;
	@Element(required = false, name = "description")
	private String _description;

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

	public String getAuthod() {
		return _authod;
	}

	public void setAuthod(String mAuthod) {
		this._authod = mAuthod;
	}

	public String getKeyWord() {
		return _keyWord;
	}

	public void setKeyWord(String mKeyWord) {
		this._keyWord = mKeyWord;
	}

	public String getKnowledgeClassificationId() {
		return _knowledgeClassificationId;
	}

	public void setKnowledgeClassificationId(
			String mKnowledgeClassificationId) {
		this._knowledgeClassificationId = mKnowledgeClassificationId;
	}

	public String getNotifyMeWhenANewVersionIsCheckedIn() {
		return _notifyMeWhenANewVersionIsCheckedIn;
	}

	/**
	 * Accepts any string and does no boolean conversion, unlike
	 * LibraryBaseRequest.setIncludeDeleted.
	 */
	public void setNotifyMeWhenANewVersionIsCheckedIn(
			String mNotifyMeWhenANewVersionIsCheckedIn) {
		this._notifyMeWhenANewVersionIsCheckedIn = mNotifyMeWhenANewVersionIsCheckedIn;
	}

	public String getEmailAttachmentType() {
		return _emailAttachmentType;
	}

	public void setEmailAttachmentType(String mEmailAttachmentType) {
		this._emailAttachmentType = mEmailAttachmentType;
	}

	public String getTo() {
		return _to;
	}

	public void setTo(String mTo) {
		this._to = mTo;
	}

	public String getMessage() {
		return _message;
	}

	public void setMessage(String mMessage) {
		this._message = mMessage;
	}

	public String getDocumentTmpId() {
		return _documentTmpId;
	}

	public void setDocumentTmpId(String mDocumentTmpId) {
		this._documentTmpId = mDocumentTmpId;
	}

	public String getLibraryId() {
		return _libraryId;
	}

	public void setLibraryId(String mLibraryId) {
		this._libraryId = mLibraryId;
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
