/*
 * Binds the retValue root of a received-detail list reply: an editAllowed flag string that applies
 * to the whole list, plus a records wrapper whose entries become ReceivedDetailListRecord rows.
 */
package com.sollazo.imanage.xml.response.received;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ReceivedDetailListResponse extends XmlListResponse {
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;
	/**
	 * Not inline, so rows must sit inside a records wrapper; the field stays null if that wrapper
	 * is missing.
	 */
	@ElementList(name = "records",required = false)
	private List<ReceivedDetailListRecord> _records;
	
	public String getEditAllowed() {
		return _editAllowed;
	}

	public void setEditAllowed(String editAllowed) {
		_editAllowed = editAllowed;
	}

	@Override
	public List<ReceivedDetailListRecord> getRecords() {
		return _records;
	}

	public void setRecords(List<ReceivedDetailListRecord> records) {
		_records = records;
	}

}
