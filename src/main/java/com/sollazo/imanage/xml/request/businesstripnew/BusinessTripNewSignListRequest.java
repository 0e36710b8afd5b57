/*
 * Sends an object id and an object type as optional string children of a reqValue root through
 * Simple XML. Either one left null is omitted from the written request.
 */
package com.sollazo.imanage.xml.request.businesstripnew;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="reqValue")
public class BusinessTripNewSignListRequest extends XmlListRequest {

	/* Business Attributes */
	@Element(required=false, name="objId")
    private String _objId;
	@Element(required=false, name="objType")
    private String _objType;

	public String getObjId() {
		return _objId;
	}

	public void setObjId(String objId) {
		this._objId = objId;
	}

	public String getObjType() {
		return _objType;
	}

	public void setObjType(String objType) {
		this._objType = objType;
	}

}
