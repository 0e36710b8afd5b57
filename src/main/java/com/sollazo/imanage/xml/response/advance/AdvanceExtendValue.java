/*
 * Binds one extendValue element, which holds a field id, its value and an optional others list.
 * The id and value are served through the ExtendValues base type, so code written against that
 * type can read advance extend values. AdvanceInfo collects these objects in its extendValues
 * list.
 */
package com.sollazo.imanage.xml.response.advance;

import com.sollazo.imanage.common.model.ExtendValues;
import com.sollazo.imanage.xml.response.object.Other;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "extendValue")
public class AdvanceExtendValue extends ExtendValues {
	@Element(name = "fieldId", required = false)
	private String _fieldId;
	@Element(name = "fieldValue", required = false)
	private String _fieldValue;
	/**
	 * Stays null, not empty, when the others wrapper element is missing.
	 */
	@ElementList(name = "others", required = false)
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
		_fieldId = fieldId;
	}

	public void setFieldValue(String fieldValue) {
		_fieldValue = fieldValue;
	}

	public List<Other> getOthers() {
		return _others;
	}

	public void setOthers(List<Other> others) {
		_others = others;
	}
}
