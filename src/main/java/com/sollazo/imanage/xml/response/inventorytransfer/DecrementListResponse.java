/*
 * Maps a retValue element carrying an addAllowed flag as text and a records list of
 * DecrementListRecord rows; both are optional and null when absent.
 */
package com.sollazo.imanage.xml.response.inventorytransfer;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name= "retValue")
public class DecrementListResponse extends XmlListResponse {

	/**
	 * 是否允许添加
	 */
	@Element(name= "addAllowed", required = false)
	private String _addAllowed;

	/**
	 * records
	 */
	@ElementList(name= "records", required = false)
	private List<DecrementListRecord> _records;

	public String getAddAllowed() {
		return _addAllowed;
	}

	public void setAddAllowed(String _addAllowed) {
		this._addAllowed = _addAllowed;
	}

	/**
	 * Narrows the base list accessor to DecrementListRecord and returns the stored list itself,
	 * null when no records element arrived.
	 */
	@Override
	public List<DecrementListRecord> getRecords() {
		return _records;
	}

	public void setRecords(List<DecrementListRecord> _records) {
		this._records = _records;
	}

}
