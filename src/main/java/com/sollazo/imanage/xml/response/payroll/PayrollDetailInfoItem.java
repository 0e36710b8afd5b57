/*
 * Holds one payroll detail line, a name, value and type plus an isTotalItem marker, read from an
 * item element by Simple XML with every element optional.
 */
package com.sollazo.imanage.xml.response.payroll;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "item")
public class PayrollDetailInfoItem implements Serializable {

	private static final long serialVersionUID = -590647594554326871L;

	@Element(name = "itemName", required = false)
	private String _itemName;

	/**
	 * Stored as raw text; any numeric use needs parsing by the caller.
	 */
	@Element(name = "itemValue", required = false)
	private String _itemValue;

	@Element(name = "itemType", required = false)
	private String _itemType;

	/**
	 * A string rather than a boolean, so callers compare its text themselves; an absent element
	 * means null.
	 */
	@Element(name = "isTotalItem", required = false)
	private String _isTotalItem;

	public String getItemName() {
		return _itemName;
	}

	public void setItemName(String value) {
		_itemName = value;
	}

	public String getItemValue() {
		return _itemValue;
	}

	public void setItemValue(String value) {
		_itemValue = value;
	}

	public String getItemType() {
		return _itemType;
	}

	public void setItemType(String value) {
		_itemType = value;
	}

	public String getIsTotalItem() {
		return _isTotalItem;
	}

	public void setIsTotalItem(String value) {
		_isTotalItem = value;
	}

}
