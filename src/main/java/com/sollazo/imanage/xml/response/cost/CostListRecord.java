/*
 * Maps the record element of a cost list reply, read by CostListResponse, as header values plus an
 * items list of CostListItemRecord entries. It shares id, name, data, child, currency, unit and
 * the display settings with CostDetailRecord, adds a year element, and holds flat items instead of
 * nested cost lists. All elements are optional strings, left null when missing.
 */
package com.sollazo.imanage.xml.response.cost;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class CostListRecord extends BusinessBaseModel {
	@Element(name = "id", required = false)
	private String _id;

	@Element(name = "name", required = false)
	private String _name;

	@Element(name = "data", required = false)
	private String _data;

	/**
	 * Wrapped items list: the getter returns the held ArrayList itself, and the list stays null
	 * when the reply has no items wrapper.
	 */
	@ElementList(name = "items", required = false)
	private ArrayList<CostListItemRecord> _items;

	@Element(name = "child", required = false)
	private String _child;

	@Element(name = "unit", required = false)
	private String _unit;

	/**
	 * year is a single text value for the whole record, since the items carry no year of their
	 * own.
	 */
	@Element(name = "year", required = false)
	private String _year;

	@Element(name = "currency", required = false)
	private String _currency;

	@Element(name = "displayMode", required = false)
	private String _displayMode;

	@Element(name = "unitNumber", required = false)
	private String _unitNumber;

	@Element(name = "displayCycle", required = false)
	private String _displayCycle;

	public String getId() {
		return _id;
	}

	public void setId(String _id) {
		this._id = _id;
	}

	/**
	 * Returns the mapped name element, or null when it is absent.
	 */
	@Override
	public String getName() {
		return _name;
	}

	public void setName(String _name) {
		this._name = _name;
	}

	public String getData() {
		return _data;
	}

	public void setData(String _data) {
		this._data = _data;
	}

	public ArrayList<CostListItemRecord> getItems() {
		return _items;
	}

	public void setItems(ArrayList<CostListItemRecord> _items) {
		this._items = _items;
	}

	public String getChild() {
		return _child;
	}

	public void setChild(String _child) {
		this._child = _child;
	}

	public String getUnit() {
		return _unit;
	}

	public void setUnit(String _unit) {
		this._unit = _unit;
	}

	public String getCurrency() {
		return _currency;
	}

	public void setCurrency(String _currency) {
		this._currency = _currency;
	}

	public String getYear() {
		return _year;
	}

	public void setYear(String _year) {
		this._year = _year;
	}

	public String getDisplayMode() {
		return _displayMode;
	}

	public void setDisplayMode(String _displayMode) {
		this._displayMode = _displayMode;
	}

	public String getUnitNumber() {
		return _unitNumber;
	}

	public void setUnitNumber(String _unitNumber) {
		this._unitNumber = _unitNumber;
	}

	public String getDisplayCycle() {
		return _displayCycle;
	}

	public void setDisplayCycle(String _displayCycle) {
		this._displayCycle = _displayCycle;
	}

}
