/*
 * Maps one item of a delivery record: identifiers, name, unit, ordered, delivered, remaining and
 * planned quantities, and a supplier message, all as strings, with null for an absent tag. Two
 * more fields, the new marker and the per-item edit flag, have no @Element annotation, so this
 * mapping ties them to no tag. Their values come only through their setters.
 */
package com.sollazo.imanage.xml.response.po;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "item")
public class PODeliveryRecordItem extends BusinessBaseModel {
	
	@Element(name = "itemId", required = false)
	private String _itemId;
	
	@Element(name = "itemName", required = false)
	private String _itemName;
	
	@Element(name = "itemOrderNum", required = false)
	private String _itemOrderNum;
	
	@Element(name = "itemDeliveryNum", required = false)
	private String _itemDeliveryNum;
	
	@Element(name = "itemRemainNum", required = false)
	private String _itemRemainNum;

	@Element(name = "itemDeliveryPlanNum", required = false)
	private String _itemDeliveryPlanNum;
	
	@Element(name = "itemUnit", required = false)
	private String _itemUnit;
	
	/**
	 * Has no annotation, so it starts as Java's default null until setIsNew assigns it.
	 */
	private String _isNew;

	/**
	 * Like _isNew, this gets its value through setItemDeliveryCanEdit. It is separate from the
	 * record-level poDeliveryCanEdit tag.
	 */
	private String _itemDeliveryCanEdit;
	
	/**
	 * The poItemId tag maps to _poitemId, which is read through getPoitemId.
	 */
	@Element(name = "poItemId", required = false)
    private String _poitemId;
	
	@Element(name = "itemSupplierMsg", required = false)
	private String _itemSupplierMsg;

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

	public String getItemOrderNum() {
		return _itemOrderNum;
	}

	public void setItemOrderNum(String _itemOrderNum) {
		this._itemOrderNum = _itemOrderNum;
	}

	public String getItemDeliveryNum() {
		return _itemDeliveryNum;
	}

	public void setItemDeliveryNum(String _itemDeliveryNum) {
		this._itemDeliveryNum = _itemDeliveryNum;
	}

	public String getItemRemainNum() {
		return _itemRemainNum;
	}

	public void setItemRemainNum(String _itemRemainNum) {
		this._itemRemainNum = _itemRemainNum;
	}

	public String getItemDeliveryPlanNum() {
		return _itemDeliveryPlanNum;
	}

	public void setItemDeliveryPlanNum(String _itemDeliveryPlanNum) {
		this._itemDeliveryPlanNum = _itemDeliveryPlanNum;
	}

	public String getItemUnit() {
		return _itemUnit;
	}

	public void setItemUnit(String _itemUnit) {
		this._itemUnit = _itemUnit;
	}

	public String getIsNew() {
		return _isNew;
	}

	public void setIsNew(String _isNew) {
		this._isNew = _isNew;
	}

	public String getItemDeliveryCanEdit() {
		return _itemDeliveryCanEdit;
	}

	/**
	 * The parameter is named _itemDelviveryCanEdit. It writes _itemDeliveryCanEdit, the field that
	 * getItemDeliveryCanEdit returns.
	 */
	public void setItemDeliveryCanEdit(String _itemDelviveryCanEdit) {
		this._itemDeliveryCanEdit = _itemDelviveryCanEdit;
	}

	public String getPoitemId() {
		return _poitemId;
	}

	public void setPoitemId(String _poitemId) {
		this._poitemId = _poitemId;
	}

	public String getItemSupplierMsg() {
		return _itemSupplierMsg;
	}

	public void setItemSupplierMsg(String _itemSupplierMsg) {
		this._itemSupplierMsg = _itemSupplierMsg;
	}

	/**
	 * Overrides the base model's getName and always returns null.
	 */
	@Override
	public String getName() {
		return null;
	}

}
