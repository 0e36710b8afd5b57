/*
 * Request body that Simple XML writes under a reqValue root; it adds an optional recordId to the
 * list-request fields it inherits, and other document requests extend it.
 */
package com.sollazo.imanage.xml.request.document;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class BaseRequest extends XmlListRequest {
	@Element(required = false, name = "recordId")
	private String _recordId;

	public String getRecordId() {
		return _recordId;
	}

	public void setRecordId(String mRecordId) {
		this._recordId = mRecordId;
	}

}
