/*
 * Holds the same two optional string ids as the delete request, itemId and rcvId, under a reqValue
 * root. The two documents therefore have the same shape, and only the class chosen tells them
 * apart. A null id is left out of the XML.
 */
package com.sollazo.imanage.xml.request.inventorytransfer;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue") 
public class DeProductInfoRequest extends XmlRequest {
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
