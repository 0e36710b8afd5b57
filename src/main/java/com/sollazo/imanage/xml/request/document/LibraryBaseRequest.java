/*
 * Holds the filters for listing documents in a library, written by Simple XML under a reqValue
 * root alongside the fields inherited from XmlListRequest. Callers set a library and view, then
 * the search filters. clearData resets only the search filters, so the same object can be reused
 * for a new search in the same library. _knowledgeClassificationNames travels with the object but
 * is never serialized.
 */
package com.sollazo.imanage.xml.request.document;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 文档列表请求参数
 *
 */
@Root(name = "reqValue")
public class LibraryBaseRequest extends XmlListRequest {

	@Element(required = false, name = "recordId")
	private String _recordId;

	@Element(required = false, name = "libraryId")
	private String _libraryId;

	@Element(required = false, name = "includeDeleted")
	private String _includeDeleted;

	@Element(required = false, name = "documentName")
	private String _documentName;

	@Element(required = false, name = "knowledgeClassificationId")
	private String _knowledgeClassificationId;

	@Element(required = false, name = "keyWord")
	private String _keyWord;

	@Element(required = false, name = "viewType")
	private String _viewType;

	private String _knowledgeClassificationNames;

	@Element(required = false, name = "fulltextKeyword")
	private String _fulltextKeyword;

	public String getRecordId() {
		return _recordId;
	}

	public void setRecordId(String mRecordId) {
		this._recordId = mRecordId;
	}

	public String getLibraryId() {
		return _libraryId;
	}

	public void setLibraryId(String mLibraryId) {
		this._libraryId = mLibraryId;
	}

	public String getIncludeDeleted() {
		return _includeDeleted;
	}

	/**
	 * Maps true to "true" and false to "false". Only the String overload below can set the field
	 * back to null, which drops the element from the XML.
	 */
	public void setIncludeDeleted(boolean mIncludeDeleted) {
		if (mIncludeDeleted) {
			_includeDeleted = "true";
		} else {
			_includeDeleted = "false";
		}
	}

	public String getDocumentName() {
		return _documentName;
	}

	public void setDocumentName(String mDocumentName) {
		this._documentName = mDocumentName;
	}

	public String getKnowledgeClassificationId() {
		return _knowledgeClassificationId;
	}

	public void setKnowledgeClassificationId(
			String mKnowledgeClassificationId) {
		this._knowledgeClassificationId = mKnowledgeClassificationId;
	}

	public String getKeyWord() {
		return _keyWord;
	}

	public void setKeyWord(String mKeyWord) {
		this._keyWord = mKeyWord;
	}

	public String getViewType() {
		return _viewType;
	}

	public void setViewType(String mViewType) {
		this._viewType = mViewType;
	}

	public void setIncludeDeleted(String mIncludeDeleted) {
		this._includeDeleted = mIncludeDeleted;
	}

	/**
	 * Sets the search filters to empty strings rather than null, so documentName,
	 * knowledgeClassificationId, keyWord and fulltextKeyword are still written as empty elements.
	 * recordId, libraryId, includeDeleted and viewType keep their values.
	 */
	public void clearData() {
		_documentName = "";
		_knowledgeClassificationId = "";
		_keyWord = "";

		_knowledgeClassificationNames = "";
		_fulltextKeyword = "";
	}

	public String getKnowledgeClassificationNames() {
		return _knowledgeClassificationNames;
	}

	public void setKnowledgeClassificationNames(
			String mKnowledgeClassificationNames) {
		this._knowledgeClassificationNames = mKnowledgeClassificationNames;
	}

	public String getFulltextKeyword() {
		return _fulltextKeyword;
	}

	public void setFulltextKeyword(String mFulltextKeyword) {
		this._fulltextKeyword = mFulltextKeyword;
	}

}
