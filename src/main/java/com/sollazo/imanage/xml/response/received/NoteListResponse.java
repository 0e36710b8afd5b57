/*
 * Binds the retValue root of a note list reply: an addAllowed flag string plus a records wrapper
 * whose entries become NoteListRecord objects.
 */
package com.sollazo.imanage.xml.response.received;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class NoteListResponse extends XmlListResponse {
	@Element(name = "addAllowed", required = false)
	private String _addAllowed;
	@ElementList(name = "records", required = false)
	private List<NoteListRecord> _records;
	public String getAddAllowed() {
		return _addAllowed;
	}
	public void setAddAllowed(String addAllowed) {
		_addAllowed = addAllowed;
	}
	/**
	 * Overrides the list accessor declared by XmlListResponse and narrows its element type; it
	 * returns null, not an empty list, when records was absent.
	 */
	@Override
	public List<NoteListRecord> getRecords() {
		return _records;
	}
	public void setRecords(List<NoteListRecord> records) {
		_records = records;
	}

}
