/*
 * Carries an itemId and an rcvId as optional string elements of a reqValue document written by
 * Simple XML. An unset id stays null and is omitted, and this class checks neither value.
 */
package com.sollazo.imanage.xml.request.inventorytransfer;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue") 
public class DeProductDeleteRequest extends XmlRequest {
	@Element(name = "itemId", required = false)
	private String _itemId;

	@Element(name = "rcvId", required = false)
	private String _rcvId;
	
	public String getRcvId() {
		return _rcvId;
	}

	public void setRcvId(String value) {
		_rcvId = value;
	}

	public String getItemId() {
		return _itemId;
	}

	public void setItemId(String value) {
		_itemId = value;
	}
}
