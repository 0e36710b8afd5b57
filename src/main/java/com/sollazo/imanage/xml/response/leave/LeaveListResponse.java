/*
 * Reads a "retValue" reply listing LeaveItem rows under a "records" wrapper, plus recordsBelongTo
 * and a list-wide editAllowed value. A missing wrapper leaves getRecords null.
 */
package com.sollazo.imanage.xml.response.leave;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class LeaveListResponse extends XmlResponse{
	@ElementList(name = "records", required = false)
	private List<LeaveItem> _records;
	
	@Element(name = "recordsBelongTo", required = false)
	private String _recordsBelongTo;
	
	/**
	 * editAllowed is a String here, unlike the boolean bound to the same element name in
	 * LeaveInfo, so a missing value is null and callers must compare text.
	 */
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;
	
	public List<LeaveItem> getRecords(){
		return _records;
	}
	
	public void setRecords(List<LeaveItem> l){
		_records = l;
	}
	
	public String getRecordsBelongTo() {
		return _recordsBelongTo;
	}
	
	public void setRecordsBelongTo(String s) {
		_recordsBelongTo = s;
	}	
	
	
	public String getEditAllowed() {
		return _editAllowed;
	}
	
	public void setEditAllowed(String s) {
		_editAllowed = s;
	}	
}
