/*
 * Maps one "extendValueOption" XML element, an id paired with a value, as read by Simple XML. Both
 * ExtendValue and Layout hold lists of it. Either element may be absent, leaving its field null.
 */
package com.sollazo.imanage.xml.response.section;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="extendValueOption")
public class Option extends BusinessBaseModel{
	
	@ImanageAPIDescription(des = "Id")
	@Element(name="optionId",required=false)
	private String _optionId;
	
	@ImanageAPIDescription(des = "值")
	@Element(name="optionValue",required=false)
	private String _optionValue;

	/**
	 * @return the _optionId
	 */
	public String getOptionId() {
		return _optionId;
	}

	/**
	 * @param optionId the _optionId to set
	 */
	public void setOptionId(String optionId) {
		this._optionId = optionId;
	}

	/**
	 * @return the _optionValue
	 */
	public String getOptionValue() {
		return _optionValue;
	}

	/**
	 * @param optionValue the _optionValue to set
	 */
	public void setOptionValue(String optionValue) {
		this._optionValue = optionValue;
	}

	/**
	 * Always returns null, so neither the option's id nor its value is exposed through this
	 * method.
	 */
	@Override
	public String getName() {
		return null;
	}

	

}
