/*
 * Maps the record element of a cost detail reply, read by CostDetailResponse. Data flows through
 * three levels: this record holds header values such as id, name, currency, unit and the display
 * settings, its costs list holds CostDetailItemRecord entries, and each of those holds CostAmount
 * entries per year. Every element is optional and kept as text.
 */
package com.sollazo.imanage.xml.response.cost;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class CostDetailRecord extends BusinessBaseModel {

	@Element(name = "id", required = false)
	private String _id;

	@Element(name = "name", required = false)
	private String _name;

	@Element(name = "child", required = false)
	private String _child;

	@Element(name = "data", required = false)
	private String _data;

	@Element(name = "displayMode", required = false)
	private String _displayMode;

	@Element(name = "unitNumber", required = false)
	private String _unitNumber;

	@Element(name = "displayCycle", required = false)
	private String _displayCycle;

	@Element(name = "currency", required = false)
	private String _currency;

	@Element(name = "unit", required = false)
	private String _unit;

	/**
	 * costs is a wrapped list of cost elements declared as ArrayList, so setCosts accepts only
	 * that type, and the getter returns the held list rather than a copy.
	 */
	@ElementList(name = "costs", required = false)
	private ArrayList<CostDetailItemRecord> _costs;

	public String getCurrency() {
		return _currency;
	}

	public void setCurrency(String _currency) {
		this._currency = _currency;
	}

	public String getUnit() {
		return _unit;
	}

	public void setUnit(String _unit) {
		this._unit = _unit;
	}

	public ArrayList<CostDetailItemRecord> getCosts() {
		return _costs;
	}

	public void setCosts(ArrayList<CostDetailItemRecord> _costs) {
		this._costs = _costs;
	}

	public String getId() {
		return _id;
	}

	public void setId(String _id) {
		this._id = _id;
	}

	/**
	 * Unlike the contract records, getName returns the mapped name element, which is null when the
	 * reply omits it.
	 */
	@Override
	public String getName() {
		return _name;
	}

	public void setName(String _name) {
		this._name = _name;
	}

	public String getChild() {
		return _child;
	}

	public void setChild(String _child) {
		this._child = _child;
	}

	public String getData() {
		return _data;
	}

	public void setData(String _data) {
		this._data = _data;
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
