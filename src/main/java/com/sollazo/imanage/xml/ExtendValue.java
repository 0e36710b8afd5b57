/*
 * Holds one custom field as an id and value pair, mapped by Simple XML to an extendValue element;
 * both children are optional, so either may be null after parsing.
 */
package com.sollazo.imanage.xml;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "extendValue")
public class ExtendValue implements Serializable {
	@Element(name = "fieldId", required = false)
	private String _fieldId;
	@Element(name = "fieldValue", required = false)
	private String _fieldValue;

	public String getFieldId() {
		return _fieldId;
	}

	public void setFieldId(String fieldId) {
		this._fieldId = fieldId;
	}

	public String getFieldValue() {
		return _fieldValue;
	}

	public void setFieldValue(String fieldValue) {
		this._fieldValue = fieldValue;
	}

}
