/*
 * Binds one `<item>` element of a survey choice list to an optional value and label, both held as
 * strings, for use in SurveyQuestion's list items.
 */
package com.sollazo.imanage.xml.response.survey;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "item")
public class SurveyListItem implements Serializable {

	@Element(name = "itemValue", required = false)
	private String _itemValue;
	
	public String getItemValue() {
		return _itemValue;
	}

	public void setItemValue(String _itemValue) {
		this._itemValue = _itemValue;
	}

	public String getItemLabel() {
		return _itemLabel;
	}

	public void setItemLabel(String _itemLabel) {
		this._itemLabel = _itemLabel;
	}

	/**
	 * This field is declared below its accessors, but Simple XML binds by annotation, so its
	 * position in the class does not change the mapping.
	 */
	@Element(name = "itemLabel", required = false)
	private String _itemLabel;
	


}
