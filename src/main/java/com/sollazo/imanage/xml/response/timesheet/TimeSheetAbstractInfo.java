/*
 * Parses the abstractInfo element of a timesheet approval response into two totals plus a records
 * wrapper of TimeSheetAbstractInfoRecord rows.
 */
package com.sollazo.imanage.xml.response.timesheet;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "abstractInfo")
public class TimeSheetAbstractInfo implements Serializable {

	/**
	 * The totals are text from the response and are not summed from the rows here.
	 */
	@Element(name = "allocatedTotal", required = false)
	private String _allocatedTotal;
	@Element(name = "actualTotal", required = false)
	private String _actualTotal;
	/**
	 * The field name is singular but it holds a list. It is null when the records wrapper is
	 * missing, and each entry must appear as a record element.
	 */
	@ElementList(name = "records", required = false)
	private List<TimeSheetAbstractInfoRecord> _record;

	public String getAllocatedTotal() {
		return _allocatedTotal;
	}

	public void setAllocatedTotal(String mAllocatedTotal) {
		this._allocatedTotal = mAllocatedTotal;
	}

	public String getActualTotal() {
		return _actualTotal;
	}

	public void setActualTotal(String mActualTotal) {
		this._actualTotal = mActualTotal;
	}

	public List<TimeSheetAbstractInfoRecord> getRecord() {
		return _record;
	}

	public void setRecord(List<TimeSheetAbstractInfoRecord> mRecord) {
		this._record = mRecord;
	}
}
