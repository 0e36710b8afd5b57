/*
 * One row of a timesheet abstract: a record id, a parent object name, allocated and actual time,
 * and a hasAllocatedTime value. All are optional strings that Simple XML fills and leaves null
 * when absent.
 */
package com.sollazo.imanage.xml.response.timesheet;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class TimeSheetAbstractInfoRecord extends BusinessBaseModel {
	
	@Element(name = "recordId", required = false)
	private String _recordId;
	@Element(name = "parentObjName", required = false)
	private String _parentObjName;
	/**
	 * Times stay as text, so comparing allocated with actual time requires the caller to parse
	 * them.
	 */
	@Element(name = "allocatedTime", required = false)
	private String _allocatedTime;
	@Element(name = "actualTime", required = false)
	private String _actualTime;
	/**
	 * A string, not a boolean; callers compare its text themselves and get null when the element
	 * is absent.
	 */
	@Element(name = "hasAllocatedTime", required = false)
	private String _hasAllocatedTime;
	
	public String getRecordId() {
		return _recordId;
	}

	public void setRecordId(String mRecordId) {
		this._recordId = mRecordId;
	}

	public String getParentObjName() {
		return _parentObjName;
	}

	public void setParentObjName(String mParentObjName) {
		this._parentObjName = mParentObjName;
	}

	public String getAllocatedTime() {
		return _allocatedTime;
	}

	public void setAllocatedTime(String mAllocatedTime) {
		this._allocatedTime = mAllocatedTime;
	}

	public String getActualTime() {
		return _actualTime;
	}

	public void setActualTime(String mActualTime) {
		this._actualTime = mActualTime;
	}
	
	public String getHasAllocatedTime() {
		return _hasAllocatedTime;
	}

	public void setHasAllocatedTime(String mHasAllocatedTime) {
		this._hasAllocatedTime = mHasAllocatedTime;
	}

	/**
	 * Always returns null for this row type.
	 */
	@Override
	public String getName() {
		return null;
	}
}
