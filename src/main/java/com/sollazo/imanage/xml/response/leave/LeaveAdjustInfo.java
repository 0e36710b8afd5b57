/*
 * Holds the single "record" of a leave-adjustment detail reply, with the add, minus and transfer
 * variants side by side as optional string fields. Simple XML fills the annotated fields by
 * reflection and matches them only on the annotation names, so renaming a Java field is harmless
 * but changing an element name breaks matching with the XML. An element missing from the reply
 * leaves its field null, so callers must null-check every getter.
 */
package com.sollazo.imanage.xml.response.leave;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class LeaveAdjustInfo extends BusinessBaseModel{

	/**
	 * Nothing here links adjustType to its display counterpart; both are copied as received, so
	 * keep them in step when building a record by hand.
	 */
	@Element(name="adjustType",required=false)
	private String _adjustType;

	@Element(name="adjustTypeDisplayValue" ,required=false)
	private String _adjustTypeDisplayValue;

	@Element(name="reason" ,required=false)
	private String _reason;

	@Element(name="leaveType" ,required=false)
	private String _leaveType;

	@Element(name="newBaseDisplayValue" ,required=false)
	private String _newBaseDisplayValue;

	/**
	 * The add, minus and transfer groups each pair a quantity with a period or date range as text;
	 * nothing here checks which group is filled or parses the numbers.
	 */
	@Element(name="addQuantity" ,required=false)
	private String _addQuantity;

	@Element(name="addPeriod" ,required=false)
	private String _addPeriod;

	@Element(name="terDate" ,required=false)
	private String _terDate;

	@Element(name="minusQuantity" ,required=false)
	private String _minusQuantity;

	@Element(name="minusPeriod" ,required=false)
	private String _minusPeriod;

	@Element(name="transferQuantity" ,required=false)
	private String _transferQuantity;

	/**
	 * Transfer dates arrive as preformatted strings, not dates, so any ordering between the from
	 * and to values must be checked by the caller.
	 */
	@Element(name="transferFromPeriodDateStr" ,required=false)
	private String _transferFromPeriodDateStr;

	@Element(name="transferToPeriodDateStr" ,required=false)
	private String _transferToPeriodDateStr;

	public String getAdjustType() {
		return _adjustType;
	}

	public void setAdjustType(String s){
		_adjustType = s;
	}

	public String getAdjustTypeDisplayValue() {
		return _adjustTypeDisplayValue;
	}

	public void setAdjustTypeDisplayValue(String s){
		_adjustTypeDisplayValue = s;
	}

	public String getReason() {
		return _reason;
	}

	public void setReason(String s){
		_reason = s;
	}

	public String getLeaveType() {
		return _leaveType;
	}

	public void setLeaveType(String s){
		_leaveType = s;
	}

	public String getNewBaseDisplayValue() {
		return _newBaseDisplayValue;
	}

	public void setNewBaseDisplayValue(String s){
		_newBaseDisplayValue = s;
	}

	public String getAddQuantity() {
		return _addQuantity;
	}

	public void setAddQuantity(String s){
		_addQuantity = s;
	}

	public String getAddPeriod() {
		return _addPeriod;
	}

	public void setAddPeriod(String s){
		_addPeriod = s;
	}

	public String getTerDate() {
		return _terDate;
	}

	public void setTerDate(String s){
		_terDate = s;
	}

	public String getMinusQuantity() {
		return _minusQuantity;
	}

	public void setMinusQuantity(String s){
		_minusQuantity = s;
	}

	public String getMinusPeriod() {
		return _minusPeriod;
	}

	public void setMinusPeriod(String s){
		_minusPeriod = s;
	}

	public String getTransferQuantity() {
		return _transferQuantity;
	}

	public void setTransferQuantity(String s){
		_transferQuantity = s;
	}

	public String getTransferFromPeriodDateStr() {
		return _transferFromPeriodDateStr;
	}

	public void setTransferFromPeriodDateStr(String s){
		_transferFromPeriodDateStr = s;
	}

	public String getTransferToPeriodDateStr() {
		return _transferToPeriodDateStr;
	}

	public void setTransferToPeriodDateStr(String d){
		_transferToPeriodDateStr = d;
	}

	/**
	 * Returns null, so this record offers no name to the base model.
	 */
	@Override
	public String getName() {
		return null;
	}





}
