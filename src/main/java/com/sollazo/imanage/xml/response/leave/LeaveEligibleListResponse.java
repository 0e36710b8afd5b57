/*
 * Reads a "retValue" reply carrying three summary strings (totalTime, adjustTime, totalEligible)
 * next to a "records" list of LeaveAdjustEligibleItem entries. The totals are kept as text and
 * never recomputed from the list, so they match the items only as far as the server's values do.
 * Each missing element leaves null, and an absent list makes getRecords return null.
 */
package com.sollazo.imanage.xml.response.leave;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class LeaveEligibleListResponse extends XmlResponse{
	@Element(name="totalTime",required=false)
	private String _totalTime;
	
	@Element(name="adjustTime",required=false)
	private String _adjustTime;
	
	@Element(name="totalEligible",required=false)
	private String _totalEligible;
	
	@ElementList(name = "records", required = false)
	private List<LeaveAdjustEligibleItem> _records;
	
	public List<LeaveAdjustEligibleItem> getRecords(){
		return _records;
	}
	
	public void setRecords(List<LeaveAdjustEligibleItem> l){
		_records = l;
	}
	
	public String getTotalTime() {
		return _totalTime;
	}

	public void setTotalTime(String s){
		_totalTime = s;
	}
	
	public String getAdjustTime() {
		return _adjustTime;
	}

	public void setAdjustTime(String s){
		_adjustTime = s;
	}
	
	public String getTotalEligible() {
		return _totalEligible;
	}

	public void setTotalEligible(String s){
		_totalEligible = s;
	}
	
}
