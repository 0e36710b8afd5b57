/*
 * Holds editable values for one item of an rcvId record as optional string elements of a reqValue
 * document for Simple XML. These are its warehouse, storage location, batch, delivered quantity
 * and a clearSerialNo value. Each field is null until set, and null elements are omitted, so only
 * the values a caller sets appear in the XML.
 */
package com.sollazo.imanage.xml.request.inventorytransfer;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue") 
public class DeProductUpdateRequest extends XmlRequest {
	/**
	 * clearSerialNo is a string, so the caller supplies the exact text that is sent.
	 */
	@Element(name = "clearSerialNo", required = false)
	private String _clearSerialNo;

	@Element(name = "itemBatchNo", required = false)
	private String _itemBatchNo;

	/**
	 * The quantity is text with no numeric check. The element name keeps the spelling
	 * itemDelivredQuantity, so changing the annotation value would change the XML that is
	 * produced.
	 */
	@Element(name = "itemDelivredQuantity", required = false)
	private String _itemDelivredQuantity;

	@Element(name = "itemId", required = false)
	private String _itemId;

	@Element(name = "itemStorageLocId", required = false)
	private String _itemStorageLocId;

	@Element(name = "itemWarehouseId", required = false)
	private String _itemWarehouseId;

	@Element(name = "rcvId", required = false)
	private String _rcvId;
	
	public String getClearSerialNo() {
		return _clearSerialNo;
	}

	public void setClearSerialNo(String value) {
		_clearSerialNo = value;
	}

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

	public String getItemWarehouseId() {
		return _itemWarehouseId;
	}

	public void setItemWarehouseId(String value) {
		_itemWarehouseId = value;
	}

	public String getItemStorageLocId() {
		return _itemStorageLocId;
	}

	public void setItemStorageLocId(String value) {
		_itemStorageLocId = value;
	}

	public String getItemBatchNo() {
		return _itemBatchNo;
	}

	public void setItemBatchNo(String value) {
		_itemBatchNo = value;
	}

	public String getItemDelivredQuantity() {
		return _itemDelivredQuantity;
	}

	public void setItemDelivredQuantity(String value) {
		_itemDelivredQuantity = value;
	}

}
