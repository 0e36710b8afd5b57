/*
 * Describes one order line within a delivery arrangement, combining values parsed from an <item>
 * element with values the app sets itself. Only fields with @Element are read from XML: the id,
 * name, unit, order, remaining and planned quantities, and showDecimalNum. The new-item flag, this
 * delivery's quantity, the edit flag and the supplier message flag carry no annotation, so Simple
 * XML ignores them and they stay null until a setter is called. All quantities are strings and are
 * never compared or checked against one another here.
 */
package com.sollazo.imanage.xml.response.po;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "item")
public class PoDeliveryArrangeSendListItem extends BusinessBaseModel implements Serializable
{
	@Element(name = "poItemId", required = false)
	private String _poitemId;

	// 是否为新项
	private String _isNew;

	// 本次交货数量
	private String _itemDeliveryNum;

	@Element(name = "itemName", required = false)
	private String _itemname;

	@Element(name = "itemUnit", required = false)
	private String _itemUnit;
	
	@Element(name = "itemOrderNum", required = false)
	private String _itemOrderNum;

	/**
	 * The remaining quantity is taken as sent; it is not computed from the order quantity minus
	 * planned or delivered amounts.
	 */
	@Element(name = "itemRemainNum", required = false)
	private String _itemRemainNum;
	
	/**
	 * Planned quantity for this delivery, read from XML. This differs from the separate delivery
	 * quantity, which parsing never fills.
	 */
	@Element(name = "itemDeliveryPlanNum", required = false)
	private String _itemDeliveryPlanNum;
	
	// itemDeliveryCanEdit - 是否可以修改本次发货数量
	private String _itemDeliveryCanEdit;
	//itemSupplierMsg - 是否显示供应商特殊要求
	private String _itemSupplierMsg;
	
	/**
	 * Optional text from showDecimalNum, held as a string; this class does not format any quantity
	 * with it.
	 */
	@Element(name = "showDecimalNum", required = false)
	private String _showDecimalNum;
	
	/**
	 * 获取本次交货数量
	 * @return
	 */
	public String getItemDeliveryNum() {
		// This value exists only after setItemDeliveryNum is called; parsing never sets it, so a
		// freshly parsed item returns null.
		return _itemDeliveryNum;
	}
	/**
	 * 设置本次交货数量
	 * @param itemDeliveryNum 
	 */
	public void setItemDeliveryNum(String itemDeliveryNum) {
		this._itemDeliveryNum = itemDeliveryNum;
	}

	/**
	 *  获取项名称
	 * @return
	 */
	public String getItemname() {
		return _itemname;
	}
	/**
	 * 设置项名称
	 * @param itemname
	 */
	public void setItemname(String itemname) {
		this._itemname = itemname;
	}
	
	/**
	 * 获取单位
	 * @return
	 */
	public String getItemUnit() {
		return _itemUnit;
	}
	/**
	 * 设置单位
	 * @param itemUnit 
	 */
	public void setItemUnit(String itemUnit) {
		this._itemUnit = itemUnit;
	}
	
	/**
	 * 获取订单数量
	 * @return
	 */
	public String getItemOrderNum() {
		return _itemOrderNum;
	}
	/**
	 * 设置订单数量
	 * @param itemOrderNum
	 */
	public void setItemOrderNum(String itemOrderNum) {
		this._itemOrderNum = itemOrderNum;
	}
	
	/**
	 * 获取剩余数量
	 * @return
	 */
	public String getItemRemainNum() {
		return _itemRemainNum;
	}
	/**
	 * 设置剩余数量
	 * @param itemRemainNum
	 */
	public void setItemRemainNum(String itemRemainNum) {
		this._itemRemainNum = itemRemainNum;
	}
	
	/**
	 *  获取本次计划发货数量
	 * @return
	 */
	public String getItemDeliveryPlanNum() {
		return _itemDeliveryPlanNum;
	}
	/**
	 * 设置本次计划发货数量
	 * @param itemDeliveryPlanNum
	 */
	public void setItemDeliveryPlanNum(String itemDeliveryPlanNum) {
		this._itemDeliveryPlanNum = itemDeliveryPlanNum;
	}
	
	/**
	 * 获取项的Id
	 * @return
	 */

	public String getPoitemId() {
		return _poitemId;
	}
	/**
	 * 设置项的Id
	 * @param poitemId
	 */
	public void setPoitemId(String poitemId) {
		this._poitemId = poitemId;
	}
	
	/**
	 * 是否为新项
	 * @return
	 */
	public String getIsNew() {
		// Like the edit and supplier message flags, isNew is set only in code.
		return _isNew;
	}
	/**
	 * 设置项新旧
	 * @param isNew
	 */
	public void setIsNew(String isNew) {
		this._isNew = isNew;
	}
	/**
	 * 获取是否可以修改本次发货数量
	 * @return
	 */
	public String getItemDeliveryCanEdit() {
		return _itemDeliveryCanEdit;
	}
	/**
	 * 设置是否可以修改本次发货数量
	 * @param itemDeliveryCanEdit
	 */
	public void setItemDeliveryCanEdit(String itemDeliveryCanEdit) {
		this._itemDeliveryCanEdit = itemDeliveryCanEdit;
	}
	/**
	 * 获取是否显示供应商特殊要求
	 * @return
	 */
	public String getItemSupplierMsg() {
		return _itemSupplierMsg;
	}
	/**
	 * 设置是否显示供应商特殊要求
	 * @param itemSupplierMsg
	 */
	public void setItemSupplierMsg(String itemSupplierMsg) {
		this._itemSupplierMsg = itemSupplierMsg;
	}
	
	public String getShowDecimalNum() {
		return _showDecimalNum;
	}
	
	public void setShowDecimalNum(String showDecimalNum) {
		this._showDecimalNum = showDecimalNum;
	}
	
	/**
	 * Returns null for every item.
	 */
	@Override
	public String getName()
	{
		return null;
	}
}
