/*
 * Holds the signId read from the record element of a business trip sign response. getName always
 * returns null because no name element is mapped.
 */
package com.sollazo.imanage.xml.response.businesstripnew;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;

public class BusinessTripNewSignResponseItem extends BusinessBaseModel {

	@Element(name = "signId", required = false)
	private String _signId;
	
	public String getSignId() {
		return _signId;
	}
	public void setSignId(String _signid) {
		this._signId = _signid;
	}
	
	@Override
	public String getName() {
		return null;
	}

}
