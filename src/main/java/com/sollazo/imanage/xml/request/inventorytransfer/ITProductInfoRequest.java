/*
 * Holds the same optional itemId and moveId strings as the delete request, written under reqValue
 * by Simple XML. An id left null is omitted rather than sent empty.
 */
package com.sollazo.imanage.xml.request.inventorytransfer;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue") 
public class ITProductInfoRequest extends XmlRequest {
	@Element(name = "itemId", required = false)
	private String _itemId;

	@Element(name = "moveId", required = false)
	private String _moveId;
	
	public String getMoveId() {
		return _moveId;
	}

	public void setMoveId(String value) {
		_moveId = value;
	}

	public String getItemId() {
		return _itemId;
	}

	public void setItemId(String value) {
		_itemId = value;
	}

}
