/*
 * Serializes to a reqValue element holding one optional showType value, passed as raw text; when
 * the value is null, Simple XML leaves the element out.
 */
package com.sollazo.imanage.xml.request.leave;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class LeaveBalanceListRequest extends XmlListRequest{
	
	@Element(name = "showType", required = false)
	private String _showType;

	public String getShowType() {
		return _showType;
	}

	public void setShowType(String _showType) {
		this._showType = _showType;
	}
}
