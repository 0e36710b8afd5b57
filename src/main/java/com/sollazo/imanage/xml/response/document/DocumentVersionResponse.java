/*
 * Maps a retValue root element whose records wrapper holds DocumentVersion entries into a list
 * reached through getRecords and setRecords.
 */
package com.sollazo.imanage.xml.response.document;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class DocumentVersionResponse extends XmlResponse {
	
	/**
	 * Left null, not empty, when the XML has no records element.
	 */
	@ElementList(name = "records", required = false)
	private List<DocumentVersion> _records;

	public List<DocumentVersion> getRecords() {
		return _records;
	}

	public void setRecords(List<DocumentVersion> records) {
		this._records = records;
	}
	
}
