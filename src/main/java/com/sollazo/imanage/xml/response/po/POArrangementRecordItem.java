/*
 * Maps one item element inside an arrangement record's items list, carrying a line's identifiers,
 * unit and several quantities. Every quantity arrives and stays a string, so arithmetic needs
 * parsing by the caller, and an absent tag yields null rather than zero. It extends
 * BusinessBaseModel like its parent record, so both can be used wherever the base model is
 * expected.
 */
package com.sollazo.imanage.xml.response.po;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "item")
public class POArrangementRecordItem extends BusinessBaseModel{
	@Element(name = "itemId", required = false)
    private String _itemId;
	
	@Element(name = "itemName", required = false)
    private String _itemName;
	
	@Element(name = "itemUnit", required = false)
    private String _itemUnit;
	
	/**
	 * The order, plan, remain and default-delivery counts are kept exactly as sent; nothing here
	 * checks them against each other.
	 */
	@Element(name = "itemOrderNum", required = false)
    private String _itemOrderNum;
	
	@Element(name = "itemPlanNum", required = false)
    private String _itemPlanNum;
	
	@Element(name = "itemRemainNum", required = false)
    private String _itemRemainNum;
	
	@Element(name = "itemDefaultDeliveryNum", required = false)
    private String _itemDefaultDeliveryNum;
	
	/**
	 * The poItemId tag maps to _poitemId and is read through getPoitemId. It is separate from the
	 * itemId tag above.
	 */
	@Element(name = "poItemId", required = false)
    private String _poitemId;

	public String getItemId() {
		return _itemId;
	}

	public void setItemId(String _itemId) {
		this._itemId = _itemId;
	}

	public String getItemName() {
		return _itemName;
	}

	public void setItemName(String _itemName) {
		this._itemName = _itemName;
	}

	public String getItemUnit() {
		return _itemUnit;
	}

	public void setItemUnit(String _itemUnit) {
		this._itemUnit = _itemUnit;
	}

	public String getItemOrderNum() {
		return _itemOrderNum;
	}

	public void setItemOrderNum(String _itemOrderNum) {
		this._itemOrderNum = _itemOrderNum;
	}

	public String getItemPlanNum() {
		return _itemPlanNum;
	}

	public void setItemPlanNum(String _itemPlanNum) {
		this._itemPlanNum = _itemPlanNum;
	}

	public String getItemRemainNum() {
		return _itemRemainNum;
	}

	public void setItemRemainNum(String _itemRemainNum) {
		this._itemRemainNum = _itemRemainNum;
	}

	public String getItemDefaultDeliveryNum() {
		return _itemDefaultDeliveryNum;
	}

	public void setItemDefaultDeliveryNum(String _itemDefaultDeliveryNum) {
		this._itemDefaultDeliveryNum = _itemDefaultDeliveryNum;
	}

	public String getPoitemId() {
		return _poitemId;
	}

	public void setPoitemId(String _poitemId) {
		this._poitemId = _poitemId;
	}

	/**
	 * Overrides the base model's getName and always returns null.
	 */
	@Override
	public String getName() {
		return null;
	}

}
