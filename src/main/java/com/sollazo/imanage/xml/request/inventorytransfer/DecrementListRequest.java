/*
 * Adds ownerId, ownerType and rcvType filters to the content inherited from XmlListRequest. Each
 * is an optional string element of a reqValue document serialized by Simple XML. An unset filter
 * stays null and is left out.
 */
package com.sollazo.imanage.xml.request.inventorytransfer;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue") 
public class DecrementListRequest extends XmlListRequest {
	@Element(name = "ownerId", required = false)
	private String _ownerId;

	@Element(name = "ownerType", required = false)
	private String _ownerType;
	

	@Element(name = "rcvType", required = false)
	private String _rcvType;
	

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

	public String getRcvType() {
		return _rcvType;
	}

	public void setRcvType(String value) {
		_rcvType = value;
	}
	
}
