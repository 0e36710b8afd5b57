/*
 * Maps a retValue root whose optional records element lists CalendarResponResponse entries, one
 * per record child. getRecords returns null when the element is missing.
 */
package com.sollazo.imanage.xml.response.calendar;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class CalendarResponListResponse extends XmlResponse {
	@ElementList(name = "records", required = false)
	private List<CalendarResponResponse> records;

	public List<CalendarResponResponse> getRecords() {
		return records;
	}

	public void setRecords(List<CalendarResponResponse> records) {
		this.records = records;
	}
}
