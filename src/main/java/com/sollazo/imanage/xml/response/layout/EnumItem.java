/*
 * Holds one choice of an enumerated layout field, read from an enumItem element. Both children are
 * optional and stay null when absent.
 */
package com.sollazo.imanage.xml.response.layout;

import com.sollazo.imanage.common.api.ImanageAPIDescription;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "enumItem")
public class EnumItem implements Serializable{

	/**
	 * The order is text, so numeric ordering needs parsing: as strings, "10" sorts before "2".
	 */
	@ImanageAPIDescription(des = "顺序")
	@Element(name = "itemOrd" ,required = false)
	private String _itemOrd;

	@ImanageAPIDescription(des = "值")
	@Element(name = "itemValue" ,required = false)
	private String _itemValue;

	public String getItemOrd() {
		return _itemOrd;
	}

	public void setItemOrd(String _itemOrd) {
		this._itemOrd = _itemOrd;
	}

	public String getItemValue() {
		return _itemValue;
	}

	public void setItemValue(String _itemValue) {
		this._itemValue = _itemValue;
	}
}
