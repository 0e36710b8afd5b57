/*
 * Carries the query for a list of libraries, written by Simple XML as reqValue on top of the
 * fields from XmlListRequest. A caller picks queryType and libraryType, fills the name, person,
 * document and keyword filters, then sends the object; clearData wipes the filters between
 * searches. All setters store values as given, with no checks.
 */
package com.sollazo.imanage.xml.request.document;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 文档库列表请求参数
 *
 */
@Root(name = "reqValue")
public class LibraryListRequest extends XmlListRequest {

	@Element(required = false, name = "queryType")
	private String _queryType;

	@Element(required = false, name = "libraryName")
	private String _libraryName;

	@Element(required = false, name = "responsiblePersons")
	private String _responsiblePersons;

	@Element(required = false, name = "documentName")
	private String _documentName;

	@Element(required = false, name = "knowledgeClassificationId")
	private String _knowledgeClassificationId;

	@Element(required = false, name = "keyWord")
	private String _keyWord;

	@Element(required = false, name = "libraryType")
	private String _libraryType;

	/**
	 * Unannotated, so it is never written to the XML; it lets the classification names travel with
	 * the request beside the id that is sent.
	 */
	private String _knowledgeClassificationNames;

	public void setQueryType(String queryType) {
		this._queryType = queryType;
	}

	public void setLibraryName(String libraryName) {
		this._libraryName = libraryName;
	}

	public void setResponsiblePersons(String responsiblePersons) {
		this._responsiblePersons = responsiblePersons;
	}

	public void setDocumentName(String documentName) {
		this._documentName = documentName;
	}

	public void setKnowledgeClassificationId(String knowledgeClassificationId) {
		this._knowledgeClassificationId = knowledgeClassificationId;
	}

	public void setKeyWord(String keyWord) {
		this._keyWord = keyWord;
	}

	public void setLibraryType(String libraryType) {
		this._libraryType = libraryType;
	}

	public String getQueryType() {
		return _queryType;
	}

	public String getLibraryName() {
		return _libraryName;
	}

	public String getDocumentName() {
		return _documentName;
	}

	public String getResponsiblePersons() {
		return _responsiblePersons;
	}

	public String getKnowledgeClassificationId() {
		return _knowledgeClassificationId;
	}

	public String getKeyWord() {
		return _keyWord;
	}

	public String getLibraryType() {
		return _libraryType;
	}

	public String getKnowledgeClassificationNames() {
		return _knowledgeClassificationNames;
	}

	public void setKnowledgeClassificationNames(
			String mKnowledgeClassificationNames) {
		this._knowledgeClassificationNames = mKnowledgeClassificationNames;
	}

	/**
	 * Empties the text filters with empty strings, which Simple XML still writes as empty
	 * elements, unlike null. queryType and libraryType are kept, so the kind of list requested
	 * stays the same after a reset.
	 */
	public void clearData() {
		_libraryName = "";
		_responsiblePersons = "";
		_documentName = "";
		_knowledgeClassificationId = "";
		_keyWord = "";

		_knowledgeClassificationNames = "";

	}

}
