/*
 * Carries the fields for updating one item line of a transfer as a Simple XML object whose root
 * element is reqValue, with each private field bound to a child element of the same name. Callers
 * fill it through the setters, and it is then serialized like any other XmlRequest subclass. Every
 * element is optional, so a field left null is omitted when the object is written and stays null
 * when the element is absent on read.
 */
package com.sollazo.imanage.xml.request.inventorytransfer;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**  
 * <p>Title:ITProductUpdateRequest</p>  
 * <p>Description: 物品调拨物品更新请求类 </p>  
 */
@Root(name = "reqValue")
public class ITProductUpdateRequest extends XmlRequest {

	@Element(name = "moveId", required = false)
	private String _moveId = null;
	@Element(name = "itemId", required = false)
	private String _itemId = null;
	@Element(name = "itemWareHouseLocFromId", required = false)
	private String _itemWareHouseLocFromId = null;
	@Element(name = "itemReceivingGroupName", required = false)
	private String _itemReceivingGroupName = null;
	@Element(name = "itemWareHouseLocToId", required = false)
	private String _itemWareHouseLocToId = null;
	/**
	 * Quantity is kept as text; nothing here parses or range-checks it, so any numeric rule is
	 * applied by whoever receives the request.
	 */
	@Element(name = "itemQuantity", required = false)
	private String _itemQuantity = null;

	public ITProductUpdateRequest() {

	}
	



	public String getMoveId() {
		return _moveId;
	}

	public void setMoveId(String value) {
		this._moveId = value;
	}

	public String getItemId() {
		return _itemId;
	}

	public void setItemId(String value) {
		this._itemId = value;
	}

	public String getItemWareHouseLocFromId() {
		return _itemWareHouseLocFromId;
	}

	public void setItemWareHouseLocFromId(String value) {
		this._itemWareHouseLocFromId = value;
	}

	public String getItemReceivingGroupName() {
		return _itemReceivingGroupName;
	}

	public void setItemReceivingGroupName(String value) {
		this._itemReceivingGroupName = value;
	}

	public String getItemWareHouseLocToId() {
		return _itemWareHouseLocToId;
	}

	public void setItemWareHouseLocToId(String value) {
		this._itemWareHouseLocToId = value;
	}

	public String getItemQuantity() {
		return _itemQuantity;
	}

	public void setItemQuantity(String value) {
		this._itemQuantity = value;
	}

}
