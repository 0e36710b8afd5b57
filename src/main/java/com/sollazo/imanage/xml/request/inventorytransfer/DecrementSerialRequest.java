/*
 * Groups an item serial number with an owner id, an owner type and an rcvId, all as optional
 * string elements under reqValue written by Simple XML. Each value is null until set and is
 * omitted while null.
 */
package com.sollazo.imanage.xml.request.inventorytransfer;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue") 
public class DecrementSerialRequest extends XmlRequest {
	/**
	 * The serial number text is sent exactly as set, with no trimming or format check in this
	 * class.
	 */
	@Element(name = "itemSerialNo", required = false)
	private String _itemSerialNo;

	@Element(name = "ownerId", required = false)
	private String _ownerId;
	
	@Element(name = "ownerType", required = false)
	private String _ownerType;
	
	@Element(name = "rcvId", required = false)
	private String _rcvId;
	
	public String getOwnerId() {
		return _ownerId;
	}

	public void setOwnerId(String value) {
		_ownerId = value;
	}

	public String getOwnerType() {
		return _ownerType;
	}

	public void setOwnerType(String value) {
		_ownerType = value;
	}

	public String getRcvId() {
		return _rcvId;
	}

	public void setRcvId(String value) {
		_rcvId = value;
	}

	public String getItemSerialNo() {
		return _itemSerialNo;
	}

	public void setItemSerialNo(String value) {
		_itemSerialNo = value;
	}

}
