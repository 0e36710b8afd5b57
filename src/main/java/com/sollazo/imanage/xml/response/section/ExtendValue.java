/*
 * Maps one "extendValue" XML element onto a plain holder using Simple XML annotations, so reading
 * a document fills these fields and writing reads them back. Every child element is optional, and
 * a missing one leaves its field null, including both lists, so callers must null-check before
 * iterating. Each entry in options becomes an Option and each entry in others becomes an Other.
 */
package com.sollazo.imanage.xml.response.section;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.object.Other;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="extendValue")
public class ExtendValue extends BusinessBaseModel{
	@ImanageAPIDescription(des = "字段Id")
	@Element(name="fieldId",required=false)
	private String _fieldId;
	
	@ImanageAPIDescription(des = "值")
	@Element(name="fieldValue",required=false)
	private String _fieldValue;
	
	@ImanageAPIDescription(des = "值Id")
	@Element(name="fieldValueId",required=false)
	private String _fieldValueId;
	
	/**
	 * The "options" element wraps the entries; if that wrapper is absent the field stays null
	 * rather than becoming an empty list.
	 */
	@ImanageAPIDescription(des = "选项列表")
	@ElementList(name="options",required=false)
	private List<Option> _options;
	
	@ImanageAPIDescription(des = "其他数据项列表")
	@ElementList(name="others",required=false)
	private List<Other> _others;

	/**
	 * @return the _fieldId
	 */
	public String getFieldId() {
		return _fieldId;
	}

	/**
	 * @param fieldId the _fieldId to set
	 */
	public void setFieldId(String fieldId) {
		this._fieldId = fieldId;
	}

	/**
	 * @return the _fieldValue
	 */
	public String getFieldValue() {
		return _fieldValue;
	}

	/**
	 * @param fieldValue the _fieldValue to set
	 */
	public void setFieldValue(String fieldValue) {
		this._fieldValue = fieldValue;
	}

	/**
	 * @return the _fieldValueId
	 */
	public String getFieldValueId() {
		return _fieldValueId;
	}

	/**
	 * @param fieldValueId the _fieldValueId to set
	 */
	public void setFieldValueId(String fieldValueId) {
		this._fieldValueId = fieldValueId;
	}

	/**
	 * @return the _options
	 */
	public List<Option> getOptions() {
		return _options;
	}

	/**
	 * @param options the _options to set
	 */
	public void setOptions(List<Option> options) {
		// Stores the caller's list itself rather than a copy, so later changes to that list show
		// through this object.
		this._options = options;
	}

	/**
	 * @return the _others
	 */
	public List<Other> getOthers() {
		return _others;
	}

	/**
	 * @param others the _others to set
	 */
	public void setOthers(List<Other> others) {
		this._others = others;
	}

	/**
	 * Always returns null; no field here is used as the name.
	 */
	@Override
	public String getName() {
		return null;
	}
	
}
