/*
 * Maps a retValue response listing stock checks, with each record child deserialized into a
 * StockCheckListRecord, plus an editAllowed flag kept as text.
 */
package com.sollazo.imanage.xml.response.stockcheck;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="retValue")
public class StockCheckListResponse extends XmlListResponse {

	@ElementList(name="records",required=false)
	private List<StockCheckListRecord> _records;

	@Element(name="editAllowed",required=false)
	private String _editAllowed;

	public StockCheckListResponse() {
	}

	/**
	 * Overrides the XmlListResponse accessor; it returns null, not an empty list, when the records
	 * element is absent.
	 */
	@Override
	public List<StockCheckListRecord> getRecords() {
		return _records;
	}

	public void setRecords(List<StockCheckListRecord> records) {
		this._records = records;
	}

	public String getEditAllowed() {
		return _editAllowed;
	}

	public void setEditAllowed(String editAllowed) {
		this._editAllowed = editAllowed;
	}

}
