/*
 * Carries an itemId and a moveId as optional string elements under reqValue for Simple XML. Its
 * shape matches the info request in this package, so only the class chosen tells the two apart.
 */
package com.sollazo.imanage.xml.request.inventorytransfer;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue") 
public class ITProductDeleteRequest extends XmlRequest {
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
