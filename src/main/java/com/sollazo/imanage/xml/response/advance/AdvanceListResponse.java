/*
 * Maps a retValue XML reply to a list of advance records plus two string flags, used through the
 * XmlResponse base type. Every element is optional, so a missing element leaves its field null and
 * the read still succeeds.
 */
package com.sollazo.imanage.xml.response.advance;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class AdvanceListResponse extends XmlResponse {

	/**
	 * Wrapper element whose children are read as AdvanceItem objects. It is null when the reply
	 * omits it, so check for null before iterating.
	 */
	@ElementList(name = "records", required = false)
	private List<AdvanceItem> _records;

	@Element(name = "recordsBelongTo", required = false)
	private String _recordsBelongTo;
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;
	
	public List<AdvanceItem> getRecords() {
		return _records;
	}

	public void setRecords(List<AdvanceItem> records) {
		_records = records;
	}

	public String getRecordsBelongTo() {
		return _recordsBelongTo;
	}

	public void setRecordsBelongTo(String recordsBelongTo) {
		_recordsBelongTo = recordsBelongTo;
	}
	public String getEditAllowed() {
		return _editAllowed;
	}

	public void setEditAllowed(String editAllowed) {
		_editAllowed = editAllowed;
	}

}
