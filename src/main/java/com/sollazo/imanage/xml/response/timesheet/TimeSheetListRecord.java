/*
 * Models one record element of the timesheet list: a dated row whose subRecords list holds
 * TimeSheetListActivityRecord entries. The record's group id and type are not read from its own
 * elements. They are taken from the first sub-record. getSubRecordByObjId searches the list by
 * objId, and TimesheetListResponse uses the group getters to pick records.
 */
package com.sollazo.imanage.xml.response.timesheet;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.List;
import java.util.Map;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class TimeSheetListRecord extends BusinessBaseModel {
	private @Element(name = "recordType", required = false)
	String _recordType;
	private @Element(name = "recordId", required = false)
	String _recordId;
	private @Element(name = "parentObjName", required = false)
	String _parentObjName;
	private @Element(name = "date", required = false)
	String _date;
	private @Element(name = "isWorkDay", required = false)
	String _isWorkDay;
	/**
	 * Null when the subRecords element is absent. Each derived getter below checks for this before
	 * indexing the list.
	 */
	private @ElementList(name = "subRecords", required = false)
	List<TimeSheetListActivityRecord> _itemList;

	private Map _subRecordMap;

	/**
	 * Returns the first sub-record's groupObjId. It returns "" when the list is null or empty. For
	 * example, sub-records with groupObjId A then B yield A.
	 */
	public String getRecordGroupId() {
		if (_itemList != null && _itemList.size() > 0) {
			return _itemList.get(0).getGroupObjId();
		}
		return "";
	}

	/**
	 * Reads groupObjType from the first sub-record, not from the recordType element. A null or
	 * empty list gives "".
	 */
	public String getRecordType() {
		if (_itemList != null && _itemList.size() > 0) {
			return _itemList.get(0).getGroupObjType();
		}
		return "";
	}

	/**
	 * Scans the list in order and returns the first sub-record whose objId equals the argument. It
	 * returns null when the list is null or empty, when objId is null, or when nothing matches.
	 */
	public TimeSheetListActivityRecord getSubRecordByObjId(String objId) {
		if (_itemList == null || objId == null || _itemList.size() == 0)
			return null;
		for (TimeSheetListActivityRecord item : _itemList) {
			if (objId.equals(item.getObjId())) {
				return item;
			}
		}
		return null;
	}

	
	public String getRecordId() {
		return _recordId;
	}

	public void setRecordId(String recordId) {
		this._recordId = recordId;
	}

	public String getParentObjName() {
		return _parentObjName;
	}

	public void setParentObjName(String parentObjName) {
		this._parentObjName = parentObjName;
	}

	public List<TimeSheetListActivityRecord> getItemList() {
		return _itemList;
	}

	public void setItemList(List<TimeSheetListActivityRecord> itemList) {
		this._itemList = itemList;
	}

	public String getDate() {
		return _date;
	}

	public void setDate(String date) {
		this._date = date;
	}

	public String getIsWorkDay() {
		return _isWorkDay;
	}

	public void setIsWorkDay(String isWorkDay) {
		this._isWorkDay = isWorkDay;
	}

	/**
	 * Always returns null.
	 */
	@Override
	public String getName() {
		return null;
	}

	public void setRecordType(String recordType) {
		this._recordType = recordType;

	}
}
