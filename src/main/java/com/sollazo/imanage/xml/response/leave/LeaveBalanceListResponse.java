/*
 * Wraps the "retValue" reply for a balance listing, where a "records" wrapper holds
 * LeaveBalanceItem entries named by their "record" root. When the wrapper is absent, getRecords
 * returns null rather than an empty list.
 */
package com.sollazo.imanage.xml.response.leave;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class LeaveBalanceListResponse extends XmlResponse{
	@ElementList(name = "records", required = false)
	private List<LeaveBalanceItem> _records;
	
	public List<LeaveBalanceItem> getRecords(){
		return _records;
	}
	
	public void setRecords(List<LeaveBalanceItem> l){
		_records = l;
	}
}
