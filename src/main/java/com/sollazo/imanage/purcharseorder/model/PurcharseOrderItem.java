/*
 * Maps one row of purchase_order_item, a line of a purchase order keyed by the string itemId, with
 * quantities, prices, send status and a foreign link to its PurcharseOrder. The field named
 * _orderId holds the whole PurcharseOrder object; ORMLite stores only the order's orderId in this
 * row and, with auto-refresh limited to one level, reloads the order when the item is read. Prices
 * and quantities are strings, so no total or remaining amount is computed here.
 */
package com.sollazo.imanage.purcharseorder.model;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/******************************************************************
 * @包名       com.sollazo.imanage.purcharseorder.model
 * @类名        PurcharseOrderItem
 * @描述        PurcharseOrderItem
 ******************************************************************/
@DatabaseTable(tableName = "purchase_order_item")
public class PurcharseOrderItem extends BusinessBaseModel {
	
	/**
	 * ORMLite creates rows through a no-argument constructor, so it must stay if other
	 * constructors are added.
	 */
	public PurcharseOrderItem(){
		
	}
	 /**
	 * 采购订单Itemid
	 */
	@DatabaseField(columnName = "itemId",id=true)
private String _itemId;
	  /**
	 * 采购订单Item名称
	 */
	@DatabaseField(columnName = "ItemName")
private String _itemName;
	
	 /**
	 * 采购订单ID
	 */
	@DatabaseField(columnName = "orderId",foreign=true,foreignAutoRefresh=true,foreignColumnName="orderId",maxForeignAutoRefreshLevel=1)
private PurcharseOrder _orderId;
	
	 /**
	 * 采购订单数量
	 */
	@DatabaseField(columnName = "quantity")
private String _quantity;
	 /**
	 * 采购订单原价
	 */
	@DatabaseField(columnName = "ListPrice")
private String _listPrice;
	
	 /**
	 * 采购订单折后价格
	 */
	@DatabaseField(columnName = "DiscountPrice")
private String _discountPrice;
	
	 /**
	 * 采购订单总共价格
	 */
	@DatabaseField(columnName = "TotalPrice")
private String _totalPrice;
 /**
	 * 采购订单送货状态
	 */
	@DatabaseField(columnName = "SentStatus")
private String _sentStatus;
	
	 /**
	 * 采购订单预计送出时间
	 */
	@DatabaseField(columnName = "SentTime")
private String _sentTime;

	 /**
	 * 采购订单已收货量
	 */
	@DatabaseField(columnName = "delivedQuantity")
private String _deliveredQuantity;

	 /**
	 * 采购订单剩余数量
	 */
	@DatabaseField(columnName = "remainQuantity")
private String _remainQuantity;

	public String getItemId() {
		return _itemId;
	}

	public void setItemId(String itemId) {
		this._itemId = itemId;
	}

	public String getItemName() {
		return _itemName;
	}

	public void setItemName(String itemName) {
		this._itemName = itemName;
	}

	public String getQuantity() {
		return _quantity;
	}

	public void setQuantity(String quantity) {
		this._quantity = quantity;
	}


	public String getListPrice() {
		return _listPrice;
	}

	public void setListPrice(String listPrice) {
		this._listPrice = listPrice;
	}

	public String getDiscountPrice() {
		return _discountPrice;
	}

	public void setDiscountPrice(String discountPrice) {
		this._discountPrice = discountPrice;
	}

	public String getTotalPrice() {
		return _totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this._totalPrice = totalPrice;
	}


	public String getSentStatus() {
		return _sentStatus;
	}

	public void setSentStatus(String sentStatus) {
		this._sentStatus = sentStatus;
	}

	public String getSentTime() {
		return _sentTime;
	}

	public void setSentTime(String sentTime) {
		this._sentTime = sentTime;
	}

/**
 * Reads the delivedQuantity column as spelled there; delivered and remaining quantities are stored
 * independently, so setting one never updates the other.
 */
public String getDeliveredQuantity() {
		return _deliveredQuantity;
	}

	public void setDeliveredQuantity(String deliveredQuantity) {
		this._deliveredQuantity = deliveredQuantity;
	}

public String getRemainQuantity() {
		return _remainQuantity;
	}

	public void setRemainQuantity(String remainQuantity) {
		this._remainQuantity =remainQuantity;
	}

	/**
	 * Returns the linked PurcharseOrder object, not an id string, despite the getter's name.
	 */
	public PurcharseOrder getOrderId() {
		return _orderId;
	}

	/**
	 * Only the order's orderId is written to this item's row, so the order needs its id set before
	 * the item is saved.
	 */
	public void setOrderId(PurcharseOrder orderId) {
		this._orderId = orderId;
	}

	/* (non-Javadoc)
	 * @see com.sollazo.imanage.common.model.BusinessBaseModel#getName()
	 */
	@Override
	public String getName() {
		// Always returns null; no field of the item feeds getName.
		return null;
	}
}
