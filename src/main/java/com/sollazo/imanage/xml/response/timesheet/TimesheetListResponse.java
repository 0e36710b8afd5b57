/*
 * Maps the retValue root of a timesheet list response onto fields. These cover the cycle's start
 * and end dates, ids, flags, hour totals, a nested summary, add-menu entries and the list of
 * records. Simple XML fills every field during parsing, and since all are optional, absent
 * elements stay null. The two lookups scan the records and match on each record's derived group id
 * and type. Those values come from the record's first sub-record, so a record with no sub-records
 * has group id "" and type "".
 */
package com.sollazo.imanage.xml.response.timesheet;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class TimesheetListResponse extends XmlResponse {

	private @Element(name = "cycleStartDate", required = false)
	String _cycleStartDate;
	private @Element(name = "cycleEndDate", required = false)
	String _cycleEndDate;
	private @Element(name = "defineId", required = false)
	String _defineId;
	private @Element(name = "periodId", required = false)
	String _periodId;

	/**
	 * Records are held in document order. The lookups below return the first match, so this order
	 * decides which record is found when several share a group id.
	 */
	private @ElementList(name = "records", required = false)
	List<TimeSheetListRecord> _records;

	private @Element(name = "isEditAble", required = false)
	String _isEditAble;

	private @Element(name = "isMyTimeSheet", required = false)
	String _isMyTimeSheet;

	private @Element(name = "commitTime", required = false)
	String _commitTime;

	/**
	 * The nested summary element, parsed into a TimesheetSummary. Null when the element is absent.
	 */
	private @Element(name = "summary", required = false)
	TimesheetSummary _summary;

	private @Element(name = "isShowSubCategory", required = false)
	String _isShowSubCategory;

	private @Element(name = "allowSubCatEmpty", required = false)
	String _allowSubCatEmpty;

	/**
	 * Hour totals stay raw strings. Nothing here sums them or checks them against the records.
	 */
	private @Element(name = "attendanceHour", required = false)
	String _attendanceHour;

	private @Element(name = "leaveHour", required = false)
	String _leaveHour;

	private @Element(name = "businessTripHour", required = false)
	String _businessTripHour;

	private @Element(name = "overtimeHour", required = false)
	String _overtimeHour;

	/**
	 * Has a getter but no setter, so this list is only ever filled by parsing.
	 */
	private @ElementList(name = "addMenus", required = false)
	List<TimeSheetAddMenu> _addMenus;
	
	
	
	/**
	 * The summary element has its own submitPerson. The two are separate fields, and nothing here
	 * copies one into the other.
	 */
	private @Element(name = "submitPerson", required = false)
	String _submitPerson;

	/**
	 * Returns the first record whose derived group id equals groupId. It returns null when the
	 * list is null or empty, when groupId is null, or when nothing matches. Passing "" matches a
	 * record with no sub-records, because getRecordGroupId returns "" for such a record.
	 */
	public TimeSheetListRecord getRecordByGroupId(String groupId) {
		if (_records == null || groupId == null || _records.size() == 0)
			return null;
		for (TimeSheetListRecord item : _records) {
			if (groupId.equals(item.getRecordGroupId())) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Narrows the group match by also requiring the record's derived type. For example, given
	 * records (G1, T1) and (G1, T2), groupId G1 with type T2 returns the second record.
	 * getRecordByGroupId("G1") returns the first.
	 */
	public TimeSheetListRecord getRecordByGroupIdAndType(String groupId,
			String recordType) {
		if (_records == null || groupId == null || recordType==null || _records.size() == 0)
			return null;
		for (TimeSheetListRecord item : _records) {
			if (groupId.equals(item.getRecordGroupId()) && recordType.equals(item.getRecordType())) {
				return item;
			}
		}
		return null;
	}
	
	public TimesheetSummary getSummary() {
		return _summary;
	}

	public void setSummary(TimesheetSummary summary) {
		this._summary = summary;
	}

	public String getIsEditAble() {
		return _isEditAble;
	}

	public void setIsEditAble(String isEditAble) {
		this._isEditAble = isEditAble;
	}

	public List<TimeSheetListRecord> getRecords() {
		return _records;
	}

	public void setRecords(List<TimeSheetListRecord> records) {
		this._records = records;
	}

	public String getCycleStartDate() {
		return _cycleStartDate;
	}

	public void setCycleStartDate(String cycleStartDate) {
		this._cycleStartDate = cycleStartDate;
	}

	public String getCycleEndDate() {
		return _cycleEndDate;
	}

	public void setCycleEndDate(String cycleEndDate) {
		this._cycleEndDate = cycleEndDate;
	}

	public String getDefineId() {
		return _defineId;
	}

	public void setDefineId(String defineId) {
		this._defineId = defineId;
	}

	public String getPeriodId() {
		return _periodId;
	}

	public void setPeriodId(String periodId) {
		this._periodId = periodId;
	}

	public String getIsMyTimeSheet() {
		return _isMyTimeSheet;
	}

	public void setIsMyTimeSheet(String isMyTimeSheet) {
		this._isMyTimeSheet = isMyTimeSheet;
	}

	public List<TimeSheetAddMenu> getAddMenus() {
		return _addMenus;
	}

	public String getCommitTime() {
		return _commitTime;
	}

	public void setCommitTime(String commitTime) {
		this._commitTime = commitTime;
	}

	/**
	 * Returns the top-level submitPerson. The summary's own value is reached through
	 * getSummary().getSubmitPerson().
	 */
	public String getSubmitPerson() {
		return _submitPerson;
	}

	public String getIsShowSubCategory() {
		return _isShowSubCategory;
	}

	public void setIsShowSubCategory(String isShowSubCategory) {
		this._isShowSubCategory = isShowSubCategory;
	}

	public String getAllowSubCatEmpty() {
		return _allowSubCatEmpty;
	}

	public void setAllowSubCatEmpty(String allowSubCatEmpty) {
		this._allowSubCatEmpty = allowSubCatEmpty;
	}

	public String getAttendanceHour() {
		return _attendanceHour;
	}

	public void setAttendanceHour(String attendanceHour) {
		this._attendanceHour = attendanceHour;
	}

	public String getLeaveHour() {
		return _leaveHour;
	}

	public void setLeaveHour(String leaveHour) {
		this._leaveHour = leaveHour;
	}

	public String getBusinessTripHour() {
		return _businessTripHour;
	}

	public void setBusinessTripHour(String businessTripHour) {
		this._businessTripHour = businessTripHour;
	}

	public String getOvertimeHour() {
		return _overtimeHour;
	}

	public void setOvertimeHour(String overtimeHour) {
		this._overtimeHour = overtimeHour;
	}

}
