/*
 * Wraps the single moveId needed to delete a transfer, bound to a reqValue root by Simple XML;
 * because the element is optional, an unset id produces a reqValue with no moveId child instead of
 * an error.
 */
package com.sollazo.imanage.xml.request.inventorytransfer;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**  
 * <p>Title:InventoryTransferDeleteRequest</p>  
 * <p>Description: 删除物品调拨请求类</p>  
  */
@Root(name = "reqValue")
public class InventoryTransferDeleteRequest extends XmlRequest {

	@Element(name = "moveId", required = false)
	private String _moveId = null;

	public InventoryTransferDeleteRequest() {

	}
	

	public String getMoveId() {
		return _moveId;
	}

	public void setMoveId(String value) {
		this._moveId = value;
	}

}
