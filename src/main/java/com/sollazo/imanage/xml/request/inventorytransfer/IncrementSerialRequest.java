/*
 * Pairs a received record id with a serial number for adding a serial, serialized as a reqValue
 * root with two optional child elements; a setter left uncalled keeps its field null, and that
 * element is dropped from the XML.
 */
package com.sollazo.imanage.xml.request.inventorytransfer;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**  
 * <p>Title:IncrementSerialRequest</p>  
 * <p>Description: 添加序列号请求类</p>  
  */
@Root(name = "reqValue")
public class IncrementSerialRequest extends XmlRequest {

	@Element(name = "receivedId", required = false)
	private String _receivedId = null;
	@Element(name = "serialNo", required = false)
	private String _serialNo = null;

	public IncrementSerialRequest() {

	}


	public String getReceivedId() {
		return _receivedId;
	}

	public void setReceivedId(String value) {
		this._receivedId = value;
	}

	public String getSerialNo() {
		return _serialNo;
	}

	public void setSerialNo(String value) {
		this._serialNo = value;
	}

}
