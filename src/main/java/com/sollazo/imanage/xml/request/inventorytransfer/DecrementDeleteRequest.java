/*
 * Identifies an rcvId record together with an ownerId and an ownerType, all as optional string
 * elements under reqValue written by Simple XML. Values are stored exactly as given, and any null
 * value is omitted from the output.
 */
package com.sollazo.imanage.xml.request.inventorytransfer;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue") 
public class DecrementDeleteRequest extends XmlRequest {
	@Element(name = "ownerId", required = false)
	private String _ownerId;

	@Element(name = "ownerType", required = false)
	private String _ownerType;

	@Element(name = "rcvId", required = false)
	private String _rcvId;

	public String getRcvId() {
		return _rcvId;
	}

	public void setRcvId(String value) {
		_rcvId = value;
	}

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

}
