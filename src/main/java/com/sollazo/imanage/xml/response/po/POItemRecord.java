/*
 * Holds one purchase order line as parsed by Simple XML from a <record> element, with each child
 * element such as poItemID or poItemListPrice filling the matching private field by reflection.
 * Every element is optional, so a field stays null when its tag is missing, and its getter then
 * returns null. All values, including quantities, prices and times, are kept as the raw text of
 * the response. Nothing is parsed, validated or computed here. POItemResponse wraps one such
 * record under its <retValue> root.
 */
package com.sollazo.imanage.xml.response.po;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 该订单条目的详情
 *
 */

@Root(name = "record")
public class POItemRecord extends BusinessBaseModel {

	/**
	 * 条目ID
	 */
	@Element(name = "poItemID", required = false)
	private String _poItemID;

	/**
	 * Id of the order this line belongs to, read from the poId element; poItemID above identifies
	 * the line itself.
	 */
	@Element(name = "poId", required = false)
	private String _poId;
	
	/**
	 * 条目名字
	 */
	@Element(name = "poItemName", required = false)
	private String _potemName;
	
	
	/**
	 * 当前状态
	 */
	@Element(name = "poItemStatus", required = false)
	private String _poItemStatus;
	
	/**
	 *  当前状态名字
	 */
	@Element(name = "poItemStatusDisplayName", required = false)
	private String _poItemStatusDisplayName;
	
	/**
	 * 送出时间
	 */
	@Element(name = "poItemSentTime", required = false)
	private String _poItemSentTime;
	
	/**
	 * 订单数目
	 */
	@Element(name = "poItemOrderQuantity", required = false)
	private String _poItemOrderQuantity;
	
	/**
	 * 标准价格
	 */
	@Element(name = "poItemListPrice", required = false)
	private String _poItemListPrice;
	
	/**
	 * 折扣价格
	 */
	@Element(name = "poItemDiscountPrice", required = false)
	private String _poItemDiscountPrice;
	
	
	/**
	 * 总价格
	 */
	@Element(name = "poItemTotalPrice", required = false)
	private String _poItemTotalPrice;
	
	/**
	 * 单位
	 */
	@Element(name = "poItemUnit", required = false)
	private String _poItemUnit;
	
	/**
	 * 产品类型
	 */
	@Element(name = "poItemProductType", required = false)
	private String _poItemProductType;
	
	
	/**
	 * 签收结果
	 */
	@Element(name = "poItemReceive", required = false)
	private String _poItemReceive;
	
	
	public String getPoItemID() {
		return _poItemID;
	}


	public void setPoItemID(String poItemID) {
		this._poItemID = poItemID;
	}
	
	public String getPoId() {
		return _poId;
	}


	public void setPoId(String poId) {
		this._poId = poId;
	}
	
	
    public String getPoItemName() {
		return _potemName;
    }


	public void setPoItemName(String poItemName) {
		this._potemName = poItemName;
	}


	public String getPoItemStatus() {
		return _poItemStatus;
	}


	public void setPoItemStatus(String poItemStatus) {
		this._poItemStatus = poItemStatus;
	}
	
	public String getPoItemStatusDisplayName() {
		return _poItemStatusDisplayName;
	}


	public void setPoItemStatusDisplayName(String poItemStatusDisplayName) {
		this._poItemStatusDisplayName = poItemStatusDisplayName;
	}
	
	/**
	 * Sent time is the raw string from poItemSentTime; no date format is assumed or enforced.
	 */
	public String getPoItemSentTime() {
		return _poItemSentTime;
	}


	public void setPoItemSentTime(String poItemSentTime) {
		this._poItemSentTime = poItemSentTime;
	}


	/**
	 * Quantity is text, not a number, so callers that do arithmetic must parse it and handle null
	 * or non-numeric values themselves.
	 */
	public String getPoItemOrderQuantity() {
		return _poItemOrderQuantity;
	}


	public void setPoItemOrderQuantity(String poItemOrderQuantity) {
		this._poItemOrderQuantity = poItemOrderQuantity;
	}


	/**
	 * List price, discount price and total price are independent fields taken as given from the
	 * response, and none is derived from another. For example, a quantity of 3 at a discount price
	 * of 10 does not make the total 30 here.
	 */
	public String getPoItemListPrice() {
		return _poItemListPrice;
	}


	public void setPoItemListPrice(String poItemListPrice) {
		this._poItemListPrice = poItemListPrice;
	}


	public String getPoItemDiscountPrice() {
		return _poItemDiscountPrice;
	}


	public void setPoItemDiscountPrice(String poItemDiscountPrice) {
		this._poItemDiscountPrice = poItemDiscountPrice;
	}

	public String getPoItemTotalPrice() {
		return _poItemTotalPrice;
	}


	public void setPoItemTotalPrice(String poItemTotalPrice) {
		this._poItemTotalPrice = poItemTotalPrice;
	}

	
	public String setPoItemUnit() {
		return _poItemUnit;
	}


	public String getPoItemUnit() {
		return _poItemUnit;
	}


	public void setPoItemUnit(String poItemUnit) {
		this._poItemUnit = poItemUnit;
	}
	
	public String getPoItemProductType() {
		return _poItemProductType;
	}


	public void setPoItemProductType(String poItemProductType) {
		this._poItemProductType = poItemProductType;
	}


	public String getPoItemReceive() {
		return _poItemReceive;
	}


	public void setPoItemReceive(String poItemReceive) {
		this._poItemReceive = poItemReceive;
	}


	/**
	 * Returns null for every record; the class builds no name from its fields.
	 */
	@Override
	public String getName() {
		
		return null;
	}
	
}
