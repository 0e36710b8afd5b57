/*
 * Maps one "record" element of an eligible-adjustment listing onto optional string fields through
 * Simple XML annotations. The framework writes the annotated fields directly while parsing, so the
 * getters and setters only serve code that reads items or builds them by hand. Any element absent
 * from the XML leaves its field null, so callers must null-check each getter.
 */
package com.sollazo.imanage.xml.response.leave;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="record")
public class LeaveAdjustEligibleItem extends BusinessBaseModel{

	@Element(name="adjustId",required=false)
	private String _adjustId;

	@Element(name="adjustDate",required=false)
	private String _adjustDate;
	
	@Element(name="adjustReason",required=false)
	private String _adjustReason;

	@Element(name="dateDisplayValue",required=false)
	private String _dateDisplayValue;

	@Element(name="quantity",required=false)
	private String _quantity;

	/**
	 * isMinus and quantity stay raw text; nothing here parses them, so callers decide how the sign
	 * flag and the amount combine.
	 */
	@Element(name="isMinus",required=false)
	private String _isMinus;

	@Element(name="adjustType",required=false)
	private String _adjustType;

	/**
	 * Returns null, so this record supplies no name to the base model.
	 */
	@Override
	public String getName() {
		return null;
	}

	public String getAdjustId() {
		return _adjustId;
	}

	public void setAdjustId(String s){
		_adjustId = s;
	}

	public String getAdjustDate() {
		return _adjustDate;
	}

	public void setAdjustDate(String s){
		_adjustDate = s;
	}

	public String getAdjustReason() {
		return _adjustReason;
	}

	public void setAdjustReason(String s){
		_adjustReason = s;
	}

	public String getDateDisplayValue() {
		return _dateDisplayValue;
	}

	public void setDateDisplayValue(String s){
		_dateDisplayValue = s;
	}

	public String getQuantity() {
		return _quantity;
	}

	public void setQuantity(String s){
		_quantity = s;
	}

	public String getIsMinus() {
		return _isMinus;
	}

	public void setIsMinus(String s){
		_isMinus = s;
	}

	public String getAdjustType() {
		return _adjustType;
	}

	public void setAdjustType(String s){
		_adjustType = s;
	}

}
