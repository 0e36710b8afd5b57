/*
 * Maps one line item of a quick quote to the ORMLite table quote_item, keyed by ItemKey and linked
 * to its request by QuickQuoteKey. Every column, prices and quantities included, is stored and
 * returned as a String, so callers do any arithmetic or date handling. Because it implements
 * Serializable, an instance can be put into an Intent or a Bundle as a Serializable extra.
 */
package com.sollazo.imanage.quote.model;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "quote_item")
public class QuoteItem extends BusinessBaseModel implements Serializable{
	/**
	 * id = true makes ItemKey the primary key, so two items with the same key map to one row.
	 */
	@DatabaseField(columnName = "ItemKey", id = true)
	private String _itemKey;// 询价明细的KEY
	@DatabaseField(columnName = "ItemName")
	private String _itemName;// 询价产品名称
	/**
	 * Holds the owning QuoteRequest's primary key. No foreign-key constraint is declared, so the
	 * two are linked only by matching values.
	 */
	@DatabaseField(columnName = "QuickQuoteKey")
	private String _quickQuoteKey;// 快速询价的KEY
	@DatabaseField(columnName = "CurrencyName")
	private String _currencyName;// 公司币种名称
	/**
	 * Kept as text, not a number: a value such as "12.50" must be parsed before use, and a null or
	 * non-numeric value must be handled at that point.
	 */
	@DatabaseField(columnName = "UnitPrice")
	private String _unitPrice;// 单价
	@DatabaseField(columnName = "TotalQuantity")
	private String _totalQuantity;// 采购总量
	@DatabaseField(columnName = "TotalQuantityUnit")
	private String _totalQuantityUnit;// 采购总量单位
	/**
	 * The needed quantity and the free quantity each have their own unit column, so they can be in
	 * different units and cannot be added without converting first.
	 */
	@DatabaseField(columnName = "Quantity")
	private String _quantity;// 需要量
	@DatabaseField(columnName = "QuantityUnit")
	private String _quantityUnit;// 需要量单位
	@DatabaseField(columnName = "FreeQuantity")
	private String _freeQuantity; // 附加量
	@DatabaseField(columnName = "FreeQuantityUnit")
	private String _freeQuantityUnit;// 附加量单位
	@DatabaseField(columnName = "DeliverDate")
	private String _deliverDate;// 交货时间
	@DatabaseField(columnName = "CompareId")
	private String _compareId;// 询价明细产品用来做匹配的标识
	/**
	 * A text flag rather than a boolean, so each caller decides how to read it.
	 */
	@DatabaseField(columnName = "IsUpdated")
	private String _isUpdated;// 是否已经更新
	@DatabaseField(columnName = "ImgUrl")
	private String _imgUrl;// 产品图片的URL
	@DatabaseField(columnName = "Remark")
	private String _remark;
	@DatabaseField(columnName = "Description")
	private String _description;
	
	public String getItemKey()
	{
		return _itemKey;
	}
	public void setItemKey(String itemKey)
	{
		this._itemKey = itemKey;
	}
	public String getItemName()
	{
		return _itemName;
	}
	public void setItemName(String itemName)
	{
		this._itemName = itemName;
	}
	public String getQuickQuoteKey()
	{
		return _quickQuoteKey;
	}
	public void setQuickQuoteKey(String quickQuoteKey)
	{
		this._quickQuoteKey = quickQuoteKey;
	}
	public String getCurrencyName()
	{
		return _currencyName;
	}
	public void setCurrencyName(String currencyName)
	{
		this._currencyName = currencyName;
	}
	public String getUnitPrice()
	{
		return _unitPrice;
	}
	public void setUnitPrice(String unitPrice)
	{
		this._unitPrice = unitPrice;
	}
	public String getTotalQuantity()
	{
		return _totalQuantity;
	}
	public void setTotalQuantity(String totalQuantity)
	{
		this._totalQuantity = totalQuantity;
	}
	public String getTotalQuantityUnit()
	{
		return _totalQuantityUnit;
	}
	public void setTotalQuantityUnit(String totalQuantityUnit)
	{
		this._totalQuantityUnit = totalQuantityUnit;
	}
	public String getQuantity()
	{
		return _quantity;
	}
	public void setQuantity(String quantity)
	{
		this._quantity = quantity;
	}
	public String getQuantityUnit()
	{
		return _quantityUnit;
	}
	public void setQuantityUnit(String quantityUnit)
	{
		this._quantityUnit = quantityUnit;
	}
	public String getFreeQuantity()
	{
		return _freeQuantity;
	}
	public void setFreeQuantity(String freeQuantity)
	{
		this._freeQuantity = freeQuantity;
	}
	public String getFreeQuantityUnit()
	{
		return _freeQuantityUnit;
	}
	public void setFreeQuantityUnit(String freeQuantityUnit)
	{
		this._freeQuantityUnit = freeQuantityUnit;
	}
	public String getDeliverDate()
	{
		return _deliverDate;
	}
	public void setDeliverDate(String deliverDate)
	{
		this._deliverDate = deliverDate;
	}
	public String getCompareId()
	{
		return _compareId;
	}
	public void setCompareId(String compareId)
	{
		this._compareId = compareId;
	}
	public String getIsUpdated()
	{
		return _isUpdated;
	}
	public void setIsUpdated(String isUpdated)
	{
		this._isUpdated = isUpdated;
	}
	public String getImgUrl()
	{
		return _imgUrl;
	}
	public void setImgUrl(String imgUrl)
	{
		this._imgUrl = imgUrl;
	}
	
	public String getRemark()
	{
		return _remark;
	}
	public void setRemark(String remark)
	{
		this._remark = remark;
	}
	public String getDescription()
	{
		return _description ;
	}
	public void setDescription(String description)
	{
		this._description  = description ;
	}
	
	/**
	 * Returns null instead of a display name, so code that calls getName through BusinessBaseModel
	 * gets null for items.
	 */
	@Override
	public String getName()
	{
		return null;
	}
	
	
}
