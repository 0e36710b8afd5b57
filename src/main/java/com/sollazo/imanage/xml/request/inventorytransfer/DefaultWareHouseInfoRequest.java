/*
 * Sends a moveId and a receivingGroupId as optional string elements of a reqValue document through
 * Simple XML. Each value is stored as given and is omitted while it is null.
 */
package com.sollazo.imanage.xml.request.inventorytransfer;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue") 
public class DefaultWareHouseInfoRequest extends XmlRequest {
	@Element(name = "moveId", required = false)
	private String _moveId;
	
	@Element(name = "receivingGroupId", required = false)
	private String _receivingGroupId;

	public String getMoveId() {
		return _moveId;
	}

	public void setMoveId(String value) {
		_moveId = value;
	}

	public String getReceivingGroupId() {
		return _receivingGroupId;
	}

	public void setReceivingGroupId(String value) {
		_receivingGroupId = value;
	}

}
