/*
 * Wraps the moveId used to fetch one transfer's details, mapped to a reqValue root by Simple XML;
 * the id is optional, so a null value is left out of the written XML instead of being rejected
 * here.
 */
package com.sollazo.imanage.xml.request.inventorytransfer;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**  
 * <p>Title:InventoryTransferInfoRequest</p>  
 * <p>Description: 查询物品调拨详情请求类 </p>  
  */
@Root(name = "reqValue")
public class InventoryTransferInfoRequest extends XmlRequest {

	@Element(name = "moveId", required = false)
	private String _moveId = null;

	public InventoryTransferInfoRequest() {

	}
	


	public String getMoveId() {
		return _moveId;
	}

	public void setMoveId(String value) {
		this._moveId = value;
	}

}
