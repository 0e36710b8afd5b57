/*
 * Maps one extendValue element as an ExtendValues subclass: a field id and a field value as
 * strings, plus an optional list of Other entries. getFieldId and getFieldValue override the base
 * accessors, so code that works with ExtendValues reads the parsed XML values. The others list can
 * only be reached through this class.
 */
package com.sollazo.imanage.xml.response.CustomForm;

import com.sollazo.imanage.common.model.ExtendValues;
import com.sollazo.imanage.xml.response.object.Other;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "extendValue")
public class CustomFormExtendValue extends ExtendValues {

	
	private static final long serialVersionUID = -1786843684951527184L;

	@Element(name = "fieldId", required = false)
	private String _fieldId;

	@Element(name = "fieldValue", required = false)
	private String _fieldValue;
	
	/**
	 * Stays null when the others element is absent, so callers must check for null before
	 * iterating.
	 */
	@ElementList(name="others",required=false)
	private List<Other> _others;

	@Override
	public String getFieldId() {
		return _fieldId;
	}

	@Override
	public String getFieldValue() {
		return _fieldValue;
	}

	public void setFieldId(String fieldId) {
		this._fieldId = fieldId;
	}

	public void setFieldValue(String fieldValue) {
		this._fieldValue = fieldValue;
	}

	public List<Other> getOthers() {
		return _others;
	}

	public void setOthers(List<Other> others) {
		this._others = others;
	}

	
	
}
