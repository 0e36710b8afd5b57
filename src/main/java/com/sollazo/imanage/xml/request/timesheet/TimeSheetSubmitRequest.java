/*
 * Carries time sheet records for submission, reusing the response side TimeSheetListRecord type,
 * and is written under a retValue root whose records list is optional.
 */
package com.sollazo.imanage.xml.request.timesheet;

import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.response.timesheet.TimeSheetListRecord;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class TimeSheetSubmitRequest extends XmlRequest {
	
	@ElementList(name="records",required=false)
	private List<TimeSheetListRecord> _records;

	public List<TimeSheetListRecord> getRecords() {
		return _records;
	}

	/**
	 * Keeps the caller's list reference, so changes the caller makes to that list before
	 * serializing show up in the request.
	 */
	public void setRecords(List<TimeSheetListRecord> records) {
		this._records = records;
	}
	
	
}
