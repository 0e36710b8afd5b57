/*
 * Wraps a single optional rcvId string in a reqValue document for Simple XML. When rcvId is null,
 * the root is written with no rcvId child.
 */
package com.sollazo.imanage.xml.request.inventorytransfer;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue") 
public class DecrementInfoRequest extends XmlRequest {
	@Element(name = "rcvId", required = false)
	private String _rcvId;

	public String getRcvId() {
		return _rcvId;
	}

	public void setRcvId(String value) {
		_rcvId = value;
	}

}
