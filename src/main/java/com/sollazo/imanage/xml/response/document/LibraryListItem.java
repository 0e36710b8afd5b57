/*
 * Read-only view of one record element in a library list: recordId, libraryId, name, fileName,
 * isDeleted, type and responsiblePersons are optional strings filled by Simple XML and exposed
 * only through getters.
 */
package com.sollazo.imanage.xml.response.document;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class LibraryListItem implements Serializable {

	@Element(name = "recordId", required = false)
	private String _recordId;

	@Element(name = "libraryId", required = false)
	private String _libraryId;

	@Element(name = "name", required = false)
	private String _name;

	@Element(name = "fileName", required = false)
	private String _fileName;

	@Element(name = "isDeleted", required = false)
	private String _isDeleted;

	@Element(name = "type", required = false)
	private String _type;

	@Element(name = "responsiblePersons", required = false)
	private String _responsiblePersons;

	public String getRecordId() {
		return _recordId;
	}

	public String getLibraryId() {
		return _libraryId;
	}

	public String getName() {
		return _name;
	}

	public String getFileName() {
		return _fileName;
	}

	public String getType() {
		return _type;
	}

	public String getResponsiblePersons() {
		return _responsiblePersons;
	}

	/**
	 * Returns the raw text; unlike LibraryBaseRecord, no boolean conversion is offered, so callers
	 * compare the string themselves and must handle null.
	 */
	public String getIsDeleted() {
		return _isDeleted;
	}

}
