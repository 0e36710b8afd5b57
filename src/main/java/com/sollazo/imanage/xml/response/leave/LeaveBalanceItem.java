/*
 * Binds one "record" of a leave-balance list to string fields: the leave type, a from/to date
 * range, the eligible, advanced, used and available amounts, and flags marking zero amounts.
 * Simple XML sets the annotated fields directly, so the accessors are for hand-built or edited
 * items. A missing element leaves its field null, and no amount is parsed or checked here, so
 * relations such as available against eligible and used are whatever the server sent.
 */
package com.sollazo.imanage.xml.response.leave;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="record")
public class LeaveBalanceItem extends BusinessBaseModel{

	/**
	 * versionId is held as opaque text; this class never compares or changes it.
	 */
	@Element(name = "versionId", required = false)
	private String _versionId;
	
	@Element(name = "leaveTypeId", required = false)
	private String _leaveTypeId;
	
	@Element(name = "leaveTypeDisplayValue", required = false)
	private String _leaveTypeDisplayValue;
	
	@Element(name = "fromDate", required = false)
	private String _fromDate;
	
	@Element(name = "toDate", required = false)
	private String _toDate;
	
	@Element(name = "eligible", required = false)
	private String _eligible;
	
	@Element(name = "advanced", required = false)
	private String _advanced;
	
	@Element(name = "used", required = false)
	private String _used;
	
	/**
	 * available is stored as received rather than computed from the other amounts.
	 */
	@Element(name = "available", required = false)
	private String _available;
	
	/**
	 * The three zero flags are strings, not booleans, so a caller testing them must compare text,
	 * and a missing flag is null rather than false.
	 */
	@Element(name = "isEligibleZero", required = false)
	private String _isEligibleZero;
	
	@Element(name = "isAdvancedZero", required = false)
	private String _isAdvancedZero;
	
	@Element(name = "isUsedZero", required = false)
	private String _isUsedZero;
	
	public String getVersionId(){
		return _versionId;
	}
	
	public void setVersionId(String v){
		_versionId = v;
	}
	
	public String getLeaveTypeId(){
		return _leaveTypeId;
	}
	
	public void setLeaveTypeId(String s){
		_leaveTypeId = s;
	}
	
	public String getLeaveTypeDisplayValue(){
		return _leaveTypeDisplayValue;
	}
	
	public void setLeaveTypeDisplayValue(String s){
		_leaveTypeDisplayValue = s;
	}
	
	public String getFromDate(){
		return _fromDate;
	}
	
	public void setFromDate(String s){
		_fromDate = s;
	}
	
	public String getToDate(){
		return _toDate;
	}
	
	public void setToDate(String s){
		_toDate = s;
	}
	
	public String getEligible(){
		return _eligible;
	}
	
	public void setEligible(String s){
		_eligible = s;
	}
	
	public String getAdvanced(){
		return _advanced;
	}
	
	public void setAdvanced(String s){
		_advanced = s;
	}
	
	public String getUsed(){
		return _used;
	}
	
	public void setUsed(String s){
		_used = s;
	}
	
	public String getAvailable(){
		return _available;
	}
	
	public void setAvailable(String s){
		_available= s;
	}
	
	public String getIsEligibleZero(){
		return _isEligibleZero;
	}
	
	public void setIsEligibleZero(String s){
		_isEligibleZero = s;
	}
	
	public String getIsAdvancedZero(){
		return _isAdvancedZero;
	}
	
	public void setIsAdvancedZero(String s){
		_isAdvancedZero = s;
	}
	
	public String getIsUsedZero(){
		return _isUsedZero;
	}
	
	public void setIsUsedZero(String s){
		_isUsedZero = s;
	}
	
	/**
	 * Returns null, so balance rows supply no name to the base model.
	 */
	@Override
	public String getName() {
		return null;
	}

}
