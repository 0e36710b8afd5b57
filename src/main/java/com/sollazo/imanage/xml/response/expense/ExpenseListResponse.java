/*
 * Maps a <retValue> list response: two optional string values plus a records wrapper whose
 * children are read as ExpenseItem entries.
 */
package com.sollazo.imanage.xml.response.expense;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="retValue")
public class ExpenseListResponse extends XmlResponse{
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;
	@Element(name = "recordsBelongTo", required = false)
	private String _recordsBelongTo;
	/**
	 * A missing <records> wrapper leaves this field null rather than an empty list. Callers
	 * iterating over the records must check for null first.
	 */
	@ElementList(name = "records", required = false)
	private List<ExpenseItem> _records;
	public List<ExpenseItem> getRecords() {
		return _records;
	}
	public void setRecords(List<ExpenseItem> records) {
		this._records = records;
	}
	public String getRecordsBelongTo() {
		return _recordsBelongTo;
	}
	public void setRecordsBelongTo(String recordsBelongTo) {
		this._recordsBelongTo = recordsBelongTo;
	}
	public String getEditAllowed() {
		return _editAllowed;
	}
	public void setEditAllowed(String editAllowed) {
		this._editAllowed = editAllowed;
	}
}
