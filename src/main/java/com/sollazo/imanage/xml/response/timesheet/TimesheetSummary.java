/*
 * Holds the summary element of a timesheet list response: current day and cycle, date, a work-day
 * flag, the submitter and the current user id. Each is an optional string that stays null when its
 * element is absent. The class implements Serializable and holds only String fields, so Java
 * serialization can write an instance as it is.
 */
package com.sollazo.imanage.xml.response.timesheet;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="summary")
public class TimesheetSummary implements Serializable  {
	private @Element(name = "currentDay", required = false)
	String _currentDay;
	
	private @Element(name = "submitPerson", required = false)
	String _submitPerson;
	

	private @Element(name = "currentCycle", required = false)
	String _currentCycle;
	private @Element(name = "date", required = false)
	String _date;
	private @Element(name = "isWorkDay", required = false)
	String _isWorkDay;
	/**
	 * The current user id is kept as the text received. Nothing here compares it with
	 * submitPerson.
	 */
	private @Element(name = "currentUserId", required = false)
	String _currentUserId;
	/**
	 * Plain accessors with no checks. A null return means the element was missing from the XML.
	 */
	public String getCurrentDay() {
		return _currentDay;
	}
	public void setCurrentDay(String currentDay) {
		this._currentDay = currentDay;
	}
	public String getSubmitPerson() {
		return _submitPerson;
	}
	public void setSubmitPerson(String submitPerson) {
		this._submitPerson = submitPerson;
	}
	public String getCurrentCycle() {
		return _currentCycle;
	}
	public void setCurrentCycle(String currentCycle) {
		this._currentCycle = currentCycle;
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
	public String getCurrentUserId() {
		return _currentUserId;
	}
	public void setCurrentUserId(String currentUserId) {
		this._currentUserId = currentUserId;
	}
	
	
}
