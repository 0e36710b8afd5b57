/*
 * Binds a list reply whose records element holds punch-in entries and returns them through the
 * XmlListResponse getRecords override; the list is null when records is absent.
 */
package com.sollazo.imanage.xml.response.punchin;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class PunchInListResponse extends XmlListResponse {
	@ElementList(name ="records",required=false)
	private List<PunchInRecord> _records;

	@Override
	public List<PunchInRecord> getRecords() {
		return _records;
	}

	public void setRecords(List<PunchInRecord> _records) {
		this._records = _records;
	}
}
