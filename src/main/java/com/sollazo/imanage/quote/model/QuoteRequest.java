/*
 * Stores the header of a quick-quote request in the ORMLite table quote_request, one row per
 * QuickQuoteKey. Every column is a plain string with a getter and a setter, including the
 * deadline, the delivery time and the free-quantity flag, and getName returns null.
 */
package com.sollazo.imanage.quote.model;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "quote_request")
public class QuoteRequest extends BusinessBaseModel{
	/**
	 * id = true makes QuickQuoteKey the primary key; QuoteItem rows repeat this value in their own
	 * QuickQuoteKey column.
	 */
	@DatabaseField(columnName = "QuickQuoteKey", id = true)
	private String _quickQuoteKey;//快速询价的KEY
	@DatabaseField(columnName = "QuickQuoteName")
	private String _quickQuoteName;//快速询价的名称
	@DatabaseField(columnName = "Products")
	private String _products;//产品
	@DatabaseField(columnName = "QuoteDeadline")
	private String _quoteDeadline;//报价截止期
	@DatabaseField(columnName = "DeliveryTime")
	private String _deliveryTime;//交货期
	/**
	 * A text flag rather than a boolean, so each caller decides how to read it.
	 */
	@DatabaseField(columnName = "IsFreeQuantity")
	private String _isFreeQuantity;//是否询价有附加量
	
	public String getQuickQuoteKey()
	{
		return _quickQuoteKey;
	}

	public void setQuickQuoteKey(String quickQuoteKey)
	{
		this._quickQuoteKey = quickQuoteKey;
	}

	public String getQuickQuoteName()
	{
		return _quickQuoteName;
	}

	public void setQuickQuoteName(String quickQuoteName)
	{
		this._quickQuoteName = quickQuoteName;
	}

	public String getProducts()
	{
		return _products;
	}

	public void setProducts(String products)
	{
		this._products = products;
	}

	public String getQuoteDeadline()
	{
		return _quoteDeadline;
	}

	public void setQuoteDeadline(String quoteDeadline)
	{
		this._quoteDeadline = quoteDeadline;
	}

	public String getDeliveryTime()
	{
		return _deliveryTime;
	}

	public void setDeliveryTime(String deliveryTime)
	{
		this._deliveryTime = deliveryTime;
	}

	public String getIsFreeQuantity()
	{
		return _isFreeQuantity;
	}
		public void setIsFreeQuantity(String isFreeQuantity)
	{
		this._isFreeQuantity = isFreeQuantity;
	}
	/**
	 * Returns null rather than _quickQuoteName, so getName callers do not get the request's name.
	 */
	@Override
	public String getName()
	{
		return null;
	}
}
