/*
 * Parses a retValue response whose required records element holds CompanyRecordForGroup entries; a
 * missing records element makes parsing fail, and getRecords overrides the XmlListResponse
 * accessor.
 */
package com.sollazo.imanage.xml.response.company;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class GroupListResponse extends XmlListResponse {
	@ElementList(name = "records")
	private List<CompanyRecordForGroup> _records;
	
	@Override
	public List<CompanyRecordForGroup> getRecords() {
		return _records;
	}
	
	public void setRecords(List<CompanyRecordForGroup> value) {
		_records = value;
	}
}
