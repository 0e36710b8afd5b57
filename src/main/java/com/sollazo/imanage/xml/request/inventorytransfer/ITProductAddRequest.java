/*
 * Pairs a moveId with a selectProductIds string in a reqValue document for Simple XML. The ids
 * string is one opaque value that this class neither splits nor checks, and null values are
 * omitted.
 */
package com.sollazo.imanage.xml.request.inventorytransfer;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue") 
public class ITProductAddRequest extends XmlRequest {
	@Element(name = "moveId", required = false)
	private String _moveId;

	@Element(name = "selectProductIds", required = false)
	private String _selectProductIds;
	
	public String getMoveId() {
		return _moveId;
	}

	public void setMoveId(String value) {
		_moveId = value;
	}

	public String getSelectProductIds() {
		return _selectProductIds;
	}

	public void setSelectProductIds(String value) {
		_selectProductIds = value;
	}
}
