/*
 * Read-only view of one record element: six optional string fields are filled by Simple XML and
 * exposed through getters, with isDeleted turning the raw flag into a boolean.
 */
package com.sollazo.imanage.xml.response.document;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class LibraryBaseRecord implements Serializable {

	@Element(name = "recordId", required = false)
	private String _recordId;

	@Element(name = "name", required = false)
	private String _name;

	@Element(name = "fileName", required = false)
	private String _fileName;

	@Element(name = "isDeleted", required = false)
	private String _isDeleted;

	@Element(name = "type", required = false)
	private String _type;

	@Element(name = "isCheckedOut", required = false)
	private String _isCheckedOut;

	public String getRecordId() {
		return _recordId;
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

	public String getIsDeleted() {
		return _isDeleted;
	}

	/**
	 * Case-insensitive match on "true": "TRUE" gives true, while "1" or a missing element (null)
	 * gives false.
	 */
	public boolean isDeleted() {
		return "true".equalsIgnoreCase(_isDeleted);
	}

}
