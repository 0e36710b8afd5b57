/*
 * Builds the reqValue body of a time sheet list request, adding an optional currUserId child to
 * the list request fields inherited from XmlListRequest.
 */
package com.sollazo.imanage.xml.request.timesheet;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class MyTimeSheetListRequest extends XmlListRequest {
	
	//用户Id
	@Element(name="currUserId",required=false)
	private String _currUserId;

	public String getCurrUserId() {
		return _currUserId;
	}

	public void setCurrUserId(String currUserId) {
		this._currUserId = currUserId;
	}
	
	
	

}
