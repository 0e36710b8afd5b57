/*
 * Request body with root element reqValue that narrows a comment list by tenderId and itemId, on
 * top of whatever XmlListRequest contributes. Both are optional strings: a null one is not
 * written, and a missing element reads back as null.
 */
package com.sollazo.imanage.xml.request.supplier.tender;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class CommentListRequest extends XmlListRequest {
	
	@Element(required=false,name="tenderId")
	private String _tenderId;
	
	@Element(required=false,name="itemId")
	private String _itemId;
	
	public String getTenderId() {
		return _tenderId;
	}

	public void setTenderId(String tenderId) {
		this._tenderId = tenderId;
	}

	public String getItemId() {
		return _itemId;
	}

	public void setItemId(String itemId) {
		this._itemId = itemId;
	}

}
