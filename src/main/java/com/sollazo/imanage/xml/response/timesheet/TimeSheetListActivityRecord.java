/*
 * Holds one sub-record of a timesheet list record. The Simple XML framework fills it from a
 * subRecord element, and callers read it back through plain getters and setters. Every field is an
 * optional string element, so any element missing from the XML leaves its field null;
 * operationType is the one exception and starts as "update". TimeSheetListRecord keeps a list of
 * these objects. It reads objId, groupObjId and groupObjType from them to match records by object
 * and by group.
 */
package com.sollazo.imanage.xml.response.timesheet;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "subRecord")
public class TimeSheetListActivityRecord extends BusinessBaseModel {
	/**
	 * All values, including hours, times and ids, are kept as raw strings. Nothing here parses or
	 * checks them, so callers must convert and check them before using them as numbers or dates.
	 */
	private @Element(name = "recordName", required = false)
	String _recordName;
	private @Element(name = "allocationTime", required = false)
	String _allocationTime;
	private @Element(name = "allocationDetails", required = false)
	String _allocationDetails;
	private @Element(name = "workCategoryId", required = false)
	String _workCategoryId;
	private @Element(name = "workCategoryName", required = false)
	String _workCategoryName;
	private @Element(name = "comment", required = false)
	String _comment;// 内容;
	/**
	 * This field maps the workHours element, but the field and its accessors are named _worHour
	 * and WorHour. Code must use getWorHour and setWorHour to reach the work hours.
	 */
	private @Element(name = "workHours", required = false)
	String _worHour;
	private @Element(name = "subRecordId", required = false)
	String _subRecordId;
	private @Element(name = "timesheetId", required = false)
	String _timesheetId;
	private @Element(name = "resAlcId", required = false)
	String _resAlcId;
	/**
	 * getSubRecordByObjId in TimeSheetListRecord matches on objId with String.equals. The match is
	 * case-sensitive, and a sub-record whose objId is null is never found by that lookup.
	 */
	private @Element(name = "objId", required = false)
	String _objId;
	private @Element(name = "objType", required = false)
	String _objType;
	/**
	 * TimeSheetListRecord reads groupObjId and groupObjType only from the first sub-record in its
	 * list, and uses them as the whole record's group id and type. Values on later sub-records are
	 * never consulted by those lookups.
	 */
	private @Element(name = "groupObjId", required = false)
	String _groupObjId;
	private @Element(name = "groupObjType", required = false)
	String _groupObjType;
	/**
	 * Holds "update" when the object is built in code or when the operationType element is absent
	 * from the XML. An explicit operationType element, or a call to setOperationType, replaces it.
	 */
	private @Element(name = "operationType", required = false)
	String _operationType = "update";;
	/**
	 * The enable flags are stored as the strings received. Nothing in this class turns them into
	 * booleans or acts on them.
	 */
	private @Element(name = "workCategoryEnable", required = false)
	String _workCategoryEnable;
	private @Element(name = "subCategoryId", required = false)
	String _subCategoryId;
	private @Element(name = "subCategoryName", required = false)
	String _subCategoryName;
	private @Element(name = "subCategoryEnable", required = false)
	String _subCategoryEnable;


	public String getSubRecordId() {
		return _subRecordId;
	}

	public void setSubRecordId(String subRecordId) {
		this._subRecordId = subRecordId;
	}

	public String getRecordName() {
		return _recordName;
	}

	public void setRecordName(String recordName) {
		this._recordName = recordName;
	}

	public String getAllocationTime() {
		return _allocationTime;
	}

	public void setAllocationTime(String allocationTime) {
		this._allocationTime = allocationTime;
	}

	public String getAllocationDetails() {
		return _allocationDetails;
	}

	public void setAllocationDetails(String allocationDetails) {
		this._allocationDetails = allocationDetails;
	}

	public String getWorkCategoryId() {
		return _workCategoryId;
	}

	public void setWorkCategoryId(String workCategoryId) {
		this._workCategoryId = workCategoryId;
	}

	public String getWorkCategoryName() {
		return _workCategoryName;
	}

	public void setWorkCategoryName(String workCategoryName) {
		this._workCategoryName = workCategoryName;
	}

	public String getComment() {
		return _comment;
	}

	public void setComment(String comment) {
		this._comment = comment;
	}

	public String getWorHour() {
		return _worHour;
	}

	public void setWorHour(String worHour) {
		this._worHour = worHour;
	}

	/**
	 * Always returns null, so a sub-record supplies no name to any code that calls getName through
	 * BusinessBaseModel.
	 */
	@Override
	public String getName() {
		return null;
	}

	public String getTimesheetId() {
		return _timesheetId;
	}

	public void setTimesheetId(String timesheetId) {
		this._timesheetId = timesheetId;
	}

	public String getResAlcId() {
		return _resAlcId;
	}

	public void setResAlcId(String resAlcId) {
		this._resAlcId = resAlcId;
	}

	public String getObjId() {
		return _objId;
	}

	public void setObjId(String objId) {
		this._objId = objId;
	}

	public String getObjType() {
		return _objType;
	}

	public void setObjType(String objType) {
		this._objType = objType;
	}

	public String getGroupObjId() {
		return _groupObjId;
	}

	public void setGroupObjId(String groupObjId) {
		this._groupObjId = groupObjId;
	}

	public String getGroupObjType() {
		return _groupObjType;
	}

	public void setGroupObjType(String groupObjType) {
		this._groupObjType = groupObjType;
	}

	public String getOperationType() {
		return _operationType;
	}

	public void setOperationType(String operationType) {
		this._operationType = operationType;
	}

	public String getWorkCategoryEnable() {
		return _workCategoryEnable;
	}

	public void setWorkCategoryEnable(String workCategoryEnable) {
		this._workCategoryEnable = workCategoryEnable;
	}

	public String getSubCategoryId() {
		return _subCategoryId;
	}

	public void setSubCategoryId(String subCategoryId) {
		this._subCategoryId = subCategoryId;
	}

	public String getSubCategoryName() {
		return _subCategoryName;
	}

	public void setSubCategoryName(String subCategoryName) {
		this._subCategoryName = subCategoryName;
	}

	public String getSubCategoryEnable() {
		return _subCategoryEnable;
	}

	public void setSubCategoryEnable(String subCategoryEnable) {
		this._subCategoryEnable = subCategoryEnable;
	}

	

}
