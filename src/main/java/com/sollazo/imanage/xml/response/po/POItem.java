/*
 * Maps one item element of a purchase order: item id, name, quantity, unit price and unit name,
 * each kept as a string, with null for an absent tag. Quantity and price are not parsed as numbers
 * here, so a caller computing a line total must convert both first and handle null.
 */
package com.sollazo.imanage.xml.response.po;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "item")
public class POItem implements Serializable
{
	@Element(name = "itemId", required = false)
    private String _itemId;
	
	@Element(name = "itemName", required = false)
    private String _itemName;
	
	@Element(name = "quantity", required = false)
    private String _quantity;
	
	@Element(name = "unitPrice", required = false)
    private String _unitPrice;
	
	@Element(name = "unitName", required = false)
    private String _unitName;

	/**
	 * The unit-name accessors are spelled getunitName and setunitName with a lowercase u. Bean
	 * introspection still reports the property as unitName.
	 */
	public String getunitName()
	{
		return _unitName;
	}

	public void setunitName(String value)
	{
		_unitName = value;
	}

	public String getItemName()
	{
		return _itemName;
	}

	public void setItemName(String value)
	{
		_itemName = value;
	}

	public String getItemId()
	{
		return _itemId;
	}

	public void setItemId(String value)
	{
		_itemId = value;
	}

	public String getQuantity() {
		return _quantity;
	}

	public void setQuantity(String _quantity) {
		this._quantity = _quantity;
	}

	public String getUnitPrice() {
		return _unitPrice;
	}

	public void setUnitPrice(String _unitPrice) {
		this._unitPrice = _unitPrice;
	}


}
