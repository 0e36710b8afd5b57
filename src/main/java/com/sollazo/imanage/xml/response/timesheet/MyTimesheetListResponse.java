/*
 * A retValue root whose records wrapper holds MyTimeSheetListRecord entries named record. If the
 * wrapper is absent, getRecords returns null, not an empty list.
 */
package com.sollazo.imanage.xml.response.timesheet;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class MyTimesheetListResponse extends XmlResponse {

	@ElementList(name = "records", required = false)
	private List<MyTimeSheetListRecord> _records;

	public List<MyTimeSheetListRecord> getRecords() {
		return _records;
	}

	public void setRecords(List<MyTimeSheetListRecord> mRecords) {
		this._records = mRecords;
	}
}
