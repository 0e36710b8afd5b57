/*
 * Adds three optional string filters to whatever XmlListRequest supplies: a product code or
 * barcode, a serial number and an rcvId. Simple XML writes them under reqValue. The setters store
 * values unchanged, and an unset filter stays null and is omitted.
 */
package com.sollazo.imanage.xml.request.inventorytransfer;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue") 
public class DeProductListRequest extends XmlListRequest {
	/**
	 * A single element holds either a product code or a barcode, and this class does not record
	 * which kind was given.
	 */
	@Element(name = "itemProductCodeOrBarCode", required = false)
	private String _itemProductCodeOrBarCode;

	@Element(name = "itemSerialNo", required = false)
	private String _itemSerialNo;
	
	@Element(name = "rcvId", required = false)
	private String _rcvId;
	
	public String getRcvId() {
		return _rcvId;
	}

	public void setRcvId(String value) {
		_rcvId = value;
	}

	public String getItemProductCodeOrBarCode() {
		return _itemProductCodeOrBarCode;
	}

	public void setItemProductCodeOrBarCode(String value) {
		_itemProductCodeOrBarCode = value;
	}

	public String getItemSerialNo() {
		return _itemSerialNo;
	}

	public void setItemSerialNo(String value) {
		_itemSerialNo = value;
	}
	
}
