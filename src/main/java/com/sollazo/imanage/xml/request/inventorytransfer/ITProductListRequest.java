/*
 * Adds one optional moveId filter to the content inherited from XmlListRequest, in a reqValue
 * document for Simple XML. A null moveId is left out of the output.
 */
package com.sollazo.imanage.xml.request.inventorytransfer;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue") 
public class ITProductListRequest extends XmlListRequest {
	@Element(name = "moveId", required = false)
	private String _moveId;

	public String getMoveId() {
		return _moveId;
	}

	public void setMoveId(String value) {
		_moveId = value;
	}
	
}
