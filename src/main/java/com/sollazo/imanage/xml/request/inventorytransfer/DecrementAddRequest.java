/*
 * Packs an item id string, an owner id and owner type, and an rcvType as optional string elements
 * of a reqValue document for Simple XML. Each value is null until set, and null values are left
 * out.
 */
package com.sollazo.imanage.xml.request.inventorytransfer;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue") 
public class DecrementAddRequest extends XmlRequest {
	/**
	 * itemIdStr is a single string that nothing here splits, joins or checks. It is written
	 * exactly as set.
	 */
	@Element(name = "itemIdStr", required = false)
	private String _itemIdStr;

	@Element(name = "ownerId", required = false)
	private String _ownerId;
	
	@Element(name = "rcvType", required = false)
	private String _rcvType;
  
	@Element(name = "ownerType", required = false)
	private String _ownerType;
	
	public String getItemIdStr() {
		return _itemIdStr;
	}

	public void setItemIdStr(String value) {
		_itemIdStr = value;
	}

	public String getOwnerId() {
		return _ownerId;
	}

	public void setOwnerId(String value) {
		_ownerId = value;
	}

	public String getRcvType() {
		return _rcvType;
	}

	public void setRcvType(String value) {
		_rcvType = value;
	}

	public String getOwnerType() {
		return _ownerType;
	}

	public void setOwnerType(String value) {
		_ownerType = value;
	}

}
